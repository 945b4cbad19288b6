/*
 * A single-colour GLES 2.0 shader program. The constructor compiles and links it and looks up its
 * attribute and uniform locations, draw binds them and issues one glDrawArrays, and release
 * deletes the program. Each call needs the GL context that was current at construction, and draw
 * leaves the program unbound and the position array disabled when it returns.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws vertices in one RGBA colour with the given GL draw mode; lineWidth applies to line modes.
 */
public class ProgramFlatShaded {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "}\n";

    // The colour comes straight (not premultiplied), while blending expects premultiplied output.
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "void main() {\n" +
            "    gl_FragColor = vec4(uColor.rgb * uColor.a, uColor.a);\n" +
            "}\n";

    private int mProgramHandle;
    private int muColorLoc;
    private int muMVPMatrixLoc;
    private int maPositionLoc;

    public ProgramFlatShaded() {
        mProgramHandle = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (mProgramHandle == 0) {
            // createProgram reports failure as 0, and turning that into an exception means no
            // instance holds an unusable program.
            throw new RuntimeException("Unable to create program");
        }
        maPositionLoc = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        muMVPMatrixLoc = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        muColorLoc = GLES20.glGetUniformLocation(mProgramHandle, "uColor");
    }

    public void release() {
        GLES20.glDeleteProgram(mProgramHandle);
        mProgramHandle = -1;
    }

    public void draw(int glMode, float[] mvpMatrix, float[] color, FloatBuffer vertexBuffer,
                     int firstVertex, int vertexCount, int coordsPerVertex, int vertexStride, int lineWidth) {
        GLES20.glUseProgram(mProgramHandle);

        GLES20.glUniformMatrix4fv(muMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniform4fv(muColorLoc, 1, color, 0);

        GLES20.glEnableVertexAttribArray(maPositionLoc);
        // vertexStride is the byte gap between vertices, for example 8 for two packed floats; with
        // fewer than four coords, GL fills the rest of aPosition with its defaults.
        GLES20.glVertexAttribPointer(maPositionLoc, coordsPerVertex,
                GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

        // Line width is global GL state, so it is set on every draw; modes that are not line modes
        // ignore it.
        GLES20.glLineWidth(lineWidth);
        GLES20.glDrawArrays(glMode, firstVertex, vertexCount);

        GLES20.glDisableVertexAttribArray(maPositionLoc);
        GLES20.glUseProgram(0);
    }
}
