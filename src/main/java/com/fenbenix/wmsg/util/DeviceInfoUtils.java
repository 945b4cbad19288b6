/*
 * Builds a multi-line plain-text report of android.os.Build fields: a "/device/" header, then one
 * "NAME = value" line for each field.
 */
package com.fenbenix.wmsg.util;

public class DeviceInfoUtils {

    /**
     * The Build values are read again on every call.
     */
    public static String getInfo() {
        String s = "/device/\n";
        s += "BOARD = " + android.os.Build.BOARD + "\n";
        s += "BRAND = " + android.os.Build.BRAND + "\n";
        s += "DEVICE = " + android.os.Build.DEVICE + "\n";
        s += "DISPLAY = " + android.os.Build.DISPLAY + "\n";
        s += "FINGERPRINT = " + android.os.Build.FINGERPRINT + "\n";
        s += "HOST = " + android.os.Build.HOST + "\n";
        s += "ID = " + android.os.Build.ID + "\n";
        s += "MANUFACTURER = " + android.os.Build.MANUFACTURER + "\n";
        s += "MODEL = " + android.os.Build.MODEL + "\n";
        s += "PRODUCT = " + android.os.Build.PRODUCT + "\n";
        s += "TAGS = " + android.os.Build.TAGS + "\n";
        s += "TYPE = " + android.os.Build.TYPE + "\n";
        s += "USER = " + android.os.Build.USER + "\n";
        s += "VERSION.RELEASE = " + android.os.Build.VERSION.RELEASE + "\n";

        // Every line, the last included, ends with a newline.
        return s;
    }
}
