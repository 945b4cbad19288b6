// Stand-in for the circular progress view library used by the save screen (not served here):
// keeps progress and max, and draws the done part as an arc.
package progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private double mProgress;
    private double mMax = 100.0;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF2196F3); // mid blue: shows on light and dark backgrounds
    }

    // Also takes int progress (widened).
    public void setProgress(double progress, double max) {
        mProgress = progress;
        mMax = max;
        invalidate();
    }

    public double getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, -90, (float) (360 * mProgress / mMax), false, mPaint);
    }
}
