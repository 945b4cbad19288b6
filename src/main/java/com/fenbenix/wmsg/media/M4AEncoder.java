/*
 * Encodes the raw PCM temp file written by MP3Decoder into stereo AAC at 128 kbit/s. Each push
 * reads a 4096-byte block, widens mono input to two channels, and queues the block with a
 * timestamp taken from the frame count, counting 1024 samples per block. When the sample budget
 * from the duration runs out or the file ends, push queues end of stream. Encoder.pop then drains
 * the codec into the muxer.
 */
package com.fenbenix.wmsg.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.FileInputStream;

public class M4AEncoder extends Encoder {
    private final String ENCODING_MIME_TYPE = "audio/mp4a-latm";
    private final int ENCODE_CHANNELS = 2;
    private final int ENCODE_BITRATE = 128000;
    private final int FRAME_SIZE = 1024;

    private Context mContext;
    private int mSampleRate;
    private int mChannels;
    private int mNumSamples;                  // num samples per channel
    private int mSamplesLeft;                 // how many samples still left to encode
    private int mDurationMs;
    private byte[] mBuffer;
    FileInputStream mRawFis;

    public M4AEncoder(Context context, int sampleRate, int channels, int duration) {
        mContext = context;
        mDurationMs = duration;
        mSampleRate = sampleRate;
        mChannels = channels;
        // Example: 10,000 ms at 44,100 Hz gives 441,000 samples per channel and a mFrameMax of
        // 430.
        mNumSamples = (int)(mDurationMs / 1000.0f * mSampleRate);
        // 1 frame = 1024 samples.
        mFrameMax = mNumSamples / FRAME_SIZE;
        mSamplesLeft = mNumSamples;

        LogUtils.d("M4AEncoder sampleRate = " + mSampleRate);
        LogUtils.d("M4AEncoder channels = " + mChannels);
        LogUtils.d("M4AEncoder numSamples = " + mNumSamples);
        LogUtils.d("M4AEncoder duration ms = " + mDurationMs);
    }

    @Override
    public void createCodec() throws Exception {
        mRawFis = new FileInputStream(Configure.GetAudioTempData(mContext));
        mCodec = MediaCodec.createEncoderByType(ENCODING_MIME_TYPE);
        mFormat = MediaFormat.createAudioFormat(ENCODING_MIME_TYPE, mSampleRate, ENCODE_CHANNELS);
        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, ENCODE_BITRATE);
        mCodec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mCodec.start();
        // Each push counts this 4096-byte block as FRAME_SIZE samples, four bytes per two-channel
        // sample.
        mBuffer = new byte[4096];
    }

    @Override
    public void push() throws Exception {
        // read PCM from the raw temp file
        int index = mCodec.dequeueInputBuffer(100);
        if (!mDoneInputbuffer) {
            if (index >= 0) {
                if (mSamplesLeft <= 0) {
                    mCodec.queueInputBuffer(index, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mDoneInputbuffer = true;
                    return;
                }

                mInputBuffers[index].clear();
                // Only input buffers that can take the whole block are filled; otherwise push
                // returns without reading.
                if (mBuffer.length > mInputBuffers[index].remaining()) {
                    return;
                }

                int numBytes = mBuffer.length;
                if (mChannels == 1) {
                    // Mono input reads half a block, 2048 bytes, which the loop below doubles to
                    // 4096.
                    numBytes = mBuffer.length / 2;
                }
                int readBytes = mRawFis.read(mBuffer, 0, numBytes);
                if (readBytes < 0) {
                    // end of file reached: end the stream
                    mCodec.queueInputBuffer(index, 0, 0, -1, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mDoneInputbuffer = true;
                    return;
                } else if (readBytes < numBytes) {
                    // if the number of bytes read is less than the buffer size pad the
                    // remainder of the buffer out with 0
                    for (int i = readBytes; i < numBytes; i++) {
                        mBuffer[i] = 0;
                    }
                }

                if (mChannels == 1) {
                    // mChannels = 1, make mBuffer data like LRLR~~~
                    for (int i = mBuffer.length/2 - 1; i >= 1; i = i - 2) {
                        mBuffer[i*2+1] = mBuffer[i];
                        mBuffer[i*2] = mBuffer[i-1];
                        mBuffer[i*2-1] = mBuffer[i*2+1];
                        mBuffer[i*2-2] = mBuffer[i*2];
                    }
                }

                // 1 frame = 1024 samples
                mSamplesLeft -= FRAME_SIZE;
                // Example with 441,000 samples: after 430 pushes 680 remain, the 431st push drops
                // the count to -344 and queues nothing, and the next push sends end of stream.
                if (mSamplesLeft >= 0) {
                    mInputBuffers[index].put(mBuffer);
                    // At 44,100 Hz, frame 1 gets a pts of 1024 * 1,000,000 / 44,100, truncated to
                    // 23,219 µs.
                    long pts = (long)(mFrameCount * FRAME_SIZE * 1000000.0 / mSampleRate);
                    mCodec.queueInputBuffer(index, 0, mBuffer.length, pts, 0);
                }
                mFrameCount++;
            }
        }
        return;
    }

    @Override
    public void clear() {
        if (mRawFis != null) {
            try {
                mRawFis.close();
            }
            catch (Exception e) {}
        }
        super.clear();
    }
}
