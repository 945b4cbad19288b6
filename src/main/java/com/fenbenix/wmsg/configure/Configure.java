/*
 * Resolves where the app keeps its files and holds fixed limits for stickers, photos, slides and
 * animation speeds. GetFileDir and GetCacheDir pick external app storage when it is mounted and
 * internal storage otherwise. Every subfolder getter calls GetFileDir for its root, and the two
 * file getters call GetFileDir or GetCacheDir, so these two decide where everything lands;
 * GetVideoDir alone uses the public movies directory. The subfolder getters build a path under the
 * root once, cache it in a static field, create it on demand and fall back to the root if creation
 * fails. Nothing is synchronized, so concurrent first calls may each build and cache a path.
 */
package com.fenbenix.wmsg.configure;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Configure {

	private static File FILE_DIR = null;
	/**
	 * Set on first use and then kept, so a later switch between external and internal storage does
	 * not move these paths to the new root.
	 */
	private static File FMA_DIR = null; 
	private static File PROJECT_DIR = null; 
	private static File PHOTO_DIR = null; 
	private static File MUSIC_DIR = null; 
	private static File VIDEO_DIR = null;
    private static File CACHE_DIR = null;
	private static File TEXTURE_DATA = null;
    private static File AUDIO_TEMP_DATA = null;
	/**
	 * Public and not final, so any code can reassign it; GetProjectImsi reads it on every call.
	 */
	public static String IMSI_DATA = "_tempdata_";

	public static final long ANIMATION_STICKER_DURATION = 600;

	public static final int ANIMATION_STICKER_MAX_MOVE = 25;

	public static final int STICKER_MAX_SIZE = 256;

	public static final int PHOTO_MAX_SIZE = 512;

	public static final int SLIDE_VIEW_WIDTH = 640;

	public static final int SLIDE_VIEW_HEIGHT = 640;

	public static final int SLIDE_MAX_DURATION = 420;

	public static final int SLIDE_MIN_DURATION = 1;
	
	public static final int SLIDE_MIN_INTERVAL = 100;
 
	public static final int ASSET_VERSION = 34;
	
	public static final int DEFAULT_LETTER_ANIM_SPEED = 1500;
	/**
	 * The default lies inside its bounds: 500 <= 1500 <= 2500.
	 */
	public static final int MIN_LETTER_ANIM_SPEED = 500;
	public static final int MAX_LETTER_ANIM_SPEED = 2500;
	public static final int MIN_ANIMATION_ANIM_SPEED = 200;
	public static final int MAX_ANIMATION_ANIM_SPEED = 1000;
	
	public static final int NORMAL_PHOTO_COUNT = 70;
	public static final int PREMIUM_PHOTO_COUNT = 70;
	
    /**
     * Two forms of the same store listing: an app-store scheme URI and an https web address.
     */
    public static final String APP_MARKET_URL = "market://details?id=com.fenbenix.wmsg";
    public static final String APP_HTML_URL = "https://play.google.com/store/apps/details?id=com.fenbenix.wmsg";
    public static final boolean GDPR_TEST = false;

	/**
	 * Evaluated again on every call, so FILE_DIR is overwritten each time and follows the current
	 * storage state, unlike the cached subfolders.
	 */
	public static File GetFileDir(Context ctx) {
		ctx.getExternalFilesDir(null);
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
			FILE_DIR = ctx.getExternalFilesDir(null);
		else {
			FILE_DIR = ctx.getFilesDir();
		}
		return FILE_DIR;
	}
    public static File GetCacheDir(Context ctx) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state))
            CACHE_DIR = ctx.getExternalCacheDir();
        else {
            CACHE_DIR = ctx.getCacheDir();
        }
        return CACHE_DIR;
    }

	/**
	 * Builds the path string only; the WHOO folder under the public movies directory is not
	 * created here.
	 */
	public static String GetVideoDir(){
		 File path =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		 return	path.getPath()+"/WHOO";
	}
	
	public static File GetProjectDir(Context ctx) {
		File dir =GetFileDir(ctx);
		if (PROJECT_DIR == null){ 
			PROJECT_DIR = new File(dir.getPath() + "/project");
		}
		// If mkdirs fails, the root itself is cached, so every later call returns the root instead
		// of trying the subfolder again.
		if (!PROJECT_DIR.exists()) {
			if (!PROJECT_DIR.mkdirs()){
			     PROJECT_DIR = dir;
			}
		}
		return PROJECT_DIR;
	}

	public static File GetFMADir(Context ctx) {
		File dir =GetFileDir(ctx);
		if (FMA_DIR == null)
			FMA_DIR = new File(dir.getPath() + "/fma");
		if (!FMA_DIR.exists()) {
			if (!FMA_DIR.mkdirs())  
			     FMA_DIR = dir;
		}
		return FMA_DIR;
	}

    public static File GetPhotoDir(Context ctx) {
        File dir =GetFileDir(ctx);
        if (PHOTO_DIR == null)
        	PHOTO_DIR = new File(dir.getPath() + "/photo");  
        if (!PHOTO_DIR.exists()) {
            if (!PHOTO_DIR.mkdirs())   
            	PHOTO_DIR = dir;
        }
        return PHOTO_DIR;
    }

	public static File GetMusicDir(Context ctx) {
		File dir =GetFileDir(ctx);
		if (MUSIC_DIR ==  null)
			MUSIC_DIR = new File(dir.getPath() + "/music");
		if (!MUSIC_DIR.exists()) {
			if (!MUSIC_DIR.mkdirs())  
				MUSIC_DIR = dir;
		}
		return MUSIC_DIR;
	}

	/**
	 * Only the File handle is cached; the file is neither created nor checked for existence here.
	 */
	public static File GetTextTureMapData(Context ctx) {
		if (TEXTURE_DATA == null){
			File fileDir = GetFileDir(ctx);
			TEXTURE_DATA = new File(fileDir, "texturemap.dat");
		}
		return TEXTURE_DATA;
	}

    public static File GetAudioTempData(Context ctx) {
        if (AUDIO_TEMP_DATA == null){
            File fileDir = GetCacheDir(ctx);
            AUDIO_TEMP_DATA = new File(fileDir, "audio_temp.dat");
        }
        return AUDIO_TEMP_DATA;
    }

	public static File GetProjectImsi(Context ctx) {
		File dir =GetFileDir(ctx);
		if (PROJECT_DIR == null)
			PROJECT_DIR = new File(dir.getPath() + "/project");
		if (!PROJECT_DIR.exists()) {
			if (!PROJECT_DIR.mkdirs())  
			     PROJECT_DIR = dir;
		}
		// With the default IMSI_DATA the name is _tempdata_.dat inside the project folder; a
		// reassignment of IMSI_DATA changes the name on later calls.
		return new File(GetProjectDir(ctx), "" + IMSI_DATA + ".dat");
	}

}
