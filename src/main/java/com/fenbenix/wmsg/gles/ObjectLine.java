package com.fenbenix.wmsg.gles;

import android.opengl.GLES20;

public class ObjectLine extends ObjectBase {
    /**
     * numFloats is the float count, two per point, not the number of points.
     */
    public ObjectLine(int numFloats) {
        super(GLES20.GL_LINE_STRIP);
        setVertics(new float[numFloats]);
    }
}
