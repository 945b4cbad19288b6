package com.fenbenix.wmsg.util;

import android.graphics.drawable.Drawable;

public class DrawableUtils {
    private static final int[] EMPTY_STATE = new int[] {};

    /**
     * Resets the drawable to its default state, e.g. so a ripple left pressed by a drag stops
     * showing. A view without a foreground passes null, which is ignored.
     */
    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }
    }
}
