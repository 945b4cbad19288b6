/*
 * Shared base for the app's MediaCodec encoders. A subclass creates and starts the codec in
 * createCodec, and prepare then caches the codec's buffer arrays. The caller alternates push,
 * which feeds input, with pop, which drains at most one output buffer into a MediaMuxer. The done
 * flags only go from false to true, and getProgress compares frames pushed with a total the
 * subclass sets.
 */
package com.fenbenix.wmsg.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.fenbenix.wmsg.util.LogUtils;

import java.nio.ByteBuffer;

public abstract class Encoder {

    protected MediaFormat mFormat;
    protected MediaCodec mCodec;
    protected ByteBuffer[] mOutputBuffers;
    protected ByteBuffer[] mInputBuffers;
    /**
     * Every dequeue reuses this object, so its size and flags describe the last buffer the codec
     * returned.
     */
    protected MediaCodec.BufferInfo mBufferInfo;
    protected boolean mDoneInputbuffer = false;
    protected boolean mDoneOutputbuffer = false;

    protected int mFrameCount = 0;
    protected int mFrameMax = 0;

    private boolean mAddTrack = false;
    private int mTrackIndex = 0;

    public Encoder() {
        mBufferInfo = new MediaCodec.BufferInfo();
    }

    public void prepare() throws Exception {
        createCodec();
        mOutputBuffers = mCodec.getOutputBuffers();
        mInputBuffers = mCodec.getInputBuffers();
    }

    public abstract void createCodec() throws Exception;
    public abstract void push() throws Exception;

    public boolean pop(MediaMuxer muxer) {
        if (isDoneOutput()) {
            LogUtils.d("Output Buffer Null");
            return false;
        }

        // Waits up to 1000 microseconds; on a timeout only the end-of-stream check below runs.
        int index = mCodec.dequeueOutputBuffer(mBufferInfo, 1000);
        if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                mOutputBuffers = mCodec.getOutputBuffers();
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The output format is final only at this point, so the track is added now;
                // MP4Muxer keeps a stream from pushing until both tracks exist and the muxer has
                // started.
                mTrackIndex = muxer.addTrack(mCodec.getOutputFormat());
                mAddTrack = true;
            } else if (index >= 0 && mBufferInfo.size > 0 && mBufferInfo.presentationTimeUs >= 0) {
                // Config data is not written as a sample; its size is zeroed so the next check
                // skips it. The buffer is handed back to the codec either way.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    LogUtils.e("Encoder codec config rev");
                    mBufferInfo.size = 0;
                }
                if (mBufferInfo.size > 0) {
                    muxer.writeSampleData(mTrackIndex, mOutputBuffers[index], mBufferInfo);
                    mOutputBuffers[index].clear();
                }
                mCodec.releaseOutputBuffer(index, false);
            } else if (index < 0) {
                LogUtils.e("Encoder outBufferIndex < 0");
            } else {
                LogUtils.e("?Encoder Exception Status");
                LogUtils.e("?index = " + index);
                LogUtils.e("?size  = " + mBufferInfo.size);
                LogUtils.e("?presentationTimeUs = " + mBufferInfo.presentationTimeUs);
                // An empty or negative-time buffer (such as the end of stream) is not written, but
                // the codec gets it back.
                mCodec.releaseOutputBuffer(index, false);
            }
        }

        // Once end of stream is seen the done flag is set, and every later call returns false at
        // once.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mDoneOutputbuffer = true;
            return false;
        }

        return true;
    }

    public boolean isAddTrack() {
        return mAddTrack;
    }

    public boolean isDoneOutput() {
        return mDoneOutputbuffer;
    }

    public float getProgress() {
        // Example: 375 of 750 frames gives 0.5; with mFrameMax still 0 the float division yields
        // NaN or infinity, not an exception.
        return (float)mFrameCount / mFrameMax;
    }

    public void clear() {
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
    }
}
