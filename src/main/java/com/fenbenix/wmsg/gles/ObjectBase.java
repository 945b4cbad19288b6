/*
 * Base for the drawable shapes: it holds a vertex array of x,y pairs, a GL draw mode, an RGBA
 * colour, a line width, and a cached model-view matrix built from the position, angle and scale
 * inherited from GlImageData. The matrix is rebuilt lazily. changeValues clears mMatrixReady, and
 * the next getModelViewMatrix or getBounds call rebuilds it and refreshes the transformed bounding
 * box that contain() tests against.
 */
package com.fenbenix.wmsg.gles;

import android.graphics.RectF;
import android.opengl.Matrix;

import com.fenbenix.wmsg.gles.data.GlImageData;

public class ObjectBase extends GlImageData {
    protected RectF     mBounds;
    protected int       mWidth;
    protected int       mGLDrawMode;
    protected float[]   mVertics;
    /**
     * The colour is stored as RGBA floats from 0 to 1. The default is a half-transparent magenta.
     */
    protected float[]   mColor = {1f, 0f, 1f, 0.5f};
    protected float     mMinx;
    protected float     mMiny;
    protected float     mMaxx;
    protected float     mMaxy;
    protected boolean   mMatrixReady;
    protected float[]   mModelViewMatrix;

    public ObjectBase(int drawMode) {
        super(String.valueOf(drawMode));
        mGLDrawMode = drawMode;
        mMatrixReady = false;
        mModelViewMatrix = new float[16];
        mWidth = 1;
        // Starting the minimums at the largest float and the maximums at the most negative float
        // makes contain() false until bounds are computed.
        mMinx = Float.MAX_VALUE;
        mMiny = Float.MAX_VALUE;
        mMaxx = -Float.MAX_VALUE;
        mMaxy = -Float.MAX_VALUE;
        mBounds = new RectF();
    }

    protected void recomputeMatrix() {
        float[]         modelMatrix = mModelViewMatrix;

        // Matrix.translateM, rotateM and scaleM post-multiply, so vertices are scaled first, then
        // rotated about the z axis by mAngle degrees, then translated.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, mPosX, mPosY, 0.0f);
        if (mAngle != 0)
            Matrix.rotateM(modelMatrix, 0, mAngle, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(modelMatrix, 0, mScaleX, mScaleY, 1.0f);
        mMatrixReady = true;
        // Bounds are refreshed every time the matrix changes, so contain() matches the latest
        // transform.
        setBounds();
    }

    public void setBounds() {
        if (mVertics == null) return;
        mMinx = Float.MAX_VALUE;
        mMiny = Float.MAX_VALUE;
        mMaxx = -Float.MAX_VALUE;
        mMaxy = -Float.MAX_VALUE;
        int numFloats = mVertics.length;
        if (numFloats < 2 && numFloats % 2 != 0) return;
        for (int i = 0; i < numFloats; i += 2) {
            float x0 = mVertics[i];
            float y0 = mVertics[i + 1];;
            // This applies only the 2D part of the column-major matrix. With a scale of 2, no
            // rotation and a translation of (10,5), the vertex (1,0) becomes (12,5).
            float x = x0 * mModelViewMatrix[0] + y0 * mModelViewMatrix[4] + mModelViewMatrix[12];
            float y = x0 * mModelViewMatrix[1] + y0 * mModelViewMatrix[5] + mModelViewMatrix[13];
            if (x < mMinx) mMinx = x;
            if (x > mMaxx) mMaxx = x;
            if (y < mMiny) mMiny = y;
            if (y > mMaxy) mMaxy = y;
        }
        mBounds.set(mMinx, mMiny, mMaxx, mMaxy);
    }

    public RectF getBounds() {
        if (!mMatrixReady) {
            recomputeMatrix();
        }
        return mBounds;
    }


    /**
     * A non-null matrix has its first 16 entries copied and is marked ready, but the bounds are
     * not recomputed. Null restores the identity matrix and forces a rebuild from the position,
     * angle and scale on the next getter.
     */
    public void setModelViewMatrix(float[] matrix) {
        if (matrix == null) {
            Matrix.setIdentityM(mModelViewMatrix, 0);
            mMatrixReady = false;
        } else {
            for (int i = 0; i < 16; i++) {
                mModelViewMatrix[i] = matrix[i];
            }
            mMatrixReady = true;
        }
    }

    public float[] getModelViewMatrix() {
        if (!mMatrixReady) {
            recomputeMatrix();
        }
        return mModelViewMatrix;
    }

    public void setColor(int r, int g, int b, int a) {
        mColor[0] = r / 255.0f;
        mColor[1] = g / 255.0f;
        mColor[2] = b / 255.0f;
        mColor[3] = a / 255.0f;
    }

    /**
     * Unpacks an ARGB int. For example, 0x80FF0000 gives a=128 and r=255, which becomes the colour
     * {1, 0, 0, about 0.502}.
     */
    public void setColor(int color) {
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color) & 0xFF;
        setColor(r, g, b, a);
    }

    @Override
    protected void changeValues() {
        mMatrixReady = false;
    }

    /**
     * The test is inclusive on every edge and uses the last computed bounds, not the current
     * matrix.
     */
    public boolean contain(float x, float y) {
        return mMinx <= x && x <= mMaxx && mMiny <= y && y <= mMaxy;
    }

    public float[] getColor() {
        return mColor;
    }

    public int getGLMode() {
        return mGLDrawMode;
    }

    public float[] getVertics() {
        return mVertics;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setVertics(float[] vertics) {
        mVertics = vertics;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
