/*
 * Builds an axis-aligned rectangle centred on the origin as a four-vertex triangle strip.
 * getRect() maps two opposite corners through the model-view matrix to report the on-screen
 * rectangle.
 */
package com.fenbenix.wmsg.gles;

import android.graphics.RectF;
import android.opengl.GLES20;

public class ObjectSquare extends ObjectBase {
    protected RectF     mRect;

    public  ObjectSquare() {
        super(GLES20.GL_TRIANGLE_STRIP);
        setVertics(new float[] {
                0, 0,
                0, 0,
                0, 0,
                0, 0});
    }

    /**
     * Vertices follow strip order: top-left, top-right, bottom-left, bottom-right. For w=100 and
     * h=50, the corners sit at (±50, ±25).
     */
    public void prepare(int w, int h) {
        float hw = w / 2.0f;
        float hh = h / 2.0f;
        mVertics[0] = -hw;
        mVertics[1] = hh;
        mVertics[2] = hw;
        mVertics[3] = hh;
        mVertics[4] = -hw;
        mVertics[5] = -hh;
        mVertics[6] = hw;
        mVertics[7] = -hh;
    }

    public RectF getRect() {
        if (!mMatrixReady) {
            recomputeMatrix();
        }
        // The bottom-left vertex (index 4) and the top-right vertex (index 2) are transformed.
        // With w=100, h=50, position (200,100) and scale 1, the result is RectF(150, 75, 250,
        // 125).
        float x1 = mVertics[4] * mModelViewMatrix[0] + mVertics[5] * mModelViewMatrix[4] + mModelViewMatrix[12];
        float y1 = mVertics[4] * mModelViewMatrix[1] + mVertics[5] * mModelViewMatrix[5] + mModelViewMatrix[13];
        float x2 = mVertics[2] * mModelViewMatrix[0] + mVertics[3] * mModelViewMatrix[4] + mModelViewMatrix[12];
        float y2 = mVertics[2] * mModelViewMatrix[1] + mVertics[3] * mModelViewMatrix[5] + mModelViewMatrix[13];

        // The same RectF instance is reused and overwritten on every call.
        if (mRect == null)
            mRect = new RectF();
        mRect.set(x1, y1, x2, y2);

        return mRect;
    }


}
