/*
 * Builds a circle as a triangle fan, with the centre vertex first followed by 31 rim points spaced
 * 12 degrees apart. prepare() must run before drawing, because the constructor leaves every vertex
 * at zero.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.GLES20;

public class ObjectCircle extends ObjectBase {
	private final int NUMBEROFSIDES = 30;
	/**
	 * 32 vertices use 64 floats, which exactly fills the 64-float vertex buffer in PorgramRender.
	 */
	private final int NUMBEROFVERTICES = NUMBEROFSIDES + 2;
	
	public ObjectCircle() {
		super(GLES20.GL_TRIANGLE_FAN);
		setVertics(new float[NUMBEROFVERTICES * 2]);
	}
	
	public void prepare(int radius) {
		mVertics[0] = 0;
		mVertics[1] =  0;
		// i runs from 1 to 31. Point 31 lands on point 1 again, one full turn later, which closes
		// the fan into 30 triangles.
		for (int i = 1; i < NUMBEROFVERTICES; i++){
			mVertics[i*2] = (float) (radius * Math.cos( i * 2 * Math.PI / NUMBEROFSIDES ));
			mVertics[i*2 + 1] = (float) (radius * Math.sin( i * 2 * Math.PI / NUMBEROFSIDES ));
		}
	}
}
