/*
 * Holds one audio track's metadata, filled through setters by the media-store scan or by the tag
 * reader, plus optional web links. check() is meant to run after the fields are set. It rejects an
 * item without a file path and fills in any display fields that are still null, so the getters
 * return usable text afterwards.
 */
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
    /**
     * Album-art content URI, which the media-store scan builds from the album id.
     */
    private Uri mThumnail;
    private String mTitle;
    private String mTrackUrl;
    private String mDownUrl;
    private String mFilePath;

    public MusicItem() {

    }
    /**
     * Only the path is set here; title, artist and duration stay null until check() or the setters
     * fill them.
     */
    public MusicItem(String path) {
        mFilePath = path;
    }

    /**
     * An explicit download URL is returned first. Without one, the track URL with "/download"
     * appended is used, and null is returned when both are null.
     */
    public String getDownloadURL() {
        if (mDownUrl == null && mTrackUrl != null)
            return mTrackUrl + "/download";
        return mDownUrl;
    }
    /**
     * Returns false and changes nothing when there is no file path. Otherwise a null title becomes
     * the file's name ("/music/a.mp3" gives "a.mp3"), a null artist becomes "v.a" and a null
     * duration becomes "00:00". Values that are already set are kept.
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

    public void setArtist(String artist) {
        this.mArtist = artist;
    }

    public void setArtistUrl(String artistUrl) {
        this.mArtistUrl = artistUrl;
    }

    public void setDownloadURL(String downloadUrl) {
        this.mDownUrl = downloadUrl;
    }
    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public void setDurationMS(int durationMS) {
        this.mDurationMS = durationMS;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.mLicenseUrl = licenseUrl;
    }

    public void setThumnail(Uri thumnail) {
        this.mThumnail = thumnail;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTrackUrl(String trackUrl) {
        this.mTrackUrl = trackUrl;
    }
}
