/*
 * Static one-line pass-throughs: each method forwards its arguments to a MediaMuxer or
 * ExifInterface constructor taking a FileDescriptor, or to the given activity's runtime-permission
 * call, and returns the result unchanged.
 */
package com.fenbenix.wmsg.media;

import android.media.ExifInterface;
import android.media.MediaMuxer;

import com.fenbenix.wmsg.PermissionActivity;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Wrappers around newer platform API calls.
 */
public final class MuxerApiCompat {
    /**
     * Has an empty body and does nothing.
     */
    public static void placeholder() {

    }

    public static MediaMuxer createMuxer(FileDescriptor fd, int format) throws IOException {
        // MP4Muxer uses this to write to a file descriptor instead of a path.
        return new MediaMuxer(fd, format);
    }

    public static ExifInterface createExifInterface(FileDescriptor fd) throws IOException {
        return new ExifInterface(fd);
    }

    public static void requestPermissions(PermissionActivity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkPermission(PermissionActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static boolean shouldShowRationale(PermissionActivity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
