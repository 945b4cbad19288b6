/*
 * Renders one line of text into a reused 1024×128 ARGB bitmap with paints configured from a
 * TextData, and splits text into lines that fit a pixel width. loadData must run before drawing,
 * because drawText reads mItem. getBitmap clears and redraws the same bitmap on every call, so the
 * previous result is overwritten. After each draw, the text bounds, widened by the outline width,
 * are kept as the dirty size so callers know how much of the bitmap holds text. Fonts that
 * TypefaceProvider.IsEditFont reports get an outline pass drawn under the fill.
 */
package com.fenbenix.wmsg.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.util.LogUtils;

import java.util.ArrayList;

public class TextBitmapProvider {
    static final int BITAMP_WIDTH = 1024;
    static final int BITMAP_HEIGHT = 128;
    private Context mContext;

    /**
     * Width and height of the last measured text bounds, including the outline margin on every
     * side.
     */
    private int mDirtyWidth, mDirtyHeight;
    private Rect mRect = new Rect();
    private Bitmap mBitmap = Bitmap.createBitmap(BITAMP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
    private Canvas mCanvas = new Canvas(mBitmap);
    private Paint mPaint = new Paint();
    private Paint mOutlinePaint = new Paint();
    private Paint mBackPaint = new Paint();
    private TextData mItem;
    private boolean mDataLoaded = false;

    public TextBitmapProvider(Context context) {
        mContext = context;
    }

    public void loadData(TextData item){
        if (item == null)
            return;

        mItem = item;
        mPaint.setColor(mItem.getColor());
        mPaint.setTextSize(mItem.getTextSize());
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mOutlinePaint.setColor(mItem.getOutColor());
        mOutlinePaint.setStrokeWidth(mItem.getOutWidth());
        mOutlinePaint.setTextSize(mItem.getTextSize());
        mOutlinePaint.setAntiAlias(true);
        mOutlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackPaint.setColor(Color.GREEN);
        mPaint.setTypeface(TypefaceProvider.GetTypeFace(mContext, mItem.getTypeFaceName()));
        mOutlinePaint.setTypeface(TypefaceProvider.GetTypeFace(mContext, mItem.getTypeFaceName()));

        mDataLoaded = true;
    }

    public Bitmap getBitmap(String textString) {
        if(textString == null){
            LogUtils.d("letter text in bitmap probuder = null");
            return null;
        }
        drawText(textString);
        return mBitmap;
    }

    private void drawText(String textString) {
        drawText(mCanvas, textString);
    }

    public void drawText(Canvas canvas, String textString){
        boolean editFont = TypefaceProvider.IsEditFont(mContext, mItem.getTypeFaceName());

        // CLEAR erases every pixel to transparent, since the same bitmap is reused for each
        // string.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The stroked outline paint is measured for edit fonts because its stroke widens the
        // glyphs, so the bounds include the outline.
        if (editFont)
            mOutlinePaint.getTextBounds(textString, 0, textString.length(), mRect);
        else
            mPaint.getTextBounds(textString, 0, textString.length(), mRect);

        if (mRect.width() > 0) {
            // Example: bounds (2,-30,50,8) with outline width 3 become (-1,-33,53,11), so text is
            // drawn at x=1, y=33, leaving a 3-pixel margin at the top-left; the dirty size is
            // 54×44.
            mRect.inset(-mItem.getOutWidth(), -mItem.getOutWidth());
            if (editFont)
                canvas.drawText(textString, 0 - mRect.left, 0 - mRect.top, mOutlinePaint);
            canvas.drawText(textString, 0 - mRect.left, 0 - mRect.top, mPaint);

            LogUtils.d("text = " + textString + "// bound = " + mRect.toShortString());
        } else {
            if (editFont)
                mOutlinePaint.getTextBounds("A", 0, 1, mRect);
            else
                mPaint.getTextBounds("A", 0, 1, mRect);
        }

        mDirtyWidth = mRect.width();
        mDirtyHeight = mRect.height();
    }

    /**
     * Splits on newlines, keeps lines narrower than width whole, and cuts wider ones with
     * breakText using the fill paint only. Example: if 4 characters fit, "abcdef" gives "abcd" and
     * "ef", and the loop ends once src is empty. Empty source lines are kept as empty strings when
     * width is positive.
     */
    public ArrayList<String> StringtoMuityLine(String resString, int width) {
        Rect bound = new Rect();
        ArrayList<String> ret = new ArrayList<>();

        String[] strings = resString.split("\n");

        for (int j = 0; j < strings.length; j++) {
            int size = 0;
            String src = strings[j];

            mPaint.getTextBounds(src, 0, src.length(), bound);
            if (bound.width() < width) {
                ret.add(src);
                continue;
            }

            do {
                size = mPaint.breakText(src, true, width, null);
                // A character wider than the line still takes a line of its own, so no text is lost.
                if (size <= 0 && !src.isEmpty())
                    size = 1;
                // Reached only once src is empty, which ends the current source line.
                if (size <= 0)
                    break;

                ret.add(src.substring(0, size));
                src = src.substring(size);

            } while (size > 0);
        }
        return ret;
    }

    /**
     * mCanvas still wraps the recycled bitmap, so the provider must not draw again after this.
     */
    public void release() {
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
    }

    public int getDirtyHeight() {
        return mDirtyHeight;
    }

    public int getDirtyWIdth() {
        return mDirtyWidth;
    }

    public boolean isLoaded(){
        return mDataLoaded;
    }

}
