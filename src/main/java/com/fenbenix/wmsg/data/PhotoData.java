/*
 * An image layer built from a photo file path. The path is also passed to GlImageData, and
 * getBitmapKey returns that base class's key. On request it loads a bitmap limited to
 * Configure.PHOTO_MAX_SIZE.
 */
package com.fenbenix.wmsg.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.data.GlBitmapInterface;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.util.BitmapUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;

public class PhotoData extends GlImageData implements GlBitmapInterface {
    private final String mFile;

    public PhotoData(String file) {
        super(file);
        mFile = file;
    }

    /**
     * Builds a new photo from the same path, then the base-class copy moves the layer state
     * across.
     */
    public PhotoData copy() {
        PhotoData ret = new PhotoData(mFile);
        copy(ret);
        return ret;
    }

    @Override
    public String getBitmapKey() {
        return getKey();
    }

    @Override
    protected void changeValues() {

    }

    /**
     * Only on API level Q, the file is opened through the content resolver, using the MediaStore
     * id looked up for the path. Other levels decode the path directly. On any exception on the Q
     * path, the error is logged and null is returned.
     */
    @Override
    public Bitmap getBitmap(Context context) {
        Bitmap bitmap = null;
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            int uid = MediaStoreUtils.GetPhotoContentIDFromPath(context, mFile);
            try {
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(MediaStoreUtils.GetPhotoContentURI(uid), "r");
                bitmap = BitmapUtils.GetBitmap(pfd.getFileDescriptor(), Configure.PHOTO_MAX_SIZE);
                pfd.close();
            } catch (Exception ex) {
                LogUtils.e(ex);
            }
        } else {
            bitmap = BitmapUtils.GetBitmap(mFile, Configure.PHOTO_MAX_SIZE);
        }
        return bitmap;
    }

    public String getPath() {
        return mFile;
    }
}
