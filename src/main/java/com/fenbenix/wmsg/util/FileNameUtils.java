/*
 * Splits file names at the last dot to get the extension or the base name, with no filesystem
 * access.
 */
package com.fenbenix.wmsg.util;

public class FileNameUtils {
    /**
     * Returns the text after the last dot. There is no extension when the name has no dot or its
     * only dot is first. Examples: "a.tar.gz" gives "gz", ".profile" gives null, and "a." gives an
     * empty string.
     */
    public static String getFileExt(String strFileName) {
        String fileExt = null;
        int index = strFileName.lastIndexOf(".");

        if (index > 0) {
            try {
                fileExt = strFileName.substring(index + 1, strFileName.length());
            } catch (IndexOutOfBoundsException e) {
                LogUtils.e(e);
            }
        }

        return fileExt;
    }

    /**
     * Strips the extension only when the last dot is neither first nor last: "clip.mp4" gives
     * "clip", while ".rc" and "clip." come back unchanged.
     */
    public static String getFileNameWithoutExtension(String strFileName) {
        int index = strFileName.lastIndexOf('.');
        if (index > 0 && index < strFileName.length() - 1) { // 확장자가 있고... 확장자가 정상적인 위치에 있음...
            strFileName = strFileName.substring(0, index);
        }

        return strFileName;
    }

    /**
     * Returns the base name only when the extension matches targetExt exactly, case included.
     * ("clip.mp4", "mp4") gives "clip", but ("clip.MP4", "mp4") gives null. A null targetExt, no
     * dot, or a trailing dot also give null.
     */
    public static String getFileNameWithoutExtension(String strFileName, String targetExt) {
        String fileName = null;
        int index = strFileName.lastIndexOf(".");

        if (index > 0) {
            try {
                String fileExt = strFileName.substring(index + 1);
                if (targetExt != null && targetExt.equals(fileExt) && index < strFileName.length() - 1) {
                    fileName = strFileName.substring(0, index);
                }

            } catch (IndexOutOfBoundsException e) {
                LogUtils.e(e);
            }
        }

        return fileName;
    }
}
