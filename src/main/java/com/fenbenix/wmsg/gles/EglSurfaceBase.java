/*
 * Holds one EGL surface handle and forwards each surface operation to the shared EglCore with that
 * handle; createWindowSurface must run first for the other calls to act on a real surface.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * One EGL window surface of an EglCore.
 */
public class EglSurfaceBase {
    protected EglCore   mEglCore;
    private EGLSurface  mEGLSurface = EGL14.EGL_NO_SURFACE;

    protected EglSurfaceBase(EglCore eglCore) {
        mEglCore = eglCore;
    }

    /**
     * surface is a Surface or a SurfaceTexture.
     */
    public void createWindowSurface(Object surface) {
        mEGLSurface = mEglCore.createWindowSurface(surface);
    }

    public void releaseEglSurface() {
        mEglCore.releaseSurface(mEGLSurface);
        // Resetting the handle keeps later calls from passing the released surface back to
        // EglCore.
        mEGLSurface = EGL14.EGL_NO_SURFACE;
    }

    public void makeCurrent() {
        mEglCore.makeCurrent(mEGLSurface);
    }

    public boolean swapBuffers() {
        return mEglCore.swapBuffers(mEGLSurface);
    }

    public void setPresentationTime(long nsecs) {
        mEglCore.setPresentationTime(mEGLSurface, nsecs);
    }
}
