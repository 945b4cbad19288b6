/*
 * Pairs a music item with a start and end time; the end time starts at the item's full duration in
 * milliseconds.
 */
package com.fenbenix.wmsg.data;

import com.fenbenix.wmsg.music.MusicItem;

public class MusicData {
    private final MusicItem mItem;
    private int mStartTime;
    private int mEndTime;

    /**
     * item must be non-null here because its duration is read, so the null check in getFile is
     * reached only if that changes.
     */
    public MusicData(MusicItem item) {
        mItem = item;
        mStartTime = 0;
        mEndTime = item.getDurationMS();
    }

    public String getFile() {
        if(mItem == null) return null;
        return mItem.getFilePath();
    }

    public int getEndTime() {
        return mEndTime;
    }

    public MusicItem getItem() {
        return mItem;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public void setEndTime(int time) {
        mEndTime = time;
    }

    public void setStartTimeMS(int time) {
        mStartTime = time;
    }
}
