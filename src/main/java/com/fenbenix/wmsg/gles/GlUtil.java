/*
 * Static helpers for GLES 2.0 setup: compiling shaders, linking them into a program, and packing
 * vertex data into buffers GL can read. createProgram calls loadShader for each stage and reports
 * any failure by logging the GL info log and returning 0, so callers check for 0 rather than catch
 * an exception.
 */
package com.fenbenix.wmsg.gles;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.fenbenix.wmsg.util.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX;
    static {
        // Every caller shares this one array, so writing into it changes it for all of them.
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private static final int SIZEOF_FLOAT = 4;

    /**
     * Returns the program name, or 0 when a shader fails to compile or the link fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A failed link deletes the program, so 0 is the only failure value returned.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            LogUtils.e("Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        return program;
    }

    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // compiled[0] is GL_FALSE (0) on failure; the shader is then deleted and 0 returned, a
        // name GL never gives to a real shader.
        if (compiled[0] == 0) {
            LogUtils.e("Could not compile shader " + shaderType + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Direct buffer in native order holding a copy of coords, positioned at 0.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // glVertexAttribPointer reads client arrays from direct buffers in native byte order; for
        // example, 8 coords take 32 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * SIZEOF_FLOAT);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // Rewinds after put so GL reads from the first float.
        fb.position(0);
        return fb;
    }
}
