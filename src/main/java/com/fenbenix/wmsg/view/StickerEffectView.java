/*
 * Draws one sticker drawable centred in the view and animates it without stopping, redrawing about
 * every 10 ms. Each frame derives a progress value from the time since init: it ramps from 0 to 1,
 * then back to 1 to 0, once per speed period. The effect mode turns that progress into a
 * horizontal or vertical offset, a scale, or an alpha. The drawable is fitted to half the canvas
 * width once, and the cached size is reset by setSticker.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.DrawableData;

public class StickerEffectView extends View {
    private Drawable mDrawable;
    private long mTime;
    private int mMode; // 0 : 정지, 1 : 좌우, 2 : 상하, 3 : 확대축소, 4 : 투명
    private Rect mRect;
    private DrawableData mSticker;
    private int mDrawableWidth;
    private int mDrawableHeight;

    public StickerEffectView(Context context) {
        super(context);
        init();
    }

    public StickerEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSticker(DrawableData sticker) {
        mSticker = sticker;
        // The fitted size is reset only when the new drawable resolves; otherwise the previous
        // drawable stays, but mSticker (and so the speed) still changes.
        Drawable drawable = ContextCompat.getDrawable(getContext(), mSticker.getDrawableID());
        if (drawable != null) {
            mDrawable = drawable;
            mDrawableWidth = -1;
            mDrawableHeight = -1;
        }
    }

    private void init() {
        mMode = DrawableData.EFFECT_FIX;
        mTime = System.currentTimeMillis();
        mRect = new Rect();
        // A default drawable so onDraw has something to draw before setSticker is called.
        mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ft_blackwhite);
        mDrawableWidth = -1;
        mDrawableHeight = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The period in ms; a sticker's speed replaces the configured default. It must be
        // positive, since it is used below as a long divisor.
        long offset = Configure.ANIMATION_STICKER_DURATION;
        if (mSticker != null) {
            offset = mSticker.getSpeed();
        }

        // Adding half a period starts the ramp at prog 0.5, the neutral pose. With offset 1000: at
        // 0 ms, timeGap is 500 and prog is 0.5; at 700 ms, timeGap is 1200, timeMod is 200,
        // halfPeriods is 1, and prog is 1 - 0.2 = 0.8.
        long timeGap = System.currentTimeMillis() - mTime + offset / 2;

        long timeMod = timeGap % offset;
        long halfPeriods = timeGap / offset;

        float prog = (float) timeMod / offset;
        // Reversing on odd half-periods turns a sawtooth into a back-and-forth triangle wave.
        if (halfPeriods % 2 != 0) {
            prog = 1.0f - prog;
        }

        float sx = canvas.getWidth() / 2;
        float sy = canvas.getHeight() / 2;

        float ax = 0;
        float ay = 0;
        float scale = 1.0f;
        float alpha = 1.0f;

        switch (mMode) {
            case DrawableData.EFFECT_FIX:
                break;
            case DrawableData.EFFECT_RL:
                // The offset runs from -MAX_MOVE/2 to +MAX_MOVE/2 around the centre; the vertical
                // mode below uses the same range.
                ax = (Configure.ANIMATION_STICKER_MAX_MOVE * (prog - 0.5f));
                break;
            case DrawableData.EFFECT_TB:
                ay = (Configure.ANIMATION_STICKER_MAX_MOVE * (prog - 0.5f));
                break;
            case DrawableData.EFFECT_FB:
                // Scale swings between 0.8 and 1.2.
                scale = 1.0f + (prog - 0.5f) * 2.0f * 0.2f;
                break;
            case DrawableData.EFFECT_ALPHA:
                // Alpha runs from 0.1 to 1.1; values over 1 are capped at 255 below.
                alpha = 0.1f + prog;
                break;
        }

        // The longer side is fitted to half the canvas width, e.g. a 200x100 drawable on a 600 px
        // canvas gets factor 300/200 = 1.5, giving 300x150.
        if (mDrawableWidth <= 0 || mDrawableHeight <= 0) {
            int w = mDrawable.getIntrinsicWidth();
            int h = mDrawable.getIntrinsicHeight();

            float factor = 1.0f;
            if (w > h) {
                factor = (canvas.getWidth() / 2.0f) / w;
            } else {
                factor = (canvas.getWidth() / 2.0f) / h;
            }

            mDrawableWidth = (int) (w * factor);
            mDrawableHeight = (int) (h * factor);
        }

        int w = (int) (mDrawableWidth * scale);
        int h = (int) (mDrawableHeight * scale);

        int x = (int) (sx + ax);
        int y = (int) (sy + ay);

        // The bounds are centred on the shifted point using the scaled size.
        mDrawable.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        int a = (int) (alpha * 255);
        if (a > 255)
            a = 255;

        mDrawable.setAlpha(a);
        mDrawable.draw(canvas);

        // Schedules the next frame, which keeps the animation looping.
        postInvalidateDelayed(10);

        super.onDraw(canvas);
    }

    /**
     * Takes a DrawableData effect constant; a value matching no case leaves the sticker still, as
     * with EFFECT_FIX.
     */
    public void setEffect(int mode) {
        mMode = mode;
    }
}
