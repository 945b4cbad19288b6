/*
 * Renders the project's photo slideshow with OpenGL into the encoder's input surface and encodes
 * it as H.264 at 25 frames per second. createCodec sizes the stream from Configure and connects
 * the renderer to the surface. Each push draws one frame at its timestamp and, at the last frame,
 * signals end of input, while Encoder.pop drains the result.
 */
package com.fenbenix.wmsg.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.gles.GlConfig;
import com.fenbenix.wmsg.gles.RendererPhotoSlide;

public class H264Encoder extends Encoder {
    // parameters for the encoder
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    private static final int FRAME_RATE = 25;               // 25fps
    private static final int IFRAME_INTERVAL = 1;           // 1 second between I-frames

    private Context mContext;
    private RendererPhotoSlide mPhotoSlide;
    private ImsiData mProject;

    public H264Encoder(Context context, ImsiData project) {
        mContext = context;
        mProject = project;
    }

    @Override
    public void createCodec() throws Exception {
        mFormat = MediaFormat.createVideoFormat(MIME_TYPE, Configure.SLIDE_VIEW_WIDTH, Configure.SLIDE_VIEW_HEIGHT);

        // Set some properties.  Failing to specify some of these can cause the MediaCodec
        // configure() call to throw an unhelpful exception.
        mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bit rate is width times height times frame rate, e.g. 1280x720 at 25 fps gives
        // 23,040,000 bits per second.
        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, computerBitrate(Configure.SLIDE_VIEW_WIDTH, Configure.SLIDE_VIEW_HEIGHT, FRAME_RATE));
        mFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        mCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mCodec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        GlConfig config = new GlConfig(
                Configure.SLIDE_VIEW_WIDTH,
                Configure.SLIDE_VIEW_HEIGHT,
                Configure.SLIDE_VIEW_WIDTH,
                Configure.SLIDE_VIEW_HEIGHT);

        mPhotoSlide = new RendererPhotoSlide(mContext);
        // MediaCodec only allows createInputSurface between configure and start, so the renderer
        // is set up here before start; frames then arrive through the surface, not the input
        // buffer array.
        mPhotoSlide.init(mCodec.createInputSurface(), config);
        mPhotoSlide.setProject(mProject);
        mPhotoSlide.setPlayMode(true);

        mCodec.start();

        // Example: 10 photos at a 3000 ms interval give 30,000 ms and 750 frames.
        mFrameMax = computerFrameCount(FRAME_RATE, mProject.getPhotoCount(), mProject.getInterval());
    }

    @Override
    public void push() {
        if (!mDoneInputbuffer) {
            // Frame 50 maps to 2000 ms for the slide animation and 2,000,000,000 ns for the
            // surface timestamp, so both stay in step.
            mPhotoSlide.setProgress(computePresentationTimeMsec(mFrameCount));
            mPhotoSlide.update();

            mPhotoSlide.setPresentationTime(computePresentationTimeNsec(mFrameCount));
            mPhotoSlide.swapBuffers();

            mFrameCount++;
            // The count is clamped to mFrameMax and end of input is signalled once; later pushes
            // do nothing.
            if (mFrameCount >= mFrameMax) {
                mFrameCount = mFrameMax;
                mDoneInputbuffer = true;

                // Signal end of input stream to the encoder
                mCodec.signalEndOfInputStream();
            }
        }
    }

    @Override
    public void clear() {
        // Releases the renderer first, then the codec whose input surface it drew into.
        if (mPhotoSlide != null)
            mPhotoSlide.release();
        super.clear();
    }

    private long computePresentationTimeMsec(int frameIndex) {
        return frameIndex * 1000 / FRAME_RATE;
    }

    private long computePresentationTimeNsec(int frameIndex) {
        final long ONE_BILLION = 1000000000;
        return frameIndex * ONE_BILLION / FRAME_RATE;
    }

    protected int computerFrameCount(int frameRate, int photoCount, int interval) {
        int durationMS = photoCount * interval;
        return (frameRate * durationMS) / 1000;
    }

    protected int computerBitrate(int width, int height, int frameRate) {
        return 1 * width * height * frameRate;
    }
}
