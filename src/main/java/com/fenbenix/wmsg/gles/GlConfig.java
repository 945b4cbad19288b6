/*
 * Holds a window size in pixels and a world size in world units, and derives scale factors between
 * them. The four factors are cached and rebuilt lazily: the setters only raise mRecompute, and the
 * next scale getter calls computeScale.
 */
package com.fenbenix.wmsg.gles;

public class GlConfig {
    private int mWindowWidth;
    private int mWindowHeight;
    private int mWorldWidth;
    private int mWorldHeight;
    /**
     * Scale factors stay at 1 until computeScale first runs.
     */
    private float mScaleX = 1.0f;
    private float mScaleY = 1.0f;
    private float mScalePx = 1.0f;
    private float mScalePy = 1.0f;
    private boolean mRecompute;

    public GlConfig(int windowWidth, int windowHeight, int worldWidth, int worldHeight) {
        mWindowWidth = windowWidth;
        mWindowHeight = windowHeight;
        mWorldWidth = worldWidth;
        mWorldHeight = worldHeight;
        mRecompute = true;
    }

    /**
     * Integer division rounds down, so a world width of 541 gives a centre of 270.
     */
    public int getWorldCenterX() {
        return mWorldWidth / 2;
    }

    public int getWorldCenterY() {
        return mWorldHeight / 2;
    }

    public float getScaleX() {
        if (mRecompute)
            computeScale();
        return mScaleX;
    }

    public float getScaleY() {
        if (mRecompute)
            computeScale();
        return mScaleY;
    }

    public float getScalePx() {
        if (mRecompute)
            computeScale();
        return mScalePx;
    }

    public float getScalePy() {
        if (mRecompute)
            computeScale();
        return mScalePy;
    }

    /**
     * For a 1080x1920 window and a 540x960 world, the world-to-window factors are 2.0 and the
     * reverse factors are 0.5. The float cast keeps fractions, and a zero size gives Infinity or
     * NaN rather than an exception.
     */
    public void computeScale() {
        mScaleX = (float)mWindowWidth / mWorldWidth;
        mScaleY = (float)mWindowHeight / mWorldHeight;
        mScalePx = (float)mWorldWidth / mWindowWidth;
        mScalePy = (float)mWorldHeight / mWindowHeight;
        mRecompute = false;
    }

    public int getWindowHeight() {
        return mWindowHeight;
    }

    public int getWindowWidth() {
        return mWindowWidth;
    }

    public int getWorldHeight() {
        return mWorldHeight;
    }

    public int getWorldMaxSize() {
        // When the two sizes are equal, the width is returned.
        return mWorldHeight > mWorldWidth ? mWorldHeight : mWorldWidth ;
    }

    public int getWorldWidth() {
        return mWorldWidth;
    }

    public void setWindow(int w, int h) {
        mWindowWidth = w;
        mWindowHeight = h;
        mRecompute = true;
    }

    public void setWorld(int w, int h) {
        mWorldWidth = w;
        mWorldHeight = h;
        mRecompute = true;
    }
}
