/*
 * Used in two steps. prepare resets the temp file, picks the first track whose MIME type starts
 * with audio/, seeks to the start time and starts a decoder for it. decode then runs once to
 * completion and releases everything in its finally block, so a decoder object cannot be reused.
 * Progress is measured against the start-to-end window, and both the listener's answer and cancel
 * write one volatile flag that ends the loop. Channel count and sample rate come from the source
 * track and configure M4AEncoder.
 */
package com.fenbenix.wmsg.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.fenbenix.wmsg.configure.Configure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/*
 Decodes the audio track of a music file into raw PCM data in the audio temp file.
 */
public class MP3Decoder {
    private MediaExtractor mExtractor;
    private MediaCodec mCodec;
    private MediaFormat mFormat;
    private MediaCodec.BufferInfo mBufferInfo;
    private FileOutputStream mRawFos;

    private String mMusicPath;
    private int mStartTimeMs;
    private int mEndTimeMs;
    private int mChannels;
    private int mSampleRate;

    private boolean mFirstSample;
    private boolean mDoneInput;
    private boolean mDoneOutput;
    // Set by cancel() on another thread while decode() runs.
    private volatile boolean mInterrupted;

    private ByteBuffer[] mInputBuffers;
    private ByteBuffer[] mOutputBuffers;

    private byte[] mSampleBuffer;
    /**
     * Length of mSampleBuffer; the array only grows, to the largest decoded buffer seen so far.
     */
    private int mSampleBufferSize ;

    private int mProgressMax;

    public MP3Decoder(String sourcePath, int startTimeMs, int endTimeMs) {
        mStartTimeMs = startTimeMs;
        mEndTimeMs = endTimeMs;
        mMusicPath = sourcePath;
        mInterrupted = false;
        mProgressMax = 0;
    }

