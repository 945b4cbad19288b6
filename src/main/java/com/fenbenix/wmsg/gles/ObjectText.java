/*
 * A textured object for text, which can be rendered as several GL textures stacked into a block.
 * setTextures deletes the previously held GL textures and records the block's size. The bounds
 * here accumulate: initBounds resets them, and each later setBounds call widens them with the
 * current vertices and matrix.
 */
package com.fenbenix.wmsg.gles;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.fenbenix.wmsg.data.TextData;

import java.util.List;

public class ObjectText extends ObjectTexture {
    private List<Texture>   mTextures;
    private int             mWidth;
    private int             mHeight;

    public ObjectText(TextData textData) {
        super(textData);
    }

    public void release() {
        if (mTextures != null) {
            for (Texture texture : mTextures) {
                if (texture != null) {
                    // This frees the GL texture names, so it must run on the thread that holds the
                    // GL context.
                    GLES20.glDeleteTextures(texture.getIdsCount(), texture.getIds(), 0);
                }
            }
            mTextures = null;
        }
    }

    /**
     * For textures of 100x20 and 80x30, the width becomes 100 (the widest) and the height becomes
     * 50 (the sum).
     */
    public void setTextures(List<Texture> textures) {
        release();
        mTextures = textures;
        mHeight = 0;
        mWidth = 0;
        for (Texture texture : textures) {
            mHeight += texture.getHeight();
            mWidth = mWidth < texture.getWidth() ? texture.getWidth() : mWidth;
        }
    }

    public void initBounds() {
        mMinx = Float.MAX_VALUE;
        mMiny = Float.MAX_VALUE;
        mMaxx = -Float.MAX_VALUE;
        mMaxy = -Float.MAX_VALUE;
    }

    /**
     * The bounds are not reset here, so repeated calls grow the union until initBounds runs. The
     * inherited recomputeMatrix also reaches this method.
     */
    public void setBounds() {
        if (mVertics == null) return;
        for (int i = 0; i < mVertics.length; i += 2) {
            float x0 = mVertics[i];
            float y0 = mVertics[i + 1];;
            float x = x0 * mModelViewMatrix[0] + y0 * mModelViewMatrix[4] + mModelViewMatrix[12];
            float y = x0 * mModelViewMatrix[1] + y0 * mModelViewMatrix[5] + mModelViewMatrix[13];
            if (x < mMinx) mMinx = x;
            if (x > mMaxx) mMaxx = x;
            if (y < mMiny) mMiny = y;
            if (y > mMaxy) mMaxy = y;
        }
        mBounds.set(mMinx, mMiny, mMaxx, mMaxy);
        if (mRect == null) {
            mRect = new RectF(mMinx, mMiny, mMaxx, mMaxy);
        } else {
            mRect.set(mMinx, mMiny, mMaxx, mMaxy);
        }
    }

    /**
     * Returns the stored bounds without rebuilding the matrix, unlike the base class.
     */
    public RectF getBounds() {
        return mBounds;
    }

    public RectF getRect() {
        return mRect;
    }

    public int getHeight() {
        return mHeight;
    }

    public List<Texture> getTextures() {
        return mTextures;
    }

    public int getWidth() {
        return mWidth;
    }
}
