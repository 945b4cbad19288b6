/*
 * Static helpers that build and launch Intents: support and error-report emails, the store page,
 * an audio picker, sharing a video or the app link, and an MD5-based device ID. Request codes let
 * the calling activity match results in onActivityResult.
 */
package com.fenbenix.wmsg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.fenbenix.wmsg.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ActivityUtils {
    /**
     * The codes are distinct so results can be told apart; goMp3Lib uses REQUEST_CODE_MP3, while
     * goShareVideo takes its code from the caller.
     */
    public static final int REQUEST_CODE_SHARE = 1000;
    public static final int REQUEST_CODE_SHARE2 = 1001;
    public static final int REQUEST_CODE_MP3 = 1002;
    public static final int REQUEST_CODE_STICKER = 1003;
    public static final int REQUEST_CODE_LETTER = 1004;
    public static final String REQUEST_CODE_STICKER_KEY = "addstickers";
    public static final String EXTRA_KEY_VIDEO_PATH = "video_path";

    private final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static void goMail(Context context) {
        // The subject is the localized title plus a fixed version suffix, encoded with URLEncoder
        // before it is appended to the mailto URI.
        String title = context.getString(R.string.mail_title) + "/3.2.6/";
        try {
            Uri uri = Uri.parse("mailto:support@mail.example?subject=" + URLEncoder.encode(title, "utf-8"));
            Intent it = new Intent(Intent.ACTION_SENDTO);
            it.setData(uri);
            context.startActivity(Intent.createChooser(it, "Send email"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is encoded and sent as the mailto body parameter, so it must be non-null or
     * URLEncoder.encode throws.
     */
    public static void errorMail(Context context, String body) {
        String title = "SlideMessage Error Report/3.2.6/";
        try {
            Uri uri = Uri.parse("mailto:support@mail.example?subject=" + URLEncoder.encode(title, "utf-8")
                    + "&body=" + URLEncoder.encode(body, "utf-8"));
            Intent it = new Intent(Intent.ACTION_SENDTO);
            it.setData(uri);
            context.startActivity(Intent.createChooser(it,  "Send email"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void goAppstore(Context context) {
        Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
        marketLaunch.setData(Uri.parse("market://details?id=com.fenbenix.wmsg"));
        // startActivity throws ActivityNotFoundException if no installed app handles the market
        // scheme.
        context.startActivity(marketLaunch);
    }

    public static void goMp3Lib(Activity activity) {
        // The user picks from external audio, and the chosen item comes back in onActivityResult
        // under REQUEST_CODE_MP3.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_MP3);
    }

    public static void goShareVideo(Activity activity, String fileName, int requestCode) {
        File file = new File(fileName);
        // The authority must match the FileProvider in the manifest, and the file must lie under
        // its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(activity, "com.fenbenix.wmsg.fileprovider", file);
        goShareVideo(activity, fileUri, requestCode);
    }

    public static void goShareVideo(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_body));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app open the content URI, which it could not read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.common_share)), requestCode);
    }

    public static void goShareApp(Context context) {
        String target_package_name = "com.fenbenix.wmsg";
        String shareUrl = "https://play.google.com/store/apps/details?id=" + target_package_name;
        String shareTitle = context.getResources().getString(R.string.app_name);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareText = shareTitle + "\n" + shareUrl;

        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        // Launched directly, without the chooser used for video sharing.
        context.startActivity(intent);
    }

    public static String getHsahID(Context context) {
        // ANDROID_ID hashed to 32 hex characters, then upper-cased.
        return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
    }

    private static String md5(String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking turns the signed byte into 0–255; for example, -1 becomes "ff" and 10
                // becomes "a", which is padded to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
           LogUtils.e(e);
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }
}