    public void prepare(Context context) throws Exception {
        File file = Configure.GetAudioTempData(context);
        if (file.exists()) file.delete();
        mRawFos = new FileOutputStream(file);

        mExtractor = new MediaExtractor();
        mExtractor.setDataSource(mMusicPath);

        mFormat = null;
        int trackCount = mExtractor.getTrackCount();
        int i = 0;
        // mFormat keeps the last format examined; after a break it is the selected audio track,
        // and i stays below trackCount.
        for(i = 0; i < trackCount; i++) {
            mFormat = mExtractor.getTrackFormat(i);
            if (mFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                mExtractor.selectTrack(i);
                break;
            }
        }

        // i equals trackCount only when the loop ran out without a match, including a file with no
        // tracks; the open stream and extractor are closed before throwing.
        if (i == trackCount) {
            mRawFos.close();
            mExtractor.release();
            throw new Exception("No audio track found in " + mMusicPath);
        } else {
            // Milliseconds to microseconds, e.g. 5000 ms becomes 5,000,000 µs; a closest-sync seek
            // can land on either side of the start time.
            mExtractor.seekTo(mStartTimeMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            mChannels = mFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mSampleRate = mFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            mCodec = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
            mCodec.configure(mFormat, null, null, 0);
            mCodec.start();

            mInputBuffers = mCodec.getInputBuffers();
            mOutputBuffers = mCodec.getOutputBuffers();

            mBufferInfo = new MediaCodec.BufferInfo();
            mFirstSample = true;
            mDoneInput = false;
            mDoneOutput = false;
            mSampleBufferSize = 0;
        }
    }

    /**
     * Feeds compressed samples and writes decoded PCM to the temp file in one loop. It stops when
     * both sides reach end of stream or a listener returns true. The output stream, the extractor
     * and the codec are closed at the end, also when decoding fails.
     */
    public void decode(ProgressListener listener) throws IOException {
        try {
            do {
                // Input and output are both serviced in the same round, each with a 100 µs wait,
                // so neither side blocks the other.
                int inputIndex =  mCodec.dequeueInputBuffer(100);
                if (!mDoneInput && inputIndex >= 0) {
                    int size = mExtractor.readSampleData(mInputBuffers[inputIndex], 0);

                    // For AAC, a 2-byte first sample is skipped.
                    if (mFirstSample
                            && mFormat.getString(MediaFormat.KEY_MIME).equals(MediaFormat.MIMETYPE_AUDIO_AAC)
                            && size == 2) {
                        mExtractor.advance();
                    } else if (size < 0) {
                        mCodec.queueInputBuffer(inputIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        mDoneInput = true;
                        reportPregress(listener, -1);
                    } else {
                        long presentationTimeUs = mExtractor.getSampleTime();
                        // Samples at or past the end time end the input, e.g. with an end of
                        // 35,000 ms a sample at 35,000,000 µs is not queued.
                        if (presentationTimeUs >= mEndTimeMs * 1000) {
                            mCodec.queueInputBuffer(inputIndex, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            mDoneInput = true;
                            reportPregress(listener, -1);
                        } else {
                            mCodec.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, 0);
                            mExtractor.advance();
                            reportPregress(listener, presentationTimeUs);
                        }
                    }
                    // Cleared after the first handled buffer whatever branch ran, so only the very
                    // first sample can be skipped.
                    mFirstSample = false;
                }

                if(!mDoneOutput)  {
                    int index = mCodec.dequeueOutputBuffer(mBufferInfo, 100);
                    if (index >= 0 && mBufferInfo.size > 0) {
                        if (mSampleBufferSize < mBufferInfo.size) {
                            mSampleBufferSize = mBufferInfo.size;
                            mSampleBuffer = new byte[mSampleBufferSize];
                        }

                        // Copies out of the codec buffer before releasing it, since the released
                        // buffer goes back to the codec and may be refilled.
                        mOutputBuffers[index].get(mSampleBuffer, 0, mBufferInfo.size);
                        mOutputBuffers[index].clear();
                        mCodec.releaseOutputBuffer(index, false);
                        mRawFos.write(mSampleBuffer, 0, mBufferInfo.size);
                        mRawFos.flush();
                    } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        mOutputBuffers = mCodec.getOutputBuffers();
                    } else if (index >= 0) {
                        // An empty buffer, such as the end of stream, has nothing to write but is
                        // handed back to the codec.
                        mCodec.releaseOutputBuffer(index, false);
                    }

                    // Read even when no buffer came back this round, in which case the flags are
                    // those of the last dequeued buffer.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                        mDoneOutput = true;
                }
            } while (!(mDoneInput && mDoneOutput) && !mInterrupted);
        } finally {
            // Closing the stream here finishes the temp file before MP4Muxer creates the
            // M4AEncoder that reads it.
            if (mRawFos != null)
                mRawFos.close();
            if (mExtractor != null)
                mExtractor.release();
            if (mCodec != null) {
                mCodec.stop();
                mCodec.release();
            }
        }
    }

    private void reportPregress(ProgressListener listener, long presentationTime) {
        float progress = 1;
        if (presentationTime >= 0) {
            int durationMS = getDurationMS();
            int timeMs = (int)(presentationTime / 1000);
            // Example: start 5000 ms, end 35,000 ms and a sample at 20,000,000 µs give (20000 -
            // 5000) / 30000 = 0.5; a time of -1 marks end of input and reports 1, and a sample
            // before the start gives a negative value.
            progress = (timeMs - mStartTimeMs) / (float)durationMS;
        }
        if (listener != null) {
            // The listener's return value replaces the flag, so true stops the decode loop after
            // the current round.
            mInterrupted = listener.reportProgress(progress);
        }
    }

    public void cancel() {
        mInterrupted = true;
    }

    public int getChannels() {
        return mChannels;
    }

    public int getDurationMS() {
        return mEndTimeMs - mStartTimeMs;
    }

    public int getSampleRate() {
        return mSampleRate;
    }
}
