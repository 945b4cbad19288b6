/*
 * Draws ObjectBase shapes through one of two shader programs. The textured path uses
 * ProgramTexture2d with the texture's UVs and the object's alpha; the flat path uses
 * ProgramFlatShaded with the object's colour, draw mode and width. Both paths first combine the
 * projection and model-view matrices into a shared scratch matrix and copy the vertices into
 * preallocated buffers. Because that state is shared, calls must come one at a time on the GL
 * thread.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * This class wraps up the core interaction with the GLES shader
 * stuff.
 */
public class PorgramRender {
    private static final int COORDS_PER_VERTEX = 2;
    private static final int COORDS_PER_TEXTURE = 2;
    private static final int SIZEOF_FLOAT = 4;
    /**
     * This is the capacity of each direct buffer in floats. Writing more than 64 floats, which is
     * 32 vertices, causes put to throw BufferOverflowException.
     */
    private static final int MAX_COORDS = 64;
    /**
     * The strides are in bytes: 2 floats of 4 bytes each gives 8.
     */
    private static final int VERTEX_STRIDE = COORDS_PER_VERTEX * SIZEOF_FLOAT;
    private static final int TEXCOORD_STRIDE = COORDS_PER_TEXTURE * SIZEOF_FLOAT;
    private ProgramTexture2d    mTexture2dProgram;
    private ProgramFlatShaded   mShadeProgram;
    private FloatBuffer 		mVertexArray;
    private FloatBuffer 		mTexCoordArray;
    private int         		mVertexCount;
    private float[]     		mScratchMatrix;

    /**
     * Prepares the program in the current EGL context.
     */
    public PorgramRender() {
        mTexture2dProgram = new ProgramTexture2d(ProgramTexture2d.ProgramType.TEXTURE_2D);
        mShadeProgram = new ProgramFlatShaded();
        mScratchMatrix = new float[16];
        mVertexArray = GlUtil.createFloatBuffer(new float[MAX_COORDS]);
        mTexCoordArray = GlUtil.createFloatBuffer(new float[MAX_COORDS]);
    }

    public void draw(float[] projectionMatrix, ObjectBase obj, Texture texture) {
        computeVertics(projectionMatrix, obj.getModelViewMatrix(), obj.getVertics());

        ((Buffer) mTexCoordArray).clear();
        // The UV array is copied into its own buffer and rewound, so the program reads from the
        // start.
        mTexCoordArray.put(texture.getUV());
        ((Buffer) mTexCoordArray).position(0);

        // The identity matrix is passed as the texture transform, so UVs are used exactly as the
        // texture supplies them.
        mTexture2dProgram.draw(mScratchMatrix, mVertexArray, 0, mVertexCount, COORDS_PER_VERTEX,
                VERTEX_STRIDE, GlUtil.IDENTITY_MATRIX, mTexCoordArray, texture.getID(), TEXCOORD_STRIDE, obj.getAlpha());
    }

    public void draw(float[] projectionMatrix, ObjectBase obj) {
        computeVertics(projectionMatrix, obj.getModelViewMatrix(), obj.getVertics());
        mShadeProgram.draw(obj.getGLMode(), mScratchMatrix, obj.getColor(), mVertexArray, 0, mVertexCount,
                COORDS_PER_VERTEX, VERTEX_STRIDE, obj.getWidth());
    }

    private void computeVertics(float[] projectionMatrix, float[] modelViewMatrix, float[] vertics) {
        Matrix.multiplyMM(mScratchMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
        // Two floats make one vertex, so a square's 8 floats give 4 vertices.
        mVertexCount = vertics.length / COORDS_PER_VERTEX;

        ((Buffer) mVertexArray).clear();
        // The buffer is cleared before put and rewound after it, so each draw starts from index 0
        // and leaves no leftovers from a longer previous shape.
        mVertexArray.put(vertics);
        ((Buffer) mVertexArray).position(0);
    }

    /**
     * Releases the program.
     */
    public void release() {
        // Each program is nulled after release, so calling release again does nothing.
        if (mTexture2dProgram != null) {
            mTexture2dProgram.release();
            mTexture2dProgram = null;
        }
        if (mShadeProgram != null) {
            mShadeProgram.release();
            mShadeProgram = null;
        }
    }
}
