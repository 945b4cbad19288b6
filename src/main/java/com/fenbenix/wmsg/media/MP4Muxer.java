/*
 * Builds an MP4 from a slideshow and optional music. prepare opens the muxer on a path or file
 * descriptor, prepares the H.264 encoder and, with music, an MP3Decoder over the needed time
 * window. encode first decodes the whole music range to the PCM temp file, then creates the AAC
 * encoder and alternates video and audio push/pop rounds. It starts the muxer once both tracks
 * exist and reports combined progress. cancel, or a listener returning true, stops the work, and
 * the finally block releases codecs and muxer.
 */
package com.fenbenix.wmsg.media;

import android.content.Context;
import android.media.MediaMuxer;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.FileDescriptor;

/*
    VideoEncoder --> RawH264Data ---
    AudioDecoder --> RawMediaData ---> AudioEncoder --> RawAACData --> MediaMuxer --> MP4File
*/

public class MP4Muxer {
    private Context mContext;
    private MediaMuxer mMuxer;
    private MP3Decoder mDecoderAudio;
    private M4AEncoder mEncoderAudio;
    private H264Encoder mEncoderVideo;
    // Set by cancel() on another thread while encode() runs.
    private volatile boolean mInterrupted;
    private ProgressListener mListener;

    public MP4Muxer(Context context, ProgressListener listener) {
        mContext = context;
        mInterrupted = false;
        mListener = listener;
    }

    public void prepare(ImsiData imsi, String filePath, MusicData music) throws Exception {
        mMuxer = new MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        prepare(imsi, music);
    }

    public void prepare(ImsiData imsi, FileDescriptor fd, MusicData music) throws Exception {
        mMuxer = MuxerApiCompat.createMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        prepare(imsi, music);
    }

    private void prepare(ImsiData imsi, MusicData music) throws Exception {
        mEncoderVideo = new H264Encoder(mContext, imsi);
        mEncoderVideo.prepare();

        if (music != null) {
            int startTime = music.getStartTime();
            // The audio window covers the slideshow duration from the music start, capped at the
            // music end: start 10,000 ms with a 30,000 ms slideshow gives 40,000, cut to 35,000 if
            // the music ends there.
            int endTime = startTime + (int)imsi.getDuration();
            if (endTime > music.getEndTime()) {
                endTime = music.getEndTime();
            }
            mDecoderAudio = new MP3Decoder(music.getFile(), startTime, endTime);
            mDecoderAudio.prepare(mContext);
        }
    }

    // Encode
    public void encode() throws Exception {
        boolean audioEncodeFinished = false;
        boolean videoEncodeFinished = false;

        float startProgress = 0;
        boolean muxerStart = false;
        boolean videoAddTrack = false;
        boolean audioAddTrack = false;

        LogUtils.d("**********************Encode Start ************************");

        try {
            if (mDecoderAudio != null) {
                mDecoderAudio.decode(new ProgressListener() {
                    @Override
                    public boolean reportProgress(float progress) {
                        // Decoding fills the first third of the overall progress, and returning
                        // mInterrupted lets cancel stop the decoder too.
                        progress(progress/3);
                        return mInterrupted;
                    }
                });

                mEncoderAudio = new M4AEncoder(mContext,
                        mDecoderAudio.getSampleRate(),
                        mDecoderAudio.getChannels(),
                        mDecoderAudio.getDurationMS());
                mEncoderAudio.prepare();
                // Counts the finished decode as one full third in the progress sum below.
                startProgress = 1;
            } else {
                mEncoderAudio = null;
                audioEncodeFinished = true;
                // Without music the audio side is marked finished and its track as present, so
                // video is never held back and the muxer starts with the video track alone.
                audioAddTrack = true;
            }

            do {
                float videoPregress = 0;
                if (!videoEncodeFinished) {
                    // A stream that already has its track waits until the other has one too,
                    // because MediaMuxer takes samples only after start, and start must follow
                    // every addTrack.
                    if (!videoAddTrack || audioAddTrack) {
                        mEncoderVideo.push();
                        videoEncodeFinished = !mEncoderVideo.pop(mMuxer);
                    }
                    videoPregress = mEncoderVideo.getProgress();
                } else {
                    videoPregress = 1;
                }

                float audioPregress = 0;
                if (!audioEncodeFinished) {
                    if (videoAddTrack || !audioAddTrack) {
                        mEncoderAudio.push();
                        audioEncodeFinished = !mEncoderAudio.pop(mMuxer);
                    }
                    audioPregress = mEncoderAudio.getProgress();
                } else {
                    audioPregress = 1;
                }

                if (!videoAddTrack)
                    videoAddTrack = mEncoderVideo.isAddTrack();

                if (!audioAddTrack)
                    audioAddTrack = mEncoderAudio.isAddTrack();

                if (videoAddTrack && audioAddTrack && !muxerStart) {
                    muxerStart = true;
                    mMuxer.start();
                }

                if (videoEncodeFinished && audioEncodeFinished) {
                    progress(1);
                    break;
                }

                if (mEncoderAudio != null) {
                    // Example: video 0.5, audio 0.25 and the decode third give (0.5 + 0.25 + 1) /
                    // 3, about 0.58.
                    progress((videoPregress + audioPregress + startProgress) / 3);
                } else {
                    progress(videoPregress);
                }
            }while (!mInterrupted);
        } finally {
            // Runs on cancel and on an exception too, so the codecs and the output are always
            // released. MediaMuxer.stop() is only valid after start(), so it is skipped when the
            // muxer never started.
            if (mEncoderVideo != null)
                mEncoderVideo.clear();
            if (mEncoderAudio != null)
                mEncoderAudio.clear();
            if (mMuxer != null) {
                if (muxerStart)
                    mMuxer.stop();
                mMuxer.release();
            }
        }

        LogUtils.d("**********************Encode End ************************");
    }

    private void progress(float p) {
        // Once interrupted no further progress is reported; the listener's answer can set the flag
        // that ends the encode loop.
        if (!mInterrupted) {
            if (mListener != null) {
                mInterrupted = mListener.reportProgress(p);
            }
        }
    }

    public void cancel() {
        // Also stops an audio decode still running inside encode.
        mInterrupted = true;
        if (mDecoderAudio != null) {
            mDecoderAudio.cancel();
        }
    }
}
