/*
 * A text layer with style settings (size, fill color, outline color and width, typeface,
 * alignment, speed) and a start and end time within the project. Every time edit clamps against
 * ImsiData.getInstance().getDuration(), so the shared project must already hold the right
 * duration. Style setters set mDataUpdate; a consumer checks isKeyUpdate and clears it with
 * keyUpdated.
 */
package com.fenbenix.wmsg.data;

import android.graphics.Color;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.data.GlImageData;

public class TextData extends GlImageData {
    protected String mText;
    protected int mSpeed;
    protected int mTextSize;
    protected int mColor;
    protected int mColorOut;
    protected int mStrokeWidthOut;
    protected String mTypefaceName;
    protected int mAlign;
    protected long mStartTime;
    protected long mEndTime;

    protected boolean mDataUpdate;

    public TextData(String text) {
        super(text);
        mText = text;
        mSpeed = Configure.DEFAULT_LETTER_ANIM_SPEED;
        mTextSize = 60;
        mColor = Color.WHITE;
        mColorOut = Color.BLACK;
        mStrokeWidthOut = 5;
        mTypefaceName = null;
        mAlign = 1;
        mStartTime = 0;
        // -1 marks an unset end time; addEndTime lifts it to at least mStartTime + 1000.
        mEndTime = -1;
        mDataUpdate = true;
    }

    /**
     * Clamps to 0..duration without touching the end time; for example, with duration 10000, start
     * 9000 plus 2000 becomes 10000.
     */
    public void addStartTime(long time) {
        time += mStartTime;
        if(time < 0) time = 0;
        else if(time > ImsiData.getInstance().getDuration()) time = ImsiData.getInstance().getDuration();
        mStartTime = time;
    }

    /**
     * The float is a fraction of the project duration: 0.1 of 10000 shifts the start by 1000.
     */
    public void addStartTime(float time) {
        time *= ImsiData.getInstance().getDuration();
        addStartTime((long)time);
    }

    /**
     * Keeps at least 1000 between start and end, for example start 2000, end 2500, adding 0 gives
     * 3000. Otherwise the end is capped at the duration.
     */
    public void addEndTime(long time) {
        time += mEndTime;

        long duration = ImsiData.getInstance().getDuration();

        if(time < mStartTime + 1000) time = mStartTime + 1000;
        else if(time > duration) time = duration;
        mEndTime = time;
    }

    public void addEndTime(float time) {
        time *= ImsiData.getInstance().getDuration();
        addEndTime((long)time);
    }

    /**
     * Shifts both ends while keeping the length. A move past 0 pins the range to start at 0, so
     * 500..2500 moved by -1000 becomes 0..2000. A move past the duration pins the end to it, so
     * 8000..9500 moved by 1000 with duration 10000 becomes 8500..10000.
     */
    public void moveTime(long time) {
        long startTime = mStartTime + time;
        long endTime = mEndTime + time;

        long duration = ImsiData.getInstance().getDuration();

        if(startTime < 0) {
            endTime = mEndTime - mStartTime;
            startTime = 0;
            mEndTime = endTime;
            mStartTime = startTime;
        } else if(endTime > duration) {
            startTime = mStartTime + duration - mEndTime;
            endTime = duration;
            mEndTime = endTime;
            mStartTime = startTime;
        } else {
            mStartTime = startTime;
            mEndTime = endTime;
        }
    }

    /**
     * Converts a fraction of the project duration into an absolute shift.
     */
    public void moveTime(float time) {
        time *= ImsiData.getInstance().getDuration();
        moveTime((long)time);
    }

    /**
     * True only for non-null, non-empty text.
     */
    public boolean checkString() {
        if(mText != null && mText.length() > 0) return true;
        else return false;
    }

    @Override
    protected void changeValues() {

    }

    public int getAlign() {
        return mAlign;
    }

    public int getColor() {
        return mColor;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getOutColor() {
        return mColorOut;
    }

    public int getOutWidth() {
        return mStrokeWidthOut;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getText() {
        return mText;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public String getTypeFaceName() {
        return mTypefaceName;
    }

    public boolean isKeyUpdate() {
        return mDataUpdate;
    }

    public void keyRefresh() {
        mDataUpdate = true;
    }

    public void keyUpdated() {
        mDataUpdate = false;
    }

    /**
     * Alignment, speed and the plain time setters do not set mDataUpdate.
     */
    public void setAlign(int align) {
        mAlign = align;
    }

    public void setColor(int color) {
        mColor = color;
        mDataUpdate = true;
    }

    public void setEndtime(long endTime) {
        mEndTime = endTime;
    }

    public void setOutColor(int outColor) {
        mColorOut = outColor;
        mDataUpdate = true;
    }

    public void setOutWidth(int outWidth) {
        mStrokeWidthOut = outWidth;
        mDataUpdate = true;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setText(String text) {
        this.mText = text;
        mDataUpdate = true;
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        mDataUpdate = true;
    }

    public void setTypeface(String typefaceName) {
        mTypefaceName = typefaceName;
        mDataUpdate = true;
    }
}
