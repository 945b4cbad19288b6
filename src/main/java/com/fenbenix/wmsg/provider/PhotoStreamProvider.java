/*
 * Caches downscaled thumbnails keyed by photo path and loads missing ones in the background. get
 * returns whatever is cached now, possibly null, and on a miss starts one LoadBitmapTask for that
 * key; mLoadingKeys stops a second task while one is pending. The task decodes off the main
 * thread, then onPostExecute stores the result and clears the pending mark. mLock guards both
 * collections across get, remove, release and onPostExecute. Callers see a loaded bitmap only by
 * calling get again later.
 */
package com.fenbenix.wmsg.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.fenbenix.wmsg.util.BitmapUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.util.HashMap;
import java.util.HashSet;

public class PhotoStreamProvider {
    private final HashMap<String, Bitmap> mBitmapMap;
    private final HashSet<String> mLoadingKeys;
    private final Object mLock;
    private final int THUMNAIL_SIZE = 96;
    private final Context mApplicationContext;
    private static PhotoStreamProvider INSTANCE = null;

    /**
     * Created on the first call; later calls return the same instance and ignore their context
     * argument.
     */
    public static PhotoStreamProvider getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new PhotoStreamProvider(context);

        return INSTANCE;
    }

    private PhotoStreamProvider(Context context) {
        mBitmapMap = new HashMap<>();
        mLoadingKeys = new HashSet<>();
        mLock = new Object();
        mApplicationContext = context;
    }

    public void remove(String key) {
        synchronized (mLock) {
            Bitmap bitmap = mBitmapMap.get(key);
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();

            mBitmapMap.remove(key);
        }
    }

    public Bitmap get(String key) {
        synchronized (mLock) {
            Bitmap bitmap = mBitmapMap.get(key);
            // A missing or recycled entry starts a load unless one is already pending for the key,
            // but the current value is still returned at once.
            if (bitmap == null || bitmap.isRecycled()) {
                if (!mLoadingKeys.contains(key)) {
                    mLoadingKeys.add(key);
                    new LoadBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
                }
            }
            return bitmap;
        }
    }

    public void release() {
        synchronized (mLock) {
            // Tasks still running after release will put their results into the emptied map when
            // they finish.
            for (String key : mBitmapMap.keySet()) {
                Bitmap b = mBitmapMap.get(key);
                if (b != null) {
                    if (!b.isRecycled())
                        b.recycle();
                }
            }
            mBitmapMap.clear();
            mLoadingKeys.clear();
        }
    }

    private class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Set in doInBackground from params[0] and read in onPostExecute, so each task instance
         * handles exactly one key.
         */
        private String mKey;

        @Override
        protected Bitmap doInBackground(String... params) {
            mKey = params[0];
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                // On API 29 the path is resolved to a MediaStore content URI and read through the resolver
                int contentID = MediaStoreUtils.GetPhotoContentIDFromPath(mApplicationContext, mKey);
                bitmap = null;
                try {
                    ParcelFileDescriptor pfd = mApplicationContext.getContentResolver().
                            openFileDescriptor(MediaStoreUtils.GetPhotoContentURI(contentID), "r");
                    bitmap = BitmapUtils.GetBitmap(pfd.getFileDescriptor(), THUMNAIL_SIZE);
                    pfd.close();
                } catch (Exception ex) {
                    LogUtils.e(ex);
                }

            } else {
                bitmap = BitmapUtils.GetBitmap(params[0], THUMNAIL_SIZE);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            synchronized (mLock) {
                // A null result is not stored; removing the key from mLoadingKeys lets the next
                // get start another attempt.
                if (bitmap != null) {
                    mBitmapMap.put(mKey, bitmap);
                }
                mLoadingKeys.remove(mKey);
            }
            super.onPostExecute(bitmap);
        }
    }
}
