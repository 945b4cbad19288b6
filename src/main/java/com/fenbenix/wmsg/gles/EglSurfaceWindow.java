/*
 * Wraps an EGL window surface, made either from a Surface or from a SurfaceTexture, on top of the
 * surface handling in EglSurfaceBase. Only the Surface path keeps a reference, which lets
 * release() optionally free that Surface and lets recreate() build a new EGL surface for it under
 * another EglCore.
 */
package com.fenbenix.wmsg.gles;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class EglSurfaceWindow extends EglSurfaceBase {
	private Surface				mSurface;
	/**
	 * When true, release() also releases the wrapped Surface, so this object owns it; when false,
	 * the caller keeps ownership.
	 */
	private boolean				mReleaseSurface;

    public EglSurfaceWindow(EglCore core, Surface surface, boolean releaseSurface) {
        super(core);
        createWindowSurface(surface);
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    /**
     * mSurface stays null on this path, so release() leaves the SurfaceTexture alone and
     * recreate() throws.
     */
    public EglSurfaceWindow(EglCore core, SurfaceTexture surfaceTexture) {
        super(core);
        createWindowSurface(surfaceTexture);
    }

    public void release() {

        releaseEglSurface();
        if (mSurface != null) {
        	if (mReleaseSurface)
        		mSurface.release();
            mSurface = null;
        }
    }

    public void recreate(EglCore newEglCore) {
        if (mSurface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        // The core must be swapped before createWindowSurface so that the new surface belongs to
        // the new context.
        mEglCore = newEglCore;          // switch to new context
        createWindowSurface(mSurface);  // create new surface
    }
}
