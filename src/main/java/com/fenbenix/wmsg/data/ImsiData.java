/*
 * Holds one slideshow project as a single shared instance: photos, subtitles, stickers, filter,
 * duration, mute, frame sizes, scale type, background color, background music, transition, output
 * video path and a letter text. createData, getInstance, loadData and setInstance all decide which
 * object that shared instance is, while LoadTempData returns a read project without installing it.
 * Content changes set mUpdateData, and setScaleType also sets mScaleTypeUpdated; a consumer reads
 * isUpdateData and isScaleUpdated, then calls updated() to clear both. write hands the object to
 * DataWriter, and DataReader rebuilds it.
 */
package com.fenbenix.wmsg.data;

import android.content.Context;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.GlEffect;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class ImsiData {
    /**
     * Shared project; created lazily by getInstance and replaced by createData, loadData and
     * setInstance.
     */
    private static ImsiData INSTANCE = null;

    private ArrayList<PhotoData> mPhotos;
    private ArrayList<SubTitleData> mSubTitles;
    private ArrayList<DrawableData> mStickers;
    private int mFilter = GlEffect.FILTER_NONE;
    /**
     * Total project length, in the same unit as Configure.SLIDE_MIN_INTERVAL; getInterval divides
     * it among the photos.
     */
    private long mDuration = 0;
    private boolean mMute = false;
    private int mFrameBorderSize = 0;
    private int mFrameCornerSize = 0;
    private int mScaleType = GlImageData.SCALETYPE_CENTER_CROP;
    /**
     * Packed as ARGB; getBackgroundColor(float[]) unpacks it.
     */
    private int mBackgroundColor = 0xFFe2e2e2;
    private MusicData mBGM = null;
    /**
     * Starts true so the first reader of the project treats everything as new; only updated()
     * clears it.
     */
    private boolean mUpdateData = true;
    private boolean mScaleTypeUpdated = false;
    private int mTransition = 0;
    private String mVideoFilePath = null;
    private TextData mLetter = null;

    /**
     * Always discards the current shared project and installs a default one.
     */
    public static ImsiData createData() {
        return (INSTANCE = new ImsiData());
    }

    public static ImsiData getInstance() {
        if (INSTANCE == null) INSTANCE = new ImsiData();
        return INSTANCE;
    }

    /**
     * Returns true only if the file exists, reads without exception and every photo path exists.
     * The shared instance is already replaced by the read data before the photo check, so a false
     * result can still leave it installed. Background music with no item or a missing file is
     * dropped and does not change the result.
     */
    public static boolean loadData(Context context, String fileName) {
        boolean check = true;

        try {
            DataReader reader = new DataReader(context);

            File file = new File(fileName);
            if(file.exists()) {
                INSTANCE = reader.read(fileName);

                ArrayList<PhotoData> photos = INSTANCE.getPhotos();
                for (PhotoData photo : photos) {
                    file = new File(photo.getPath());
                    // Stops at the first missing photo; the rest are not checked.
                    if (!file.exists()) {
                        check = false;
                        break;
                    }
                }

                MusicData bgm = INSTANCE.getBGM();
                if(bgm != null) {
                    if(bgm.getItem() == null) INSTANCE.setBGM(null);
                    else {
                        file = new File(bgm.getItem().getFilePath());
                        if (!file.exists()) INSTANCE.setBGM(null);
                    }
                }

            } else {
                check = false;
                LogUtils.e("File not Found");
            }
        } catch (Exception ex) {
            check = false;
            LogUtils.e(ex);
        }

        return check;
    }

    /**
     * Reads the project file from Configure.GetProjectImsi. It returns null if that file is absent
     * and leaves the shared instance unchanged. Reader exceptions propagate to the caller.
     */
    public static ImsiData LoadTempData(Context context) throws Exception {
        ImsiData data = null;

        File file = Configure.GetProjectImsi(context);
        if(file.exists()) {
            DataReader reader = new DataReader(context);
            data = reader.read(file.getPath());
        }
        return data;
    }

    /**
     * photos must be non-null. The duration only grows: with five photos it is raised to at least
     * five times SLIDE_MIN_INTERVAL, but a longer existing duration is kept.
     */
    public void setPhotos(ArrayList<PhotoData> photos) {
        mPhotos = photos;
        long time = photos.size() * Configure.SLIDE_MIN_INTERVAL;
        if (mDuration < time) mDuration = time;
        mUpdateData = true;
    }

    /**
     * index must be valid when the list exists; the update flag is set even when there is no list.
     */
    public void removePhoto(int index) {
        if(mPhotos != null) mPhotos.remove(index);
        mUpdateData = true;
    }

    /**
     * Returns the live list, so edits made through it do not set the update flag.
     */
    public ArrayList<PhotoData> getPhotos() {
        if (mPhotos == null) mPhotos = new ArrayList<PhotoData>();
        return mPhotos;
    }

    public int getPhotoCount() {
        if (mPhotos == null) return 0;
        else return mPhotos.size();
    }

    public int getStickerCount() {
        if(mStickers == null) return 0;
        else return mStickers.size();
    }

    /**
     * An index out of range gives null instead of throwing.
     */
    public DrawableData getSticker(int index) {
        DrawableData sticker = null;
        if(getStickerCount() > 0 && index >= 0 && index < getStickerCount())
            sticker = mStickers.get(index);
        return sticker;
    }

    public DrawableData getLastSticker() {
        DrawableData sticker = null;
        if(getStickerCount() > 0)
            sticker = mStickers.get(mStickers.size() - 1);
        return sticker;
    }

    public ArrayList<DrawableData> getStickers() {
        if(mStickers == null) {
            mStickers = new ArrayList<DrawableData>();
        }
        return mStickers;
    }

    /**
     * list must be non-null; its items are appended in order.
     */
    public void addStickers(ArrayList<DrawableData> list) {
        if(mStickers == null) {
            mStickers = new ArrayList<DrawableData>();
        }
        for (DrawableData data : list) {
            mStickers.add(data);
        }
        mUpdateData = true;
    }

    public void addSticker(DrawableData data) {
        if(mStickers == null) {
            mStickers = new ArrayList<DrawableData>();
        }
        mStickers.add(data);
        mUpdateData = true;
    }

    /**
     * index must lie between 0 and the current size inclusive.
     */
    public void addSticker(int index, DrawableData data) {
        if(mStickers == null) {
            mStickers = new ArrayList<DrawableData>();
        }
        mStickers.add(index, data);
        mUpdateData = true;
    }

    /**
     * Removal uses equals, and the flag is set only when a list exists.
     */
    public void removeSticker(DrawableData data) {
        if(mStickers != null) {
            mStickers.remove(data);
            mUpdateData = true;
        }
    }

    public void addSubtitle(SubTitleData data) {
        getSubtitles().add(data);
        mUpdateData = true;
    }

    public void removeSubtitle(SubTitleData data) {
        getSubtitles().remove(data);
        mUpdateData = true;
    }

    public SubTitleData getSubtitle(int index) {
        SubTitleData subtitle = null;
        ArrayList<SubTitleData> subtitles = getSubtitles();
        if(index >= 0 && index < subtitles.size()) {
            subtitle = subtitles.get(index);
        }
        return subtitle;
    }

    public ArrayList<SubTitleData> getSubtitles() {
        if(mSubTitles == null) mSubTitles = new ArrayList<SubTitleData>();
        return mSubTitles;
    }

    public int getSubtitleCount() {
        if(mSubTitles == null) return 0;
        return mSubTitles.size();
    }

    /**
     * Gives -1 when data is not in the list.
     */
    public int getSubtitleIndex(SubTitleData data) {
        return getSubtitles().indexOf(data);
    }

    /**
     * Integer division, so for example 10000 over 3 photos gives 3333; with no photos it returns
     * 1000.
     */
    public int getInterval() {
        if (getPhotoCount() == 0) return 1000;
        return (int) (mDuration / getPhotoCount());
    }

    /**
     * Writes the channels in a, r, g, b order, scaled to 0..1; for example, the default 0xFFe2e2e2
     * gives 1, 0.886, 0.886, 0.886. A null array or one shorter than 4 is replaced by a new array.
     */
    public float[] getBackgroundColor(float[] color) {
        int b = (mBackgroundColor >> 0) & 0xFF;
        int g = (mBackgroundColor >> 8) & 0xFF;
        int r = (mBackgroundColor >> 16) & 0xFF;
        int a = (mBackgroundColor >> 24) & 0xFF;

        if(color == null || color.length < 4) color = new float[4];
        color[0] = a/255f;
        color[1] = r/255f;
        color[2] = g/255f;
        color[3] = b/255f;

        return color;
    }

    public void write(Context context, String fileName) throws Exception {
        DataWriter writer = new DataWriter(this);

        writer.write(context, fileName);
    }

    /**
     * Passing null makes the next getInstance call create a default project.
     */
    public static void setInstance(ImsiData instance) {
        INSTANCE = instance;
    }

    public MusicData getBGM() {
        return mBGM;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getFilter() {
        return mFilter;
    }

    public int getFrameBorderSize() {
        return mFrameBorderSize;
    }

    public int getFrameCornerSize() {
        return mFrameCornerSize;
    }

    public TextData getLetter() {
        return mLetter;
    }

    public boolean getMute() {
        return mMute;
    }

    public int getScaleType() {
        return mScaleType;
    }

    public int getTransition() {
        return mTransition;
    }

    public String getVideoFilePath() {
        return mVideoFilePath;
    }

    public boolean isScaleUpdated() {
        return mScaleTypeUpdated;
    }

    public boolean isUpdateData() {
        return mUpdateData;
    }

    /**
     * This setter, like the other plain setters below except setLetter and setScaleType, leaves
     * the update flag untouched.
     */
    public void setBGM(MusicData BGM) {
        mBGM = BGM;
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setFilter(int filter) {
        mFilter = filter;
    }

    public void setFrameBorderSize(int frameBorderSize) {
        mFrameBorderSize = frameBorderSize;
    }

    public void setFrameCornerSize(int frameCornerSize) {
        mFrameCornerSize = frameCornerSize;
    }

    public void setLetter(TextData letter) {
        mLetter = letter;
        mUpdateData = true;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /**
     * Sets both flags so consumers can tell a scale change apart from other updates.
     */
    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
        mUpdateData = true;
        mScaleTypeUpdated = true;
    }

    /**
     * Replaces the list without setting the update flag; null is allowed because the getters
     * recreate the list lazily.
     */
    public void setStickers(ArrayList<DrawableData> stickers) {
        this.mStickers = stickers;
    }

    public void setSubtitles(ArrayList<SubTitleData> subtitles) {
        mSubTitles = subtitles;
    }

    public void setTransition(int transition) {
        mTransition = transition;
    }

    public void setUpdate() {
        mUpdateData = true;
    }

    public void setVideoFilePath(String filePath) {
        mVideoFilePath = filePath;
    }

    /**
     * Clears both flags; a consumer calls this after it has applied the current state.
     */
    public void updated() {
        mUpdateData = false;
        mScaleTypeUpdated = false;
    }
}
