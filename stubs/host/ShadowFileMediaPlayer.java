// Stand-in for the device's media player, for the host (Robolectric) run, where the host's
// ShadowMediaPlayer plays no file unless a test tells it the file's length. On setDataSource(path)
// this one reads that length from the file itself, as ShadowFileMetadataRetriever does (WAV and
// MP4), and refuses any other file with an IOException, as the device refuses a file it cannot
// read. Playing, seeking and the clock stay the host's. Registered in
// src/test/resources/robolectric.properties.
package host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@Implements(MediaPlayer.class)
public class ShadowFileMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        long duration = ShadowFileMetadataRetriever.readDurationMs(path);
        if (duration < 0) {
            throw new IOException("setDataSource failed: " + path);
        }
        addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) duration, 0));
        super.setDataSource(path);
    }
}
