/*
 * Streams one music item inside the base dialog, showing its thumbnail, title, artist and license
 * text along with a play/pause control, a loading spinner and a progress bar with elapsed time.
 * Playback starts from the constructor, before show() is called. Player callbacks send message 1
 * (started) or 0 (paused, stopped or error) to a main-looper handler, which switches the control
 * icon and hides the spinner. The start callback also posts a runnable that refreshes progress and
 * time every second while the state is Playing. Closing the dialog in any way stops playback
 * through the dismiss listener.
 */
package com.fenbenix.wmsg.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.databinding.ViewMusicPlayBinding;
import com.fenbenix.wmsg.media.AudioStreamPlayer;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.TimeUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class DialogMusicPlayer extends BaseDialog {

    private final ViewMusicPlayBinding mViewBinding;
    private final AudioStreamPlayer mAudioStreamPlayer;
    private final MusicItem mItem;

    /**
     * Main-looper handler that runs the once-a-second progress refresh.
     */
    private final Handler mHandler;
    private final Handler mUIHandler;

    private final runPlayer mRunPlayer;

    public DialogMusicPlayer(Context context, final MusicItem item) {
        super(context);

        mViewBinding = ViewMusicPlayBinding.inflate(LayoutInflater.from(context));
        mItem = item;

        mHandler = new Handler(Looper.getMainLooper());
        // A static class that holds the dialog weakly, so queued messages do not keep a closed
        // dialog alive.
        mUIHandler = new uiHandler(this);

        mAudioStreamPlayer = new AudioStreamPlayer();
        mAudioStreamPlayer.setUrlString(item.getFilePath());
        mAudioStreamPlayer.setOnAudioStreamInterface(new AudioStreamPlayer.OnAudioStreamInterface() {
            @Override
            public void onAudioPlayerStart(AudioStreamPlayer player) {
                mUIHandler.sendEmptyMessage(1);
                // Starts the refresh loop; runPlayer reposts itself only while the state stays
                // Playing, so each new start needs this post.
                mHandler.post(mRunPlayer);
            }

            @Override
            public void onAudioPlayerPause(AudioStreamPlayer player) {
                mUIHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAudioPlayerStop(AudioStreamPlayer player) {
                mUIHandler.sendEmptyMessage(0);
            }

            @Override
            public void onAudioPlayerBuffering(AudioStreamPlayer player) {

            }

            @Override
            public void onAudioPlayerCurrentTime(int time) {

            }

            @Override
            public void onAudioPlayerDuration(int time) {

            }

            @Override
            public void onAudioPlayerError(AudioStreamPlayer player) {
                mUIHandler.sendEmptyMessage(0);
            }
        });

        mRunPlayer = new runPlayer(mViewBinding.progressbar, mViewBinding.tvTime);

        // Playing toggles to stop, and Stopped or Pause toggles to start; any other state makes
        // the click do nothing.
        mViewBinding.btnControl.setOnClickListener(view -> {
            switch (mAudioStreamPlayer.getState()) {
                case Playing:
                    stop();
                    break;
                case Stopped:
                case Pause:
                    start();
                    break;
            }
        });
        // runPlayer replaces this max with the track length in seconds on its first tick.
        mViewBinding.progressbar.setMax(1000);

        int thumnailSize = mContext.getResources().getDimensionPixelSize(R.dimen.view_music_play_thumnail_size);
        // Loads the thumbnail only when one exists, center-cropped to a square of the dimension
        // resource's size.
        if (item.getThumnail() != null) {
            GlideApp.with(mContext)
                    .load(item.getThumnail())
                    .override(thumnailSize, thumnailSize)
                    .centerCrop()
                    .into(mViewBinding.thumnail);
        }

        mViewBinding.tvTitle.setText(item.getTitle());
        mViewBinding.tvArtist.setText(item.getArtist());
        mViewBinding.tvSrc.setText(item.getLicenseUrl());

        setView(mViewBinding.getRoot());
        // The empty callbacks still matter: BaseDialog shows the close button and makes the dialog
        // cancelable only when these listeners are set, and both paths end in dismiss(), which
        // triggers the stop below.
        setNegativeButton(() -> {

        });
        setCancelListener(() -> {

        });
        setDismissListener(this::stop);

        start();
    }

    /**
     * Puts the UI into a loading state: control hidden, spinner shown, positive button disabled
     * and greyed. The handler's message restores the control when the player reports start, pause,
     * stop or error. If play() throws, only a toast appears and the UI keeps its previous state.
     */
    private void start() {
        try {
            mAudioStreamPlayer.play();
            mPositiveBtn.setTextColor(ContextCompat.getColor(mContext, R.color.disabled_dark_text));
            mPositiveBtn.setEnabled(false);
            mViewBinding.btnControl.setImageResource(R.drawable.ic_pause_black_36px);
            mViewBinding.btnControl.setVisibility(View.GONE);
            mViewBinding.progressbarLoading.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            Toast.makeText(mContext, R.string.error_music_start, Toast.LENGTH_SHORT).show();
        }
    }

    public void stop() {
        mAudioStreamPlayer.stop();
    }

    public MusicItem getItem() {
        return mItem;
    }

    private static class uiHandler extends Handler {
        private final WeakReference<DialogMusicPlayer> mRef;

        public uiHandler(DialogMusicPlayer player) {
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly when the dialog has been collected, because the weak reference is
            // then empty.
            DialogMusicPlayer player = mRef.get();
            if (player == null) {
                return;
            }
            switch (msg.what) {
                // Sent on start: shows the pause icon and re-enables the positive button that
                // start() disabled.
                case 1:
                    player.mViewBinding.btnControl.setImageResource(R.drawable.ic_pause_black_36px);
                    player.mPositiveBtn.setTextColor(ContextCompat.getColor(player.mPositiveBtn.getContext(), R.color.accent));
                    player.mPositiveBtn.setEnabled(true);
                    break;
                // Covers pause, stop and error, and only swaps in the play icon.
                case 0:
                    player.mViewBinding.btnControl.setImageResource(R.drawable.ic_play_arrow_black_36px);
            }
            // Both cases end loading, so the spinner shown by start() gives way to the control
            // button.
            player.mViewBinding.btnControl.setVisibility(View.VISIBLE);
            player.mViewBinding.progressbarLoading.setVisibility(View.GONE);
            super.handleMessage(msg);
        }
    }

    /**
     * Holds the two views weakly and skips any that have been collected, while still reading
     * player state on each tick.
     */
    class runPlayer implements Runnable {
        private final WeakReference<ProgressBar> mWeakProgress;
        private final WeakReference<TextView> mWeakTime;

        public runPlayer(ProgressBar progressBar, TextView textView) {
            mWeakProgress = new WeakReference<>(progressBar);
            mWeakTime = new WeakReference<>(textView);
        }

        @Override
        public void run() {
            ProgressBar bar = mWeakProgress.get();
            TextView tv = mWeakTime.get();

            AudioStreamPlayer.State status = mAudioStreamPlayer.getState();

            // Only this branch reposts, so the loop ends by itself on the first tick after
            // playback leaves Playing.
            if (status == AudioStreamPlayer.State.Playing) {
                int duration = mAudioStreamPlayer.getDurationSec();
                int current = mAudioStreamPlayer.getCurrentTimeSec();

                // The millisecond duration is copied into the item on every tick, but its text
                // form is written only once, while it is still null.
                mItem.setDurationMS(mAudioStreamPlayer.getDurationMs());
                if (mItem.getDuration() == null) {
                    mItem.setDuration(TimeUtils.millesceond2String(mAudioStreamPlayer.getDurationMs()));
                }

                if (bar != null) {
                    // The bar counts in seconds, so its max follows the duration and its progress
                    // is the current second.
                    if (bar.getMax() != duration) {
                        bar.setMax(duration);
                    }
                    bar.setProgress(current);
                }
                if (tv != null) {
                    int minute, second;
                    // Example: current 135 gives minute 2 and second 15, shown as 02:15/ followed
                    // by the item's duration text.
                    minute = current / 60;
                    second = (current %= 60);
                    tv.setText(String.format(Locale.US, "%02d:%02d/%s", minute, second, mItem.getDuration()));
                }

                // Schedules the next refresh one second later on the main looper.
                DialogMusicPlayer.this.mHandler.postDelayed(this, 1000);
            }
        }
    }
}
