/*
 * A custom view that draws a horizontally scrolling strip of square, center-cropped photo
 * thumbnails. Over the strip it draws subtitle and letter time bands taken from the ImsiData
 * singleton, and a vertical play line. A single float, mProgress, sets both the strip's scroll
 * offset and the play line's x; scroll handlers and setters change it, and onDraw turns it back
 * into pixels, draws, and reports progress or a selected band's start time to the
 * PhotoStreamListener. onDown records which zone a touch hit, and the later scroll, fling and tap
 * callbacks act on that zone. The photo, selection and progress setters, onDraw and most gesture
 * callbacks synchronize on mLock, and the geometry helpers return shared rect objects that the
 * next call overwrites.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.provider.PhotoStreamProvider;
import com.fenbenix.wmsg.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

@SuppressWarnings("FieldCanBeLocal")
public class PhotoStreamView extends View {

    /**
     * Each of the three constructors calls init, so every inflation path gets the same paints,
     * sizes and gesture handling.
     */
    public PhotoStreamView(Context context) {
        super(context);
        init(context);
    }

    public PhotoStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoStreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /* Constants */
    int SIZE_DP_PLAYLINE_TRIANGLE = 3;
    final int SIZE_DP_PLAYLINE_WIDTH = 2;
    /**
     * Half-width in dp of the play line touch zone; in pixels it also sets the width of the band
     * handle zones, the handle circle radii and the size of the touch icon.
     */
    final int SIZE_DP_PLAYLINE_TOUCH = 24;
    /**
     * Vertical margin in dp above and below the thumbnail row; twice its pixel value is taken off
     * the view height to get the cell size.
     */
    final int SIZE_DP_BORDER_TOP_BOTTOM = 4;
    /**
     * Gap in dp between a thumbnail and its square cell on every side; its pixel value is also the
     * stroke width of the frame around the playing photo.
     */
    final int SIZE_DP_IMAGEPADDING = 2;

    /* Callback Interface */
    public interface PhotoStreamListener {
        /**
         * Receives the 0-based index of a tapped thumbnail; sent only when no band is selected and
         * the touch began outside every control zone.
         */
        void onTapPhoto(int index);
        /**
         * Sent from onDown on every down event, including one that lands on a control.
         */
        void onUserDown();
        /**
         * Sent from onDraw with the current mProgress while no band is selected, except on the
         * draw requested through UserRefresh.
         */
        void onChangeProgress(float progress);
        /**
         * Sent from onDraw with the selected caption's or letter's start time, on every draw while
         * one is selected.
         */
        void onChangeLetterTime(long letterTime);
    }

    /* Variables */
    private float mProgress;
    /**
     * Thumbnails in strip order; null until setPhotos or addPhoto first runs, which getPhotoCount
     * treats as empty.
     */
    private ArrayList<PhotoData> mPhotos;
    /**
     * Band being edited; when both are set, the caption is used in hit testing, drawing and
     * reporting.
     */
    private TextData mSelectedCaption;
    private TextData mSelectedLetter;
    private PhotoStreamListener mListener;

    private float mOffset;
    /**
     * Sizes from the last measure spec; zero before the first onMeasure, and the height alone sets
     * the thumbnail size.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Guards the photo list, selection, progress and touch zone shared by the gesture callbacks,
     * the setters and onDraw.
     */
    private final Object mLock = new Object();

    /**
     * Pixel values of the dp constants, computed once in init; the play line width comes from a
     * dimension resource instead.
     */
    private int mSizeBorder;
    private int mSIzePadding;
    private int mSIzePlayLineWIdth;
    private int mSIzePlayLineTouch;
    /**
     * Set by UserRefresh so the next draw skips the progress report; cleared at the end of each
     * draw that gets past the empty-list return.
     */
    private boolean mUserRefresh;
    /**
     * Zone hit by the current gesture, one of the TOUCH_RECT_ values; set in onDown and read by
     * onScroll, onFling and onSingleTapUp.
     */
    private int mTouchRect;

    /**
     * These paints change color, style and size per band while drawing, so each drawing step sets
     * what it needs before using them.
     */
    private Paint mLetterPaint;
    private Paint mLetterTextPaint;

    /**
     * Setting these flags does not invalidate, so a change shows on the next redraw.
     */
    private boolean isVisibleDeleteBtn;
    private boolean isVisiblePlayLine;
    /**
     * Reusable geometry objects created on first use; each compute helper overwrites and returns
     * the same instance, so a result must be used before that helper runs again. drawCaption also
     * uses mRectBitmapSrc to hold text bounds.
     */
    private Rect mRectBitmapSrc;
    private RectF mRectBitmapDest;
    private RectF mRectLetterDest;
    private RectF mRectLetterLeft;
    private RectF mRectLetterRight;
    private RectF mRectLetterCenter;
    private RectF mRectPlayLine;
    private Path mTrianglePath;

    /**
     * Delete icon drawn over each visible thumbnail while the delete flag is on.
     */
    private VectorDrawableCompat mCloseImage;

    /*  Touch Area Constants  */
    private final int TOUCH_RECT_NONE = -1;
    /**
     * Zone ids for mTouchRect; onDown tests the play line first and the band zones after, so a
     * band zone overrides the play line when both contain the touch.
     */
    private final int TOUCH_RECT_PLAYLINE = 0;
    private final int TOUCH_RECT_LETTER_BODY = 1;
    private final int TOUCH_RECT_LETTER_LEFT = 2;
    private final int TOUCH_RECT_LETTER_RIGHT = 3;
    
    /* Drawing Paint */
    private Paint mPlayLinePaint;
    /**
     * mIndexPaint draws the 1-based number, mViewingPaint strokes the frame around the photo under
     * the play line, and mBlankPaint fills cells whose bitmap is not loaded.
     */
    private Paint mIndexPaint;
    private Paint mViewingPaint;
    private Paint mBlankPaint;
    /**
     * Play line x in view pixels, recomputed from mProgress each draw and used by onDown for hit
     * testing.
     */
    private float mPlayLineOffset;

    /* Gesture */
    private GestureDetector mGestureDetector;
    /**
     * Animates the strip offset after a fling; computeScroll passes its current x back through
     * setOffset.
     */
    private OverScroller mScroller;

    /**
     * Sets up state, gesture handling, paints and pixel sizes; the play line and delete button
     * start hidden.
     */
    private void init(Context context){
        mProgress = 0f;
        mUserRefresh = false;

        mCloseImage = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_highlight_off_white_outline_24dp, null);

        setFocusable(false);
        setBackgroundResource(R.color.back_menu_detail_press);

        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            // Stops any running fling and picks the zone the touch belongs to. Within a band, the
            // left handle wins over the right and both win over the body where they overlap, as on
            // a band narrower than the touch size.
            @Override
            public boolean onDown(MotionEvent e) {
                synchronized (mLock){
                    mTouchRect = TOUCH_RECT_NONE;
                    mScroller.forceFinished(true);

                    if(isVisiblePlayLine){
                        // The play line can only be grabbed while it is visible.
                        if(getRectPlayLine().contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_PLAYLINE;
                        }
                    }

                    if(mSelectedCaption != null){
                        RectF rect = computeLetterDstRect(mOffset, mSelectedCaption);
                        RectF leftRect = computeSelectedLetterLeftControlRect(rect);
                        RectF rightRect = computeSelectedLetterRightControlRect(rect);
                        RectF centerRect = computeSelectedLetterCenterControlRect(rect);
                        if(leftRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_LEFT;
                        }
                        else if(rightRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_RIGHT;
                        }
                        else if(centerRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_BODY;
                        }
                    }
                    else if(mSelectedLetter != null){
                        RectF rect = computeLetterDstRect(mOffset, mSelectedLetter);
                        RectF leftRect = computeSelectedLetterLeftControlRect(rect);
                        RectF rightRect = computeSelectedLetterRightControlRect(rect);
                        RectF centerRect = computeSelectedLetterCenterControlRect(rect);
                        if(leftRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_LEFT;
                        }
                        else if(rightRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_RIGHT;
                        }
                        else if(centerRect.contains(e.getX(), e.getY())){
                            mTouchRect = TOUCH_RECT_LETTER_BODY;
                        }
                    }

                    // The listener hears the down before any zone-specific handling runs.
                    sendUserDown();
                    // SimpleOnGestureListener returns false here; onTouchEvent returns true
                    // regardless, so the rest of the gesture still arrives.
                    return super.onDown(e);
                }
            }

            // Reports a tap only when it began outside every control zone and no band is selected;
            // mTouchRect is then reset to none.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                synchronized (mLock){

                    if(mTouchRect == TOUCH_RECT_NONE){
                        // containPhoto gives -1 for a tap in padding, border or past the last
                        // photo, so nothing is sent.
                        int index = containPhoto(e.getX(), e.getY());
                        if(index >= 0 && mSelectedCaption == null && mSelectedLetter == null && mListener != null){
                            mListener.onTapPhoto(index);
                        }
                    }

                    mTouchRect = TOUCH_RECT_NONE;

                    return super.onSingleTapUp(e);
                }
            }

            // distanceX is the previous x minus the current one, so it is positive when the finger
            // moves left. With no zone it scrolls the strip; on the play line it moves the line
            // with the finger; on a band it becomes a fraction of the strip length, negated so a
            // drag right gives a positive value.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                synchronized (mLock) {
                    if(mTouchRect == TOUCH_RECT_NONE){
                        // Example: finger moves 30 px left, distanceX 30, offset 500 becomes 530,
                        // which setOffset clamps and stores as progress.
                        setOffset(mOffset + distanceX);
                    }
                    else if(mTouchRect == TOUCH_RECT_PLAYLINE){
                        setPlayLineOffset(mPlayLineOffset - distanceX);
                    }
                    else if(mSelectedCaption != null || mSelectedLetter != null){

                        // Example: strip 2000 px, drag 100 px right, distanceX −100, len −0.05, so
                        // moveTime receives 0.05.
                        if(mTouchRect == TOUCH_RECT_LETTER_BODY){
                            /* Time shift */
                            float len = distanceX / getWholeLength();
                            if(mSelectedCaption != null){
                                mSelectedCaption.moveTime(-len);
                            }
                            else if(mSelectedLetter != null){
                                mSelectedLetter.moveTime(-len);
                            }
                        }
                        else if(mTouchRect == TOUCH_RECT_LETTER_LEFT){
                            /* Start Time */
                            float len = distanceX / getWholeLength();
                            if(mSelectedCaption != null){
                                mSelectedCaption.addStartTime(-len);
                            }
                            else if(mSelectedLetter != null){
                                mSelectedLetter.addStartTime(-len);
                            }
                        }
                        else if(mTouchRect == TOUCH_RECT_LETTER_RIGHT){
                            /* End Time */
                            float len = distanceX / getWholeLength();
                            if(mSelectedCaption != null){
                                mSelectedCaption.addEndTime(-len);
                            }
                            else if(mSelectedLetter != null){
                                mSelectedLetter.addEndTime(-len);
                            }
                        }
                    }

                    // Redraws so onDraw recomputes offsets from the new progress and reports it.
                    invalidate();
                    return true;
                }
            }

            // Flings only when the gesture began outside every zone, starting at the current
            // offset with the reversed x velocity; computeScroll applies each step.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if(mTouchRect == TOUCH_RECT_NONE){
                    mScroller.forceFinished(true);
                    // The scroller's x bound is the whole strip length, and setOffset clamps each
                    // step further to the last full view.
                    mScroller.fling((int)mOffset, 0, (int)-velocityX, 0, 0, getWholeLength(), 0, mViewHeight, 0, 0);
                    ViewCompat.postInvalidateOnAnimation(PhotoStreamView.this);
                }
                return true;
            }
        });

        // These pixel sizes are fixed at init; the thumbnail size itself comes from the measured
        // height at draw time.
        mSIzePlayLineWIdth = getResources().getDimensionPixelSize(R.dimen.edit_menu_back_frame_width);
        mSIzePlayLineTouch = AndroidUtils.DpToPixel(getContext(), SIZE_DP_PLAYLINE_TOUCH);
        mSIzePadding = AndroidUtils.DpToPixel(getContext(), SIZE_DP_IMAGEPADDING);
        mSizeBorder = AndroidUtils.DpToPixel(getContext(), SIZE_DP_BORDER_TOP_BOTTOM);

        mOffset = 0f;
        mViewWidth = 0;
        mViewHeight = 0;
        mTouchRect = TOUCH_RECT_NONE;
        mPlayLineOffset = 0;

        // The accent color is shared by the playing-photo frame and the band paint.
        int color = ContextCompat.getColor(getContext(), R.color.accent);
        mPlayLinePaint = new Paint();
        mPlayLinePaint.setStrokeWidth(mSIzePlayLineWIdth);
        mPlayLinePaint.setAntiAlias(false);
        mPlayLinePaint.setStyle(Paint.Style.FILL);

        mIndexPaint = new Paint();
        mIndexPaint.setColor(ContextCompat.getColor(getContext(), R.color.disabled_white_text));
        mIndexPaint.setAntiAlias(false);
        mIndexPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mIndexPaint.setTextAlign(Paint.Align.CENTER);

        mViewingPaint = new Paint();
        mViewingPaint.setColor(color);
        mViewingPaint.setStrokeWidth(mSIzePadding);
        mViewingPaint.setAntiAlias(false);
        mViewingPaint.setStyle(Paint.Style.STROKE);

        mLetterPaint = new Paint();
        mLetterPaint.setColor(color);
        mLetterPaint.setAntiAlias(false);
        mLetterPaint.setStyle(Paint.Style.FILL);

        mBlankPaint = new Paint();
        mBlankPaint.setColor(Color.BLACK);
        mBlankPaint.setAntiAlias(false);
        mBlankPaint.setStyle(Paint.Style.FILL);

        mLetterTextPaint = new Paint();
        mLetterTextPaint.setAntiAlias(true);
        mLetterTextPaint.setStyle(Paint.Style.FILL);

        isVisiblePlayLine = false;
        isVisibleDeleteBtn = false;

    }

    /**
     * Passes every event to the gesture detector and claims it, so the view keeps receiving the
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        return true;
    }

    /**
     * Keeps the spec sizes whatever the mode, and they drive all geometry; the measured dimensions
     * still come from the super call.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        mViewWidth = w;
        mViewHeight = h;
    }

    /**
     * The framework calls this while drawing; as long as the fling runs, the scroller's x goes
     * into progress via setOffset and another frame is requested.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if(mScroller.computeScrollOffset()){
            setOffset(mScroller.getCurrX());
            ViewCompat.postInvalidateOnAnimation(PhotoStreamView.this);
        }
    }

    /**
     * Draws the strip, band overlays and play line, then reports position to the listener. It
     * first turns mProgress into pixel offsets, so zone tests in onDown use the values of the last
     * draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (mLock){
            int count = getPhotoCount();
            // An empty strip is painted a new random color on every draw; nothing is reported and
            // mUserRefresh is not cleared.
            if(count == 0){
                Random rnd = new Random();
                // set random color
                canvas.drawRGB(rnd.nextInt(256),rnd.nextInt(256),rnd.nextInt(256));
                return;
            }

            mOffset = getOffset();
            mPlayLineOffset = getPlayLineOffset();
            int playingIndex = getIndex(mOffset + mPlayLineOffset);
            boolean isImageReady = true;
            //  bitmap
            PhotoStreamProvider provider = PhotoStreamProvider.getInstance(getContext().getApplicationContext());
            // Starts at the first cell the offset reaches, skips cells ending left of the view and
            // stops at the first one starting past its right edge.
            for(int index = getIndex(mOffset); index < count; index++){
                Bitmap image = provider.get(mPhotos.get(index).getPath());
                RectF dstRect = computeBitmapDstRect(index, mOffset);
                if(dstRect.right < 0){
                    continue;
                }
                else if(dstRect.left >= mViewWidth) {
                    break;
                }

                if(image != null && !image.isRecycled()){
                    // The center-cropped square source fills the square cell without stretching.
                    canvas.drawBitmap(image, computeBitmapSrcRect(image), dstRect, null);
                }
                else{
                    canvas.drawRect(dstRect, mBlankPaint);
                    isImageReady = false;
                }

                /*  index  */
                canvas.drawText(String.format(Locale.US, "%d", (index + 1)), dstRect.centerX(), dstRect.top + mIndexPaint.getTextSize() + 5, mIndexPaint);


                /* viewing picture frame */
                if(playingIndex == index && isVisiblePlayLine){
                    canvas.drawRect(dstRect, mViewingPaint);
                }

                // Insetting by a quarter on each side makes the icon cover the middle half of each
                // thumbnail.
                if(isVisibleDeleteBtn){
                    float quarterW = dstRect.width() / 4;
                    float quarterH = dstRect.height() / 4;
                    mCloseImage.setBounds((int)(dstRect.left + quarterW), (int)(dstRect.top + quarterH)
                            , (int)(dstRect.right - quarterW), (int)(dstRect.bottom - quarterH));
                    mCloseImage.draw(canvas);
                }
            }

            /* Selected Letter */
            if(mSelectedCaption != null){
                drawSelectLetter(canvas, mSelectedCaption, mOffset);
            }
            else if(mSelectedLetter != null){
                drawSelectLetter(canvas, mSelectedLetter, mOffset);
            }

            /* Letter for ImsiData */
            TextData imsiLetter = ImsiData.getInstance().getLetter();
            // The ImsiData letter is drawn as a translucent accent band at the top, only while no
            // letter is selected.
            if(imsiLetter != null && mSelectedLetter == null){
                int color = ContextCompat.getColor(getContext(), R.color.accent_trans);
                drawCaption(canvas, imsiLetter, mOffset, color, true);
            }

            /* SubTitle */
            if(mSelectedLetter == null){
                // Subtitles are hidden while a letter is selected; the selected caption is skipped
                // because drawSelectLetter has already drawn it.
                for(SubTitleData data : ImsiData.getInstance().getSubtitles()){
                    if(data != mSelectedCaption){
                        drawCaption(canvas, data, mOffset, 0x88000000, false);
                    }
                }
            }

            /* playbar */
            if(isVisiblePlayLine){
                // The line is drawn at twice the dimension resource width across the full view
                // height.
                mPlayLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.back_teal));
                mPlayLinePaint.setStrokeWidth(mSIzePlayLineWIdth * 2);
                canvas.drawLine(mPlayLineOffset, 0, mPlayLineOffset, mViewHeight, mPlayLinePaint);
            }

            /* send progress */
            if(mListener != null){
                // With no selection, progress is reported each draw unless UserRefresh asked for
                // this one; with a selection, the start time is reported instead.
                if(mSelectedCaption == null && mSelectedLetter == null){
                    if(!mUserRefresh){
                        mListener.onChangeProgress(getProgress());
                    }
                }
                else if(mSelectedCaption != null){
                    mListener.onChangeLetterTime(mSelectedCaption.getStartTime());
                }
                else if(mSelectedLetter != null){
                    mListener.onChangeLetterTime(mSelectedLetter.getStartTime());
                }
            }

            if(!isImageReady){
                // Keeps redrawing every 100 ms while any visible thumbnail is still loading.
                postInvalidateDelayed(100);
            }

            // Only the one draw after UserRefresh stays quiet.
            mUserRefresh = false;
        }
    }

    /**
     * Draws one band as a colored strip holding its text cut to the band width. Its x range comes
     * from its times, clipped at the strip's end; with up set its bottom sits at the thumbnail
     * size in y, otherwise it is centered on the caption's scaled y below the row's top.
     */
    private void drawCaption(Canvas canvas, TextData letter, float offset, int color, boolean up){
        if(letter == null){
            return;
        }

        // The rect holds text bounds here; computeBitmapSrcRect overwrites it per thumbnail, and
        // each use reads it before the next.
        if(mRectBitmapSrc == null){
            mRectBitmapSrc = new Rect();
        }

        /* for selected caption */
        RectF dstRect = computeLetterDstRect(offset, letter);

        /* canvas area for letter */
        float endCanvas = getWholeLength() - mOffset;
        // endCanvas is the strip's end in view pixels, so a band running past the last photo stops
        // with it.
        dstRect.right = dstRect.right > endCanvas ? endCanvas : dstRect.right;

        // The size is set first, so the text is cut to the band at this caption's own size.
        mLetterTextPaint.setTextSize(getLetterTextSize(letter));
        // The band's visible width is the budget for the single-line text.
        String text = textToSingleLine(mLetterTextPaint, letter.getText(), dstRect.width());

        mLetterTextPaint.setColor(letter.getColor());
        // The bounds of the cut text set the band height, so a band is only as tall as its text.
        mLetterTextPaint.getTextBounds(text, 0, text.length(), mRectBitmapSrc);
        if(up) {
            dstRect.top = getImageSize() - mRectBitmapSrc.height();
        }
        else{
            dstRect.top += getLetterPosY(letter) - mRectBitmapSrc.height() / 2;
        }
        dstRect.bottom = dstRect.top + mRectBitmapSrc.height();

        mLetterPaint.setColor(color);
        mLetterPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(dstRect, mLetterPaint);
        // Subtracting the bounds' left and top, where top is negative above the baseline, puts the
        // text box at the band's top-left corner.
        canvas.drawText(text, dstRect.left - mRectBitmapSrc.left, dstRect.top - mRectBitmapSrc.top, mLetterTextPaint);
    }

    /**
     * Marks the band being edited: darkens the strip on both sides, outlines it in white, draws a
     * handle circle at each end at mid-height and a touch icon at its center. The outer circle
     * radius is half the touch size, matching the width of the handle zones onDown tests.
     */
    private void drawSelectLetter(Canvas canvas, TextData letter, float offset){
        if(letter == null){
            return;
        }

        RectF dstRect = computeLetterDstRect(offset, letter);
        float endCanvas = getWholeLength() - mOffset;
        dstRect.right = (dstRect.right > endCanvas)? endCanvas : dstRect.right;

        mLetterPaint.setColor(0xBB000000);
        mLetterPaint.setStyle(Paint.Style.FILL);
        // Dims from the view's left edge to the band start and from the band end to the strip end,
        // at the band's height.
        canvas.drawRect(0, dstRect.top, dstRect.left, dstRect.bottom, mLetterPaint);
        canvas.drawRect(dstRect.right, dstRect.top, endCanvas, dstRect.bottom, mLetterPaint);

        mLetterPaint.setStrokeWidth(5);
        mLetterPaint.setColor(Color.WHITE);
        mLetterPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(dstRect.left, dstRect.top, dstRect.right, dstRect.bottom, mLetterPaint);

        mLetterPaint.setColor(ContextCompat.getColor(getContext(), R.color.accent_trans));
        mLetterPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(dstRect.left, mViewHeight / 2, mSIzePlayLineTouch / 2, mLetterPaint);
        canvas.drawCircle(dstRect.right, mViewHeight / 2, mSIzePlayLineTouch / 2, mLetterPaint);

        mLetterPaint.setColor(ContextCompat.getColor(getContext(), R.color.accent));
        canvas.drawCircle(dstRect.left, mViewHeight / 2, mSIzePlayLineTouch / 3, mLetterPaint);
        canvas.drawCircle(dstRect.right, mViewHeight / 2, mSIzePlayLineTouch / 3, mLetterPaint);

        // The icon square is twice the touch size wide, the same width as the body drag zone.
        VectorDrawableCompat touchIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_touch_app_white_24dp, null);
        if(touchIcon != null){
            touchIcon.setTint(ContextCompat.getColor(getContext(), R.color.primary_trans));
            touchIcon.setBounds((int)dstRect.centerX() - mSIzePlayLineTouch, (int)dstRect.centerY() - mSIzePlayLineTouch, (int)dstRect.centerX() + mSIzePlayLineTouch, (int)dstRect.centerY() + mSIzePlayLineTouch);
            touchIcon.draw(canvas);
        }
    }
    
    /**
     * Index of the thumbnail under the point, or -1 when none contains it; the search starts at
     * the first visible cell.
     */
    private int containPhoto(float x, float y){
        int count = getPhotoCount();

        for(int index = getIndex(mOffset); index < count; index++){
            RectF rect = computeBitmapDstRect(index, mOffset);
            if(rect.contains(x, y)){
                return index;
            }
        }

        return -1;
    }

    /**
     * Distance the play line can travel: the whole strip when it fits the view, else the view
     * width; 3 cells of 96 px in a 1000 px view give 288.
     */
    private int getMaxLength(){
        int photoLen = getWholeLength();
        return (photoLen > mViewWidth) ? mViewWidth : photoLen;
    }

    private float getPlayLineOffsetByPhotoIndex(int index){
        /* change to progress */
        float left = index * getImageRectSize();
        float wholeLength = getWholeLength();
        return left * getMaxLength() / wholeLength;
    }

    /**
     * Turns a pixel offset into progress. When the strip fits the view, progress is left alone;
     * otherwise the offset is clamped to 0..(whole − view) and divided by that range: whole 2000,
     * view 1000, offset 1200 clamps to 1000, progress 1.
     */
    private void setOffset(float offset){

        float wholeLength = getWholeLength();
        float canvasRight = getMaxLength();

        if(wholeLength <= 0)
            return;

        if(wholeLength <= mViewWidth)
            return;

        // An offset that would show blank space past the last photo is pulled back to the last
        // full view.
        offset = (wholeLength - offset < mViewWidth)? wholeLength - mViewWidth : offset;
        offset = (offset < 0)?0 : offset;
        mProgress = offset / (wholeLength - canvasRight);
    }

    /**
     * Inverse of setOffset: 0 when the strip fits the view, otherwise progress × (whole − view)
     * clamped to the same range, so progress outside 0..1 still gives an offset inside the strip.
     */
    private float getOffset(){
        float wholeLength = getWholeLength();
        float canvasRight = getMaxLength();
        float offset = 0f;

        if(wholeLength <= 0)
            return offset;

        if(wholeLength <= mViewWidth)
            return offset;

        offset = mProgress * (wholeLength - canvasRight);
        offset = (wholeLength - offset < mViewWidth)? wholeLength - mViewWidth : offset;
        offset = (offset < 0)?0 : offset;

        return offset;
    }

    /**
     * Clamps the line x to 0..getMaxLength and stores it as progress; getOffset reads the same
     * progress, so on a long strip moving the line also scrolls the photos: line at 500 of 1000
     * gives progress 0.5 and, for a 2000 px strip, offset 500.
     */
    private void setPlayLineOffset(float offset){
        float canvasRight = getMaxLength();
        offset = (offset < 0) ? 0 : offset;
        mProgress = ((offset > canvasRight) ? canvasRight : offset) / canvasRight;
    }

    /**
     * Progress × getMaxLength, clamped to the same range.
     */
    private float getPlayLineOffset(){
        float canvasRight = getMaxLength();
        float offset = mProgress * canvasRight;
        offset = (offset < 0)? 0 : offset;
        offset = (offset > canvasRight)? canvasRight : offset;
        return offset;
    }

    /**
     * Scales the stored size from slide width to thumbnail size, then triples it; integer division
     * truncates before the multiply: image 96, size 48, slide width 720 gives 4608 / 720 = 6, then
     * 18.
     */
    private int getLetterTextSize(TextData letter){
        return (getImageSize() * letter.getTextSize() / Configure.SLIDE_VIEW_WIDTH) * 3;
    }

    /**
     * Scales the caption's y from slide height to thumbnail size.
     */
    private float getLetterPosY(TextData letter){
        return (getImageSize() * letter.getPosY() / Configure.SLIDE_VIEW_HEIGHT);
    }

    /**
     * Joins the lines with no separator, subtracting each kept line's width from the budget; the
     * first line that does not fit is cut by breakText to the remaining width, and the result is
     * returned. Budget 100 with widths 60 and 50 keeps the first, leaves 40 and cuts the second to
     * fit 40.
     */
    private String textToSingleLine(Paint paint, String text, float maxWidth){
        StringBuilder sb  = new StringBuilder();
        Rect bounds = new Rect();
        String lines[]  = text.split("\n");
        for(int i = 0 ; i < lines.length; i++) {
            paint.getTextBounds(lines[i], 0, lines[i].length(), bounds);
            if(bounds.width() >= maxWidth) {
                int len = paint.breakText(lines[i], true, maxWidth, null);
                // When not even one character fits, len is 0 and the line is dropped.
                if (len > 0) {
                    sb.append(lines[i].substring(0, len));
                }
                return sb.toString();
            }
            else{
                sb.append(lines[i]);
                maxWidth -= bounds.width();
            }
        }
        return sb.toString();
    }

    /**
     * Maps start and end times to x as fractions of the total duration across the whole strip,
     * minus the offset; y spans the thumbnail row. Duration 10000, start 2500, strip 2000, offset
     * 300 gives left 200.
     */
    private RectF computeLetterDstRect(float offset, TextData caption){
        if(mRectLetterDest == null){
            mRectLetterDest = new RectF();
        }

        float wholeLength = getWholeLength();
        long totalDuration = ImsiData.getInstance().getDuration();
        long startTime = caption.getStartTime();
        long endTime = caption.getEndTime();

        int size = getImageSize();
        float left = ((float)startTime / totalDuration) * wholeLength - offset;
        float right = ((float)endTime / totalDuration) * wholeLength - offset;
        float top = mSizeBorder + mSIzePadding;
        mRectLetterDest.set(left, top, right, top + size);

        return mRectLetterDest;
    }

    /**
     * Body drag zone: twice the touch size wide around the band center, at the band's height.
     */
    private RectF computeSelectedLetterCenterControlRect(RectF dstRect){
        if(mRectLetterCenter == null){
            mRectLetterCenter = new RectF();
        }

        mRectLetterCenter.set(dstRect.centerX() - mSIzePlayLineTouch, dstRect.top, dstRect.centerX() + mSIzePlayLineTouch, dstRect.bottom);

        return mRectLetterCenter;
    }

    /**
     * Left handle zone, one touch size wide, centered on the band start.
     */
    private RectF computeSelectedLetterLeftControlRect(RectF dstRect){
        if(mRectLetterLeft == null){
            mRectLetterLeft = new RectF();
        }

        mRectLetterLeft.set(dstRect.left - mSIzePlayLineTouch / 2, dstRect.top, dstRect.left + mSIzePlayLineTouch / 2, dstRect.bottom);

        return mRectLetterLeft;
    }

    /**
     * Right handle zone, one touch size wide, centered on the band end.
     */
    private RectF computeSelectedLetterRightControlRect(RectF dstRect){
        if(mRectLetterRight == null){
            mRectLetterRight = new RectF();
        }

        mRectLetterRight.set(dstRect.right - mSIzePlayLineTouch / 2, dstRect.top, dstRect.right + mSIzePlayLineTouch / 2, dstRect.bottom);

        return mRectLetterRight;
    }

    /**
     * Largest centered square of the bitmap: 400×300 gives left 50, right 350, top 0, bottom 300.
     */
    private Rect computeBitmapSrcRect(Bitmap bitmap){
        if(mRectBitmapSrc == null){
            mRectBitmapSrc = new Rect();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int left = 0;
        int top = 0;
        int right = width;
        int bottom = height;
        if(width > height){
            /* Center Crop for width */
            left = (width - height) / 2;
            right = left + height;
        }
        else if(width < height){
            /* Center Crop for height */
            top = (height - width) / 2;
            bottom = top + width;
        }
        mRectBitmapSrc.set(left, top, right, bottom);

        return mRectBitmapSrc;
    }

    /**
     * A cell starts at index × cell size in content pixels and the image is inset by the padding:
     * cell 104, padding 4, index 2, offset 50 gives left 162, right 258.
     */
    private RectF computeBitmapDstRect(int index, float offset){
        if(mRectBitmapDest == null){
            mRectBitmapDest = new RectF();
        }

        int imageRect = getImageRectSize();

        int size = getImageSize();
        float left = index * imageRect - offset + mSIzePadding;
        float right = left + size;
        float top = mSizeBorder + mSIzePadding;
        float bottom = top + size;
        mRectBitmapDest.set(left, top, right, bottom);

        return mRectBitmapDest;
    }

    /**
     * Touch zone one touch size on each side of the play line, full height, using the line x from
     * the last draw.
     */
    private RectF getRectPlayLine(){
        if(mRectPlayLine == null){
            mRectPlayLine = new RectF();
        }

        float left = mPlayLineOffset - mSIzePlayLineTouch;
        float right = mPlayLineOffset + mSIzePlayLineTouch;
        float bottom = mViewHeight;
        mRectPlayLine.set(left, 0, right, bottom);

        return mRectPlayLine;
    }

    /**
     * Thumbnail side: cell minus padding on both sides.
     */
    private int getImageSize() {
        return getImageRectSize() - (mSIzePadding * 2);
    }

    private int getPhotoCount(){
        return mPhotos == null ? 0 : mPhotos.size();
    }

    /**
     * Strip length in content pixels, one square cell per photo.
     */
    private int getWholeLength(){
        return getImageRectSize() * getPhotoCount();
    }

    /**
     * Cell at a content x, clamped to 0..count−1; with no photos the clamp yields −1.
     */
    private int getIndex(float curOffset){
        int index = (int)(curOffset / getImageRectSize());
        if(index < 0){
            index = 0;
        }
        else if(index >= getPhotoCount()){
            index = getPhotoCount() - 1;
        }

        return index;
    }

    private void sendUserDown(){
        if(mListener != null){
            mListener.onUserDown();
        }
    }

    private Path getTrianglePath(){
        if(mTrianglePath == null){
            mTrianglePath = new Path();
            mTrianglePath.setFillType(Path.FillType.EVEN_ODD);
        }

        mTrianglePath.reset();
        mTrianglePath.moveTo(0, 0);
        mTrianglePath.lineTo(-0.5f, 1);
        mTrianglePath.lineTo(0.5f, 1);
        mTrianglePath.close();

        return mTrianglePath;
    }


    public int size(){
        return (mPhotos == null)? 0 : mPhotos.size();
    }

    /**
     * Copies the photos into a new list, so later changes to the caller's list do not reach the
     * view; null is ignored and keeps the current photos.
     */
    public void setPhotos(ArrayList<PhotoData> photos){
        synchronized (mLock){
            if(photos != null){
                mPhotos = new ArrayList<>();
                mPhotos.addAll(photos);
                invalidate();
            }
        }
    }

    /**
     * Appends a photo and jumps to the end: setOffset clamps Float.MAX_VALUE to the last full
     * view, giving progress 1, unless the strip still fits the view, where progress stays as it
     * is.
     */
    public void addPhoto(String path){
        synchronized (mLock){
            if(mPhotos == null){
                mPhotos = new ArrayList<>();
            }

            mPhotos.add(new PhotoData(path));
            setOffset(Float.MAX_VALUE);
            invalidate();
        }
    }

    /**
     * ArrayList.remove throws for an index outside the list; returns the count left, 0 with no
     * list. Progress is kept, and the next draw clamps the offset to the shorter strip.
     */
    public int removePhoto(int index){
        synchronized (mLock){
            if(mPhotos != null){
                mPhotos.remove(index);
                invalidate();
            }
            return (mPhotos == null)? 0 : mPhotos.size();
        }
    }

    /**
     * Empties the list but keeps the same list object.
     */
    public void clear(){
        synchronized (mLock){
            if(mPhotos != null){
                mPhotos.clear();
                invalidate();
            }
        }
    }

    /**
     * Returns the live list, not a copy; changes through it bypass mLock and do not invalidate.
     */
    public ArrayList<PhotoData> getPhotos() {
        return mPhotos;
    }

    /**
     * Selecting a caption hides the play line and clearing it shows the line again, whatever the
     * letter selection holds.
     */
    public void setSelectedCaption(TextData caption) {
        synchronized (mLock){
            if(caption == null){
                mSelectedCaption = null;
                isVisiblePlayLine = true;
            }
            else {
                mSelectedCaption = caption;
                isVisiblePlayLine = false;
            }
            invalidate();
        }
    }

    public void setSelectedLetter(TextData letter){
        synchronized (mLock){
            if(letter == null){
                mSelectedLetter = null;
                isVisiblePlayLine = true;
            }
            else {
                mSelectedLetter = letter;
                isVisiblePlayLine = false;
            }
            invalidate();
        }
    }

    /**
     * Stores progress without invalidating; it takes effect on the next draw.
     */
    public void setProgress(float progress) {
        synchronized (mLock){
            mProgress = progress;
        }
    }

    /**
     * Requests a redraw that skips onChangeProgress; the flag is cleared at the end of the next
     * non-empty draw.
     */
    public void UserRefresh(){
        mUserRefresh = true;
        invalidate();
    }

    /**
     * Square cell side: view height minus the top and bottom border.
     */
    private int getImageRectSize(){
        return mViewHeight - (mSizeBorder * 2);
    }

    public float getProgress() {
        return mProgress;
    }

    public TextData getSelectedCaption() {
        return mSelectedCaption;
    }

    public TextData getSelectedLetter() {
        return mSelectedLetter;
    }

    public void setListener(PhotoStreamListener listener) {
        this.mListener = listener;
    }

    /**
     * Does not invalidate; the icons appear or disappear on the next draw.
     */
    public void setVisibleDeleteBtn(boolean visibleDeleteBtn) {
        isVisibleDeleteBtn = visibleDeleteBtn;
    }

    /**
     * Also turns play line hit testing in onDown on or off; does not invalidate.
     */
    public void setVisiblePlayLine(boolean visiblePlayLine) {
        isVisiblePlayLine = visiblePlayLine;
    }
}
