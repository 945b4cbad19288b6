/*
 * Offers the same image-and-text view as BorderlessDrawableText under another type name, passing
 * each constructor through unchanged to the parent.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.util.AttributeSet;

public class BorderlessDrawableButton extends BorderlessDrawableText {
    public BorderlessDrawableButton(Context context) {
        super(context);
    }

    public BorderlessDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderlessDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
