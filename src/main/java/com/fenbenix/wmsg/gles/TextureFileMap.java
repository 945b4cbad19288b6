package com.fenbenix.wmsg.gles;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.gles.data.GlBitmapInterface;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Keeps decoded photo and sticker bitmaps as raw RGBA pixels in the texture map file, so only the
 * GL textures, not the bitmaps, stay in memory. Entries are found by bitmap key and live for the
 * process: a key already written is not decoded again. The first open for writing in a process
 * empties the file, whose old entries are unknown.
 */
public class TextureFileMap {
    public static final int MODE_READ = 0;
    public static final int MODE_WRITE = 1;

    private static TextureFileMap INSTANCE = null;

    private final HashMap<String, ImageInfo> mMap = new HashMap<>();
    private RandomAccessFile mFile;

    public static synchronized TextureFileMap getInstance() {
        if (INSTANCE == null) INSTANCE = new TextureFileMap();
        return INSTANCE;
    }

    /**
     * mode is MODE_WRITE for write and MODE_READ for read. Must be followed by close.
     */
    public void open(Context context, int mode) {
        try {
            mFile = new RandomAccessFile(Configure.GetTextTureMapData(context), mode == MODE_WRITE ? "rw" : "r");
            if (mode == MODE_WRITE && mMap.isEmpty()) {
                mFile.setLength(0);
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Returns null when the bitmap cannot be had or written. The context goes to getBitmap.
     */
    public ImageInfo write(Context context, GlBitmapInterface data) {
        String key = data.getBitmapKey();
        ImageInfo info = mMap.get(key);
        if (info != null) {
            return info;
        }

        Bitmap bitmap = data.getBitmap(context);
        if (bitmap == null || mFile == null) {
            return null;
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Bitmap argb = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.recycle();
            bitmap = argb;
        }
        try {
            // ARGB_8888 pixels come out in R, G, B, A byte order, as glTexImage2D takes GL_RGBA.
            ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(pixels);
            info = new ImageInfo(mFile.length(), bitmap.getWidth(), bitmap.getHeight());
            mFile.seek(info.mOffset);
            mFile.write(pixels.array());
            mMap.put(key, info);
        } catch (IOException e) {
            LogUtils.e(e);
            info = null;
        }
        bitmap.recycle();
        return info;
    }

    /**
     * Returns null for a key that was never written.
     */
    public ImageInfo getImageInfo(String key) {
        return mMap.get(key);
    }

    /**
     * Reads the entry's pixels back, width * height * 4 bytes, positioned at 0.
     */
    public ByteBuffer read(ImageInfo info) {
        try {
            byte[] pixels = new byte[info.mWidth * info.mHeight * 4];
            mFile.seek(info.mOffset);
            mFile.readFully(pixels);
            return ByteBuffer.wrap(pixels);
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
    }

    public void close() {
        try {
            if (mFile != null) mFile.close();
        } catch (IOException e) {
            LogUtils.e(e);
        }
        mFile = null;
    }

    public static class ImageInfo {
        private final long mOffset;
        private final int mWidth;
        private final int mHeight;

        ImageInfo(long offset, int width, int height) {
            mOffset = offset;
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }
}
