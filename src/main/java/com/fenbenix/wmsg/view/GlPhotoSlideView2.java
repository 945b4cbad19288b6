/*
 * A square SurfaceView draws the photo slideshow with OpenGL on its own Renderer thread. Each
 * surfaceChanged stops any running renderer and starts a new one configured for the new surface
 * size; surfaceDestroyed only stops it. The UI thread writes the play mode, slide time and
 * selected item into volatile fields, and the render loop copies them into RendererPhotoSlide
 * before each frame. Editing commands change the selected item or the ImsiData sticker list
 * directly. Touches pass through GestureDetectorUtils: scale and rotate gestures edit the
 * selection, and tap, move, down and up are forwarded to the renderer in GL coordinates.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.gles.GlConfig;
import com.fenbenix.wmsg.gles.RendererPhotoSlide;
import com.fenbenix.wmsg.gles.RendererPhotoSlideHandler;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.util.GestureDetectorUtils;
import com.fenbenix.wmsg.util.LogUtils;

public class GlPhotoSlideView2 extends SurfaceView implements
        SurfaceHolder.Callback,
        GestureDetectorUtils.OnGestureListener {

    private GestureDetectorUtils mGestureDetector;

    /**
     * Passed to RendererPhotoSlide only when a renderer thread starts, so it must be set before
     * the surface change to reach that renderer.
     */
    private RendererPhotoSlideHandler mCallback;
    private Renderer mRenderer;
    // Set on the UI thread and read by the render thread on every pass.
    volatile boolean mPlayMode;
    volatile long mSlideTime;
    volatile GlImageData mSelectedData;

    public GlPhotoSlideView2(Context context) {
        super(context);
        init();
    }

    public GlPhotoSlideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        getHolder().addCallback(this);

        mGestureDetector = new GestureDetectorUtils(getContext(), this);

        mSelectedData = null;
        // -1 means no position yet; the render loop skips drawing until setProgress supplies a
        // value of 0 or more.
        mSlideTime = -1;
        mPlayMode = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec sizes whatever the mode; for example, 1080×1920 is measured as 1080×1080.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // keep the view square, using the smaller side
        if (w > h) {
            w = h;
        } else if (w < h) {
            h = w;
        }
        this.setMeasuredDimension(w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d("**********surfaceChanged start");
        // Halting first keeps a single renderer thread on the surface; the new thread gets a
        // GlConfig built from the new size and the fixed slide size.
        halt();

        GlConfig config = new GlConfig(width, height, Configure.SLIDE_VIEW_WIDTH, Configure.SLIDE_VIEW_HEIGHT);

        mRenderer = new Renderer();
        mRenderer.setGLConfig(config);
        mRenderer.start();
        LogUtils.d("**********surfaceChanged end");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.d("**********surfaceDestroyed start");
        halt();
        LogUtils.d("**********surfaceDestroyed end");
    }

    public void halt() {
        // Interrupting ends the render loop at its next interrupted() check. The join waits at
        // most 3000 ms, and mRenderer is cleared even if the thread is still alive after that. A
        // renderer that has already ended is left in place.
        if (mRenderer != null && mRenderer.isAlive()) {
            LogUtils.d("**********surface halt start");
            mRenderer.interrupt();
            try {
                mRenderer.join(3000);
            } catch (InterruptedException e) {
                LogUtils.e(e);
            }
            mRenderer = null;
            LogUtils.d("**********surface halt end");
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its return value decides whether this view
        // keeps getting the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onScale(double scale) {
        setObjScale((float) scale);
    }

    @Override
    public void onRotate(double degrees, float px, float py) {
        setObjRotate((float) degrees);
    }

    @Override
    public void onTab(float x, float y) {
        // Gestures are dropped when no renderer exists, such as before the first surfaceChanged or
        // after halt.
        if (mRenderer != null) {
            mRenderer.onTab(x, y);
        }
    }

    @Override
    public void onMove(float dx, float dy) {
        if (mRenderer != null) {
            mRenderer.onMove(dx, dy);
        }
    }

    @Override
    public void onDown(float x, float y) {
        if (mRenderer != null) {
            mRenderer.onDown(x, y);
        }
    }

    @Override
    public void onUP() {
        if (mRenderer != null) {
            mRenderer.onUP();
        }
    }

    public void setProgress(long pos) {
        // An unchanged position returns early, with no refresh.
        if (mSlideTime == pos)
            return;
        mSlideTime = pos;

        refresh();
    }

    public void setPlayMode(boolean playMode) {
        mPlayMode = playMode;
        refresh();
    }

    public void setSelectData(GlImageData data) {
        mSelectedData = data;
        refresh();
    }

    public void setObjCopy() {
        // The copy is moved by 10,10, appended to the sticker list and made the selection. Only
        // DrawableData items can be copied or re-layered.
        if (mSelectedData != null && mSelectedData instanceof DrawableData) {
            DrawableData data = ((DrawableData) mSelectedData).copy();
            data.movePosition(10, 10);
            ImsiData.getInstance().addSticker(data);
            setSelectData(data);
            refresh();
        }
    }

    public void setObjLayer(boolean frontLayer) {
        if (mSelectedData != null && mSelectedData instanceof DrawableData) {
            DrawableData data = (DrawableData) mSelectedData;
            // Removing and then re-adding moves the sticker to the end of the list when frontLayer
            // is true, or to index 0 when it is false.
            ImsiData.getInstance().removeSticker(data);

            if (frontLayer) {
                ImsiData.getInstance().addSticker(data);
            } else {
                ImsiData.getInstance().addSticker(0, data);
            }
            refresh();
        }
    }

    public void setObjRotate(float rotation) {
        if (mSelectedData != null) {
            mSelectedData.addRotation(rotation);
            refresh();
        }
    }

    public void setObjReset() {
        if (mSelectedData != null) {
            mSelectedData.reset();
            ImsiData.getInstance().setUpdate();
            refresh();
        }
    }

    public void setObjMirror() {
        if (mSelectedData != null) {
            // Mirror negates the y scale, while flip negates the x scale.
            mSelectedData.addScale(1, -1);
            refresh();
        }
    }

    public void setObjFlip() {
        if (mSelectedData != null) {
            mSelectedData.addScale(-1, 1);
            refresh();
        }
    }

    public void setObjScale(float scale) {
        if (mSelectedData != null) {
            // The gesture's scale factor is applied to both axes equally.
            mSelectedData.addScale(scale, scale);
            refresh();
        }
    }

    public void setObjMove(float dx, float dy) {
        if (mSelectedData != null) {
            mSelectedData.movePosition(dx, dy);
            refresh();
        }
    }

    private void refresh() {
        // Forwards only while a renderer thread is running.
        if (mRenderer != null && mRenderer.isAlive())
            mRenderer.refresh();
    }

    public boolean getPlayMode() {
        return mPlayMode;
    }

    public long getProgress() {
        return mSlideTime;
    }

    public GlImageData getSelectData() {
        return mSelectedData;
    }

    public void setCallback(RendererPhotoSlideHandler callback) {
        mCallback = callback;
    }

    class Renderer extends Thread {

        private RendererPhotoSlide mPhotoSlide;

        private GlConfig mGLConfig;

        public Renderer() {
        }

        @Override
        public void run() {
            LogUtils.d("**********Gl Renderer Thread start!");

            // The surface is checked on this thread; if it is invalid, the thread ends without
            // creating any GL objects.
            Surface surface = GlPhotoSlideView2.this.getHolder().getSurface();
            if (surface.isValid() == false) {
                LogUtils.d("**********Gl Renderer stop surface not vaild");
                return;
            }

            // RendererPhotoSlide is created, initialised and released on this thread; init runs
            // before setProject.
            mPhotoSlide = new RendererPhotoSlide(getContext());
            mPhotoSlide.setCallback(mCallback);

            mPhotoSlide.init(surface, mGLConfig);
            mPhotoSlide.setProject(ImsiData.getInstance());

            // The static interrupted() also clears the flag. While no slide time is set, the loop
            // spins without drawing; after that, each pass pushes the latest volatile fields,
            // updates and swaps buffers.
            while (!this.interrupted()) {
                if (mSlideTime < 0)
                    continue;

                mPhotoSlide.setPlayMode(mPlayMode);
                mPhotoSlide.setProgress(mSlideTime);
                mPhotoSlide.setSelectData(mSelectedData);
                mPhotoSlide.update();
                mPhotoSlide.swapBuffers();
            }

            mPhotoSlide.release();
            mPhotoSlide = null;

            LogUtils.d("**********Gl Renderer Thread end!");
        }

        public void setGLConfig(GlConfig config) {
            mGLConfig = config;
        }

        public void onTab(float x, float y) {
            if (mPhotoSlide != null) {
                // View coordinates are multiplied by the GlConfig scale factors to reach GL space.
                float glX = x * mRenderer.mGLConfig.getScalePx();
                float glY = y * mRenderer.mGLConfig.getScalePy();

                mPhotoSlide.onTab(glX, glY);
            }
        }

        public void onMove(float dx, float dy) {
            if (mPhotoSlide != null) {
                float glX = dx * mRenderer.mGLConfig.getScalePx();
                float glY = dy * mRenderer.mGLConfig.getScalePy();

                mPhotoSlide.onMove(glX, glY);
            }
        }

        public void onDown(float x, float y) {
            // A press is forwarded only while an item is selected, unlike tap, move and up.
            if (mPhotoSlide != null && mSelectedData != null) {
                float glX = x * mRenderer.mGLConfig.getScalePx();
                float glY = y * mRenderer.mGLConfig.getScalePy();

                mPhotoSlide.onDown(glX, glY);
            }
        }

        public void onUP() {
            if (mPhotoSlide != null) {
                mPhotoSlide.onUP();
            }
        }

        public void refresh() {

        }

    }


}
