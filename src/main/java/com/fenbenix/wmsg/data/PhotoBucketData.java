/*
 * Holds one photo bucket's id, display name, item count and media id, set once in the constructor
 * and only read afterwards.
 */
package com.fenbenix.wmsg.data;

public class PhotoBucketData {
    private String mID;
    private String mName;
    private int mCount;
    private int mMediaID;

    public PhotoBucketData(String id, String name, int count, int mediaID){
        this.mID = id;
        this.mName = name;
        this.mCount = count;
        this.mMediaID = mediaID;
    }

    public int getCount() {
        return mCount;
    }

    public String getID() {
        return mID;
    }

    public int getMediaID() {
        return mMediaID;
    }

    public String getName() {
        return mName;
    }
}
