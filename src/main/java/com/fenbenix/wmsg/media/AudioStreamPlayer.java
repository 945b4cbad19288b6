/*
 * Wraps a MediaPlayer that play creates anew for each playback, and tracks a State that goes from
 * Stopped to Buffering on play, to Playing once preparation finishes, and back to Stopped on stop,
 * completion or error. Each of these changes is reported to the optional listener. A seek position
 * is stored and applied when preparation completes; it goes straight to the player only while
 * playing.
 */
package com.fenbenix.wmsg.media;

import android.media.MediaPlayer;

import com.fenbenix.wmsg.util.LogUtils;

import java.io.IOException;

/**
 * Plays one audio file through MediaPlayer. Callbacks come on the looper of the thread that calls
 * play, the main one for its callers.
 */
public class AudioStreamPlayer {
    public enum State {
        Playing,
        Stopped,
        Pause,
        Buffering
    }

    public interface OnAudioStreamInterface {
        void onAudioPlayerStart(AudioStreamPlayer player);

        void onAudioPlayerPause(AudioStreamPlayer player);

        void onAudioPlayerStop(AudioStreamPlayer player);

        void onAudioPlayerBuffering(AudioStreamPlayer player);

        void onAudioPlayerCurrentTime(int time);

        void onAudioPlayerDuration(int time);

        void onAudioPlayerError(AudioStreamPlayer player);
    }

    private MediaPlayer mMediaPlayer;
    private String mUrlString;
    /**
     * In milliseconds; it is never reset, so a later play also starts from the last seek target.
     */
    private int mSeekTo = 0;
    private State mState = State.Stopped;
    private OnAudioStreamInterface mListener;

    public void setUrlString(String urlString) {
        mUrlString = urlString;
    }

    public void setOnAudioStreamInterface(OnAudioStreamInterface listener) {
        mListener = listener;
    }

    /**
     * Position in milliseconds; before play it is where playback starts.
     */
    public void seekTo(int msec) {
        mSeekTo = msec;
        // While buffering, the prepared listener applies mSeekTo itself, so the player is not
        // sought here.
        if (mMediaPlayer != null && mState == State.Playing) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * Starts preparing the file and returns; playback begins once it is prepared and is reported
     * through onAudioPlayerStart.
     */
    public void play() throws IOException {
        // Releasing first drops any earlier player along with its callbacks, so at most one
        // MediaPlayer exists at a time.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(mUrlString);
        mMediaPlayer.setOnPreparedListener(mp -> {
            if (mSeekTo > 0) {
                mp.seekTo(mSeekTo);
            }
            mp.start();
            mState = State.Playing;
            if (mListener != null) {
                mListener.onAudioPlayerDuration(mp.getDuration());
                mListener.onAudioPlayerStart(this);
            }
        });
        // Completion goes through stop, so the player is released and the listener gets
        // onAudioPlayerStop.
        mMediaPlayer.setOnCompletionListener(mp -> stop());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("AudioStreamPlayer error " + what + "/" + extra);
            release();
            mState = State.Stopped;
            if (mListener != null) {
                mListener.onAudioPlayerError(this);
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener as well.
            return true;
        });
        mState = State.Buffering;
        if (mListener != null) {
            mListener.onAudioPlayerBuffering(this);
        }
        mMediaPlayer.prepareAsync();
    }

    public void stop() {
        release();
        mState = State.Stopped;
        if (mListener != null) {
            mListener.onAudioPlayerStop(this);
        }
    }

    public State getState() {
        return mState;
    }

    public int getDurationMs() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    public int getDurationSec() {
        // Integer division truncates: 125900 ms gives 125 s, and with no player the result is 0.
        return getDurationMs() / 1000;
    }

    public int getCurrentTimeSec() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() / 1000 : 0;
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
