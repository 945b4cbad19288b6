/*
 * Loads images from a file path or descriptor at reduced memory cost, applies the EXIF rotation
 * and a final scale, and also saves bitmaps, looks up drawable ids and frees an ImageView's
 * bitmap. GetBitmap runs the main chain. GetBitmapOption reads only the image bounds and picks a
 * power-of-two inSampleSize. The decoder then uses that option, GetPhotoRotation reads the EXIF
 * orientation, and RotateResizeBitmap scales and rotates with one matrix. All members are static
 * and keep no state between calls.
 */
package com.fenbenix.wmsg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class BitmapUtils {
    /**
     * Same chain as the path overload, but bounds, pixels and EXIF are all read through the same
     * descriptor; logs and returns null when the pixel decode fails.
     */
    public static Bitmap GetBitmap(FileDescriptor fd, int targetSize) {
        final Options options = GetBitmapOption(fd, targetSize);

        final Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        if(bitmap == null) {
            LogUtils.e("GetBitmap( FileDescriptor fd, int targetSize ) Fail. - " + fd.toString());
            return null;
        }

        final float rotation = BitmapUtils.GetPhotoRotation(fd);

        final Bitmap resultBitmap = BitmapUtils.RotateResizeBitmap(bitmap, rotation, targetSize);
        // createBitmap can hand back the source object itself when neither scaling nor rotation is
        // needed. The source is therefore recycled only when a new bitmap was made; recycling it
        // otherwise would free the bitmap being returned.
        if(bitmap != resultBitmap)
            bitmap.recycle();

        return resultBitmap;
    }

    /// 이미지 해상도를 줄여서 가져오고 회전값을 적용합니다.
    ///
    /// - Parameters:
    ///   - path: 이미지 위치
    ///   - targetSize: 가로, 세로 긴것을 기준으로 최대 해상도
    public static Bitmap GetBitmap(String path, int targetSize) {
        final Options options = GetBitmapOption(path, targetSize);

        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if(bitmap == null) {
            LogUtils.e("GetBitmap( String path, int targetSize ) Fail. - " + path);
            return null;
        }

        // A missing or unreadable EXIF block yields 0, so the image is then only scaled.
        final float rotation = BitmapUtils.GetPhotoRotation(path);

        final Bitmap resultBitmap = BitmapUtils.RotateResizeBitmap(bitmap, rotation, targetSize);
        if(bitmap != resultBitmap)
            bitmap.recycle();

        return resultBitmap;
    }

    /**
     * Two-pass decode: this first pass, with inJustDecodeBounds, fills only outWidth and outHeight
     * and allocates no pixels. The returned Options is ready for the real decode.
     */
    public static Options GetBitmapOption(FileDescriptor fd, int targetSize) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        return getBitmapOption(options, targetSize);
    }

    /**
     * The bounds pass consumes bytes from the stream, so the pixel decode needs a fresh or reset
     * stream.
     */
    public static Options GetBitmapOption(InputStream is, int targetSize) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        return getBitmapOption(options, targetSize);
    }

    public static Options GetBitmapOption(String path, int targetSize) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return getBitmapOption(options, targetSize);
    }

    /**
     * Picks the largest power of two that still leaves both sampled sides above targetSize; if
     * either side is already at or below targetSize, scale stays 1. Example: 4000x3000 with
     * targetSize 1000. Scale 2 gives 2000x1500, both above. Scale 4 gives width 1000, which is not
     * above, so the loop steps back to 2 and the decoder yields about 2000x1500.
     */
    private static Options getBitmapOption(Options options, int targetSize) {
        int scale = 1;
        if (options.outWidth > targetSize && options.outHeight > targetSize) {
            scale = 2;
            int nWidth = options.outWidth;
            int nHeight = options.outHeight;

            // Double the sample size until one side would drop to the target size, then step back once
            while (nWidth > 8 || nHeight > 8) {
                nWidth = options.outWidth / scale;
                if (nWidth <= targetSize) {
                    scale /= 2;
                    break;
                }
                nHeight = options.outHeight / scale;
                if (nHeight <= targetSize) {
                    scale /= 2;
                    break;
                }
                scale *= 2;
            }
        }

        options.inSampleSize = scale;
        // Cleared so the same object can drive the pixel decode; left true, the decoder would
        // return no bitmap.
        options.inJustDecodeBounds = false;

        return options;
    }

    /**
     * Scales so the shorter side equals maxSize and keeps the aspect ratio; if the shorter side is
     * already at or below maxSize, the size is kept. Square images take the else branch. Example:
     * 2000x1500 with maxSize 1000 becomes 1333x1000, since 2000 times 1000/1500 is 1333.3,
     * truncated.
     */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int maxSize) {
        final int originW = bitmap.getWidth(), originH = bitmap.getHeight();
        int newW = originW, newH = originH;

        if (originW > originH) {
            if (maxSize < originH) {
                newH = maxSize;
                newW = (int) (originW * ((float) maxSize / originH));
            }
        } else {
            if (maxSize < originW) {
                newW = maxSize;
                newH = (int) (originH * ((float) maxSize / originW));
            }
        }

        // With unchanged sizes this may return the input object itself, so compare before
        // recycling the input.
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    /**
     * Rotates about the origin; createBitmap shifts the result back into view, and 90 or 270
     * degrees swaps width and height.
     */
    public static Bitmap RotateBitmap(Bitmap sourceBitmap, float rotation) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                matrix, true);
    }

    /**
     * Same shorter-side rule as ResizeBitmap, but scale and rotation share one matrix, so only one
     * new bitmap is allocated. The scale is uniform, so its order relative to the rotation does
     * not change the result size. Example: 2000x1500 with rotation 90 and maxSize 1000 gives scale
     * 0.667 and a 1000x1333 result.
     */
    public static Bitmap RotateResizeBitmap(Bitmap sourceBitmap, float rotation, int maxSize) {
        final int originW = sourceBitmap.getWidth(), originH = sourceBitmap.getHeight();
        float scale = 1;

        if (originW > originH) {
            if (maxSize < originH)
                scale = (float) maxSize / originH;
        } else {
            if (maxSize < originW)
                scale = (float) maxSize / originW;
        }

        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);

        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                matrix, true);
    }

    /**
     * Any exception while opening or reading EXIF is swallowed and treated as no rotation.
     */
    public static float GetPhotoRotation(FileDescriptor fd) {
        float rotation = 0;

        try {
            ExifInterface ei = new ExifInterface(fd);
            rotation = getPhotoRotation(ei);
        } catch (Exception e) {
        }

        return rotation;
    }

    public static float GetPhotoRotation(String path) {
        float rotation = 0;

        try {
            ExifInterface ei = new ExifInterface(path);
            rotation = getPhotoRotation(ei);
        } catch (Exception e) {
        }

        return rotation;
    }

    /**
     * Maps only the three pure-rotation orientations to clockwise degrees. Normal, undefined,
     * mirrored and transposed orientations all return 0 and get no correction.
     */
    private static float getPhotoRotation(ExifInterface ei) {
        float rotation = 0;

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        return rotation;
    }

    /**
     * Decides by the ending of the name only, ignoring case: "IMG.JPG" and "a.jpeg" are true. File
     * content is never read, and a null path throws.
     */
    public static boolean IsJpeg(String photoPath) {
        final String lowPath = photoPath.toLowerCase();
        return lowPath.endsWith("jpg") || lowPath.endsWith("jpeg");
    }

    /**
     * Only checks that something exists at the path; a directory or a non-image file also returns
     * true.
     */
    public static boolean IsAbleBitmap(String path) {
        final File file = new File(path);
        if (!file.exists())
            return false;

        return true;
    }

    /**
     * Creates missing parent folders and the file, then writes JPEG at quality 70. Every failure
     * is printed and swallowed, so callers cannot tell whether the file was written. This includes
     * a bare name whose getParentFile() is null.
     */
    public static void SaveBitmapToFile(Bitmap bitmap, String output) {
        final File file = new File(output);
        OutputStream out = null;

        try {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();

            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();

            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the file even when creation or compress threw.
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The filePath argument is opened directly as the output file. Quality is 100.
     */
    public static void saveBitmaptoJpeg(Bitmap bitmap, String filePath) {
        try {
            // Unlike SaveBitmapToFile, parent folders are not created here, so a missing folder
            // ends in a logged FileNotFoundException.
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            LogUtils.e(e);
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    public static void saveBitmaptoPng(Bitmap bitmap, String filePath) {
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            LogUtils.e(e);
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }

    public static Bitmap GetThumnailByMediasStroreID(Context context, int mediasStoreId) {
        // Asks the media store for its small MICRO_KIND thumbnail of the image with this id; null
        // options means default decoding.
        return MediaStore.Images.Thumbnails.getThumbnail(
                context.getContentResolver(), mediasStoreId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
    }

    public static Bitmap createBitmapFromResourceId(Context context, int drawableId) throws IOException {
        // Decodes the raw resource at its stored size, with no density scaling. A failed decode
        // returns null, and an IOException from close reaches the caller.
        InputStream is = context.getResources().openRawResource(drawableId);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();

        return bitmap;
    }

    /**
     * Reads the public static int field named ResName from class c by reflection. Returns -1, and
     * logs, when the field is missing, is not an int, or is not static.
     */
    public static int getDrawableIDByName(String ResName, Class c) {
        int id = -1;
        try {
            Field field = c.getField(ResName);
            id = field.getInt(null);
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return id;
    }

    public static int getDrawableIDByName(Context context, String ResName) {
        // getIdentifier returns 0, not -1, when no drawable of that name exists in the package, so
        // callers of the two overloads check different sentinels.
        return context.getResources().getIdentifier(ResName, "drawable", "com.fenbenix.wmsg");
    }

    /**
     * Writes JPEG at quality 100 to a stream the caller owns and must close; exceptions propagate.
     */
    static public void saveBitmap(Bitmap b, FileOutputStream out) throws Exception {
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable, then clears the view so it never draws a
     * recycled bitmap. Other drawables are left alone, but the view is still cleared. The bitmap
     * must not be shown elsewhere, because recycling frees it for every user.
     */
    public static void recycleBitmap(ImageView iv) {
        if (iv != null) {
            Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            iv.setImageBitmap(null);
        }
    }
}
