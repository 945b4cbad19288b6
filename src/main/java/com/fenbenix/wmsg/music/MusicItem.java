package com.fenbenix.wmsg.music;

import android.net.Uri;

import java.io.File;

/**
 * Music Item
 */
public class MusicItem {
    private String mArtist;
    private String mArtistUrl;
    private String mDuration;
    private int mDurationMS;
    private String mLicenseUrl;
    private Uri mThumnail;
    private String mTitle;
    private String mTrackUrl;
    private String mDownUrl;
    private String mFilePath;

    public MusicItem() {

    }
    /**
     * Only the path is set here; the other fields stay null until setters or check() fill them.
     */
    public MusicItem(String path) {
        mFilePath = path;
    }

    /**
     * Falls back to the track URL plus "/download" only when no download URL was set, e.g.
     * ".../t/42" gives ".../t/42/download". Returns null when both URLs are null.
     */
    public String getDownloadURL() {
        if (mDownUrl == null && mTrackUrl != null)
            return mTrackUrl + "/download";
        return mDownUrl;
    }
    /**
     * Returns false only when there is no file path. Otherwise it fills a missing title with the
     * file name, a missing artist with "v.a" and a missing duration with "00:00", so kept items
     * can show these without null checks. mDurationMS is left as it is.
     */
    public boolean check()
    {
        if (mFilePath == null)
            return  false;
        if (mTitle == null) {
            File f = new File(mFilePath);
            mTitle = f.getName();
        }
        if (mArtist == null)
            mArtist = "v.a";
        if (mDuration == null)
            mDuration = "00:00";
        return true;
    }
    public String getArtist() {
        return this.mArtist;
    }

    public String getArtistUrl() {
        return this.mArtistUrl;
    }

    public String getDuration() {
        return this.mDuration;
    }

    public int getDurationMS() {
        return this.mDurationMS;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public String getLicenseUrl() {
        return this.mLicenseUrl;
    }

    public Uri getThumnail() {
        return this.mThumnail;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getTrackUrl() {
        return this.mTrackUrl;
    }

    public void setArtist(String paramString) {
        this.mArtist = paramString;
    }

    public void setArtistUrl(String paramString) {
        this.mArtistUrl = paramString;
    }

    public void setDownloadURL(String paramString) {
        this.mDownUrl = paramString;
    }
    public void setDuration(String paramString) {
        this.mDuration = paramString;
    }

    public void setDurationMS(int paramInt) {
        this.mDurationMS = paramInt;
    }

    public void setFilePath(String paramString) {
        this.mFilePath = paramString;
    }

    public void setLicenseUrl(String paramString) {
        this.mLicenseUrl = paramString;
    }

    public void setThumnail(Uri paramThumnail) {
        this.mThumnail = paramThumnail;
    }

    public void setTitle(String paramString) {
        this.mTitle = paramString;
    }

    public void setTrackUrl(String paramString) {
        this.mTrackUrl = paramString;
    }
}
