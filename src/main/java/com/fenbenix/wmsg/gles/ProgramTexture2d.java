/*
 * A textured-quad shader program. Construction compiles and links it and caches its locations,
 * draw binds one texture to unit 0 and draws a triangle strip, and release deletes the program.
 * Positions pass through the MVP matrix and texture coordinates through the separate texture
 * matrix, so a caller can flip or crop the image without changing the geometry. draw unbinds the
 * texture and program and disables both arrays before it returns.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a GL_TEXTURE_2D texture, scaled by an alpha. Textures hold premultiplied colours, as
 * Android bitmaps do, so the alpha scales all four channels.
 */
public class ProgramTexture2d {
    /**
     * Its single value only labels the error message when the program fails to build.
     */
    public enum ProgramType {
        TEXTURE_2D
    }

    /**
     * Only the xy of the transformed texture coordinate reaches the fragment shader, so the z and
     * w of the matrix's output are dropped.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord) * uAlpha;\n" +
            "}\n";

    private int mProgramHandle;
    private int muMVPMatrixLoc;
    private int muTexMatrixLoc;
    private int muAlphaLoc;
    private int maPositionLoc;
    private int maTextureCoordLoc;

    public ProgramTexture2d(ProgramType programType) {
        mProgramHandle = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        if (mProgramHandle == 0) {
            throw new RuntimeException("Unable to create program " + programType);
        }
        maPositionLoc = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        maTextureCoordLoc = GLES20.glGetAttribLocation(mProgramHandle, "aTextureCoord");
        muMVPMatrixLoc = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        muTexMatrixLoc = GLES20.glGetUniformLocation(mProgramHandle, "uTexMatrix");
        muAlphaLoc = GLES20.glGetUniformLocation(mProgramHandle, "uAlpha");
    }

    public void release() {
        GLES20.glDeleteProgram(mProgramHandle);
        mProgramHandle = -1;
    }

    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex,
                     int vertexCount, int coordsPerVertex, int vertexStride,
                     float[] texMatrix, FloatBuffer texBuffer, int textureId, int texStride, float alpha) {
        GLES20.glUseProgram(mProgramHandle);

        // The sTexture sampler is not set, so it keeps its default of 0, which is the unit chosen
        // here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(muTexMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glUniform1f(muAlphaLoc, alpha);

        GLES20.glEnableVertexAttribArray(maPositionLoc);
        GLES20.glVertexAttribPointer(maPositionLoc, coordsPerVertex,
                GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

        GLES20.glEnableVertexAttribArray(maTextureCoordLoc);
        // Texture coordinates are always two floats per vertex; texStride is their byte spacing,
        // for example 8 when packed.
        GLES20.glVertexAttribPointer(maTextureCoordLoc, 2,
                GLES20.GL_FLOAT, false, texStride, texBuffer);

        // Four vertices from firstVertex 0 form a quad as two triangles in the strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount);

        GLES20.glDisableVertexAttribArray(maPositionLoc);
        GLES20.glDisableVertexAttribArray(maTextureCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
