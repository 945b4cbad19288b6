package com.fenbenix.wmsg.gles;

/**
 * A GL texture name with the size of the image in it. The image may fill only the top-left part
 * of the texture; getUV then gives the matching coordinates for the four corners in ObjectSquare's
 * vertex order.
 */
public class Texture {
    private int[]   mIds;
    private int     mWidth;
    private int     mHeight;
    private float[] mUV;

    /**
     * u and v are the image's share of the texture's width and height, 1 when it fills it.
     */
    public Texture(int id, int width, int height, float u, float v) {
        mIds = new int[] {id};
        mWidth = width;
        mHeight = height;
        // World y grows downwards, so the vertices at +height/2 take the image's bottom row.
        mUV = new float[] {
                0, v,
                u, v,
                0, 0,
                u, 0};
    }

    public int getID() {
        return mIds[0];
    }

    public int[] getIds() {
        return mIds;
    }

    public int getIdsCount() {
        return mIds.length;
    }

    public float[] getUV() {
        return mUV;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
