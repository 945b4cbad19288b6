package com.fenbenix.wmsg.util;

import android.content.Context;
import android.util.TypedValue;

public class AndroidUtils {
    /**
     * Converts dp to pixels for the context's display density, truncated toward zero.
     */
    public static int DpToPixel(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
