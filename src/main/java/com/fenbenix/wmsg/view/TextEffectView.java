/*
 * Previews a subtitle entry effect by drawing the fixed sample text "Slide Text" over a
 * translucent white fill, looping without end. Nothing draws until setData supplies the speed.
 * Each cycle lasts 1.5 times the speed: progress rises from 0 to 1 over the first speed ms, then
 * holds at 1 for the rest of the cycle. The mode from setEffect turns that progress into a slide
 * offset, an alpha, a horizontal text scale or a rotation.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.fenbenix.wmsg.data.SubTitleData;

import java.util.Random;

public class TextEffectView extends View {
    private Paint mPaint;
    private long mTime;
    private int mMode;
    private Rect mRect;

    private SubTitleData mData;

    public TextEffectView(Context context) {
        super(context);
        init();
    }

    public TextEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMode = SubTitleData.EFFECT_NONE;
        mTime = System.currentTimeMillis();
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);

        mPaint.setTextSize(50.0f);

        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The phase moves back by 0 to 4500 ms in 500 ms steps, and each call adds a further shift.
     */
    public void setEffect(int mode) {
        mMode = mode;

        // 랜덤하게 시간 시프트
        mTime -= (new Random().nextInt(10) * 500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }

        // With speed 1000 the cycle is 1500: at 1200 ms prog is 1.2, capped to 1.0 (the text
        // rests); at 1600 ms prog is 100/1000 = 0.1.
        float cycle = mData.getSpeed() * 1.5f;
        float prog = ((System.currentTimeMillis() - mTime) % cycle) / mData.getSpeed();
        if (prog > 1.0f)
            prog = 1.0f;

        float sx = canvas.getWidth() / 2;
        // mRect still holds the bounds measured on the previous frame (empty on the first),
        // because getTextBounds runs after this line.
        float sy = (canvas.getHeight() - mRect.top) / 2;

        float ax = 0, ay = 0, alpha = 1.0f, sclX = 1.0f, rot = 0.0f;

        canvas.drawColor(0x33ffffff);
        // Ten characters cover all of "Slide Text", so the bounds match the text drawn below.
        mPaint.getTextBounds("Slide Text", 0, 10, mRect);

        switch (mMode) {
            case SubTitleData.EFFECT_SLIDEUP: {
                // The text starts sy below its resting point and arrives there at prog 1; the
                // other slide cases do the same from the opposite side or edge.
                ay = (1.0f - prog) * sy;
                break;
            }
            case SubTitleData.EFFECT_SLIDEDOWN: {
                ay = (1.0f - prog) * -sy;
                break;
            }
            case SubTitleData.EFFECT_SLIDELEFT: {
                ax = (1.0f - prog) * sx;
                break;
            }
            case SubTitleData.EFFECT_SLIDERIGHT: {
                ax = (1.0f - prog) * -sx;
                break;
            }
            case SubTitleData.EFFECT_ALPHA: {
                alpha = prog;
                break;
            }
            case SubTitleData.EFFECT_SCALE: {
                sclX = prog;
                break;
            }
            case SubTitleData.EFFECT_ROTATION: {
                // Rotation eases from 45 degrees down to 0 around the text anchor.
                rot = 45.0f * (1.0f - prog);
                break;
            }
            default: {
                break;
            }
        }

        // The Paint keeps its settings between frames, so alpha and scale are reset each frame
        // when the effect does not use them.
        if (alpha < 1.0f) {
            mPaint.setAlpha((int) (alpha * 255));
        } else {
            mPaint.setAlpha(255);
        }

        if (sclX < 1.0f) {
            mPaint.setTextScaleX(sclX);
        } else {
            mPaint.setTextScaleX(1.0f);
        }

        if (rot > 0.0f) {
            canvas.rotate(rot, sx, sy);
        } else {
            canvas.rotate(0);
        }

        canvas.drawText("Slide Text", sx + ax, sy + ay, mPaint);

        // Schedules the next frame, which keeps the preview looping.
        postInvalidateDelayed(10);

        super.onDraw(canvas);
    }

    public void setData(SubTitleData data) {
        mData = data;
    }
}
