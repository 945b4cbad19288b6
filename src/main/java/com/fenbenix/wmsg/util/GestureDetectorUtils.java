/*
 * Turns raw touch events into tap, drag, pinch-scale and two-finger-rotation callbacks for a
 * listener. The owner forwards each MotionEvent to onTouchEvent, which feeds the platform
 * GestureDetector. That detector calls back into this class, and onScroll chooses between a
 * one-finger move and a two-finger scale and rotate. mTouchMode locks the gesture kind for a whole
 * touch sequence. The final ACTION_UP resets the mode along with the distance and angle baselines.
 */
package com.fenbenix.wmsg.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDetectorUtils implements GestureDetector.OnGestureListener {

    public interface OnGestureListener {
        void onDown(float x, float y);

        void onTab(float x, float y);

        void onUP();

        void onRotate(double degree, float mid_x, float mid_y);

        void onScale(double scale);

        void onMove(float x, float y);
    }

    /**
     * Once a sequence enters SINGLE or DOUBLE it stays there until reset, so a drag that gains a
     * second finger keeps dragging and a pinch that loses one does not start dragging.
     */
    private final int TOUCH_MODE_NONE = 0;
    private final int TOUCH_MODE_DOUBLE = 1;
    private final int TOUCH_MODE_SINGLE = 2;

    private GestureDetector mGestureDetector;
    private OnGestureListener mListener;

    private int mTouchMode;
    private double mDoubleTouchDistance;
    private double mDoubleTouchDegree;

    public GestureDetectorUtils(Context context, OnGestureListener listener) {
        mGestureDetector = new GestureDetector(context, this);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        // getAction() is not masked, so only the last finger's ACTION_UP matches; a pointer-up
        // event carries the pointer index, differs from ACTION_UP, and leaves the mode unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                init();

                if (mListener != null)
                    mListener.onUP();
                break;
        }

        // Always returns true, so an owner that passes this result on keeps getting the rest of
        // the sequence.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (mListener != null)
            mListener.onDown(e.getX(), e.getY());

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mListener != null)
            mListener.onTab(e.getX(), e.getY());

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2.getPointerCount() > 1) {
            if (TOUCH_MODE_SINGLE == mTouchMode)
                return false;

            float x1 = e2.getX(0);
            float y1 = e2.getY(0);
            float x2 = e2.getX(1);
            float y2 = e2.getY(1);

            float mid_x = (x1 + x2) / 2;
            float mid_y = (y1 + y2) / 2;

            // The first two-finger scroll only locks DOUBLE mode; measuring starts with the next
            // event.
            if (mTouchMode == TOUCH_MODE_NONE) {
                mTouchMode = TOUCH_MODE_DOUBLE;
                return false;
            }

            // Scale is incremental, the ratio to the previous event's distance rather than to the
            // start. Example: a gap of 100 then 120 gives onScale(1.2), and 120 becomes the new
            // baseline. A stored distance of exactly 0 counts as no baseline yet.
            if (mDoubleTouchDistance == 0) {
                mDoubleTouchDistance = Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
            } else {
                double distance = ((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1));
                distance = Math.sqrt(distance);
                double scale = distance / mDoubleTouchDistance;

                if (mListener != null)
                    mListener.onScale(scale);

                mDoubleTouchDistance = Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
            }

            if (mDoubleTouchDegree == 0) {
                mDoubleTouchDegree = getAngle(x1, y1, x2, y2);
            } else {
                // Rotation is likewise the change since the previous event, previous angle minus
                // current, in degrees, reported with the pointers' midpoint.
                double degree = getAngle(x1, y1, x2, y2);
                degree = mDoubleTouchDegree - degree;
                if (mListener != null)
                    mListener.onRotate(degree, mid_x, mid_y);

                mDoubleTouchDegree = getAngle(x1, y1, x2, y2);
            }
        } else {
            if (TOUCH_MODE_DOUBLE == mTouchMode)
                return false;
            mTouchMode = TOUCH_MODE_SINGLE;

            if (mListener != null)
                mListener.onMove(distanceX, distanceY);
        }

        return false;
    }

    private double getAngle(float xTouch1, float yTouch1, float xTouch2, float yTouch2) {
        // atan2 gets dx first and dy second. So 0 degrees means the second pointer is straight
        // below the first on screen, and 90 means straight to its right. Results range from -180
        // to 180.
        return Math.atan2(xTouch2 - xTouch1, yTouch2 - yTouch1) * 180 / Math.PI;
    }

    private void init() {
        mTouchMode = TOUCH_MODE_NONE;
        mDoubleTouchDistance = 0;
        mDoubleTouchDegree = 0;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
