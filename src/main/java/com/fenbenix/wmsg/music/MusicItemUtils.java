/*
 * Builds a MusicItem for a file path by reading the file's embedded tags with
 * MediaMetadataRetriever, then applies the item's check() defaults to whatever stayed null.
 */
package com.fenbenix.wmsg.music;

import android.media.MediaMetadataRetriever;

import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.TimeUtils;

public class MusicItemUtils {

    /**
     * Any failure is logged and swallowed, and the item is still returned with its path set.
     * Fields read before the failure are kept, but check() may not have run, so title, artist or
     * duration can be null. A null path yields an item holding only that null path.
     */
    public static MusicItem CreateMusicItem(String path)
    {
        MusicItem mi = new MusicItem( path);
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                if(path != null )
                {
                    mmr.setDataSource(path);
                    String durationText;
                    durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if(durationText != null) {
                        // The duration tag is text in milliseconds, such as "215000". A
                        // non-numeric value throws and lands in the outer catch.
                        Long durationMS = Long.parseLong(durationText);
                        mi.setDurationMS(durationMS.intValue());
                        mi.setDuration(TimeUtils.millesceond2String(durationMS));
                    }
                    mi.setArtist(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
                    mi.setTitle(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
                    // The composer tag is stored in the license URL field.
                    mi.setLicenseUrl(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER));
                    mi.check();
                }
            } finally {
                // Released also when the file cannot be read.
                mmr.release();
            }
            LogUtils.d("music retriever");
        } catch (Exception e) {LogUtils.e(e);}
        return mi;
    }
}
