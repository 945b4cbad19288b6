// Stand-in for the device's media metadata retriever, for the host (Robolectric) run, where the
// host's ShadowMediaMetadataRetriever knows no file unless a test registers it. On
// setDataSource(path) this one reads what the device reads for an MP4 file's length: the
// duration of its movie header (moov/mvhd), given as METADATA_KEY_DURATION in ms. Everything else
// stays the host's. Registered in src/test/resources/robolectric.properties.
package host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MediaMetadataRetriever.class)
public class ShadowMp4MetadataRetriever extends ShadowMediaMetadataRetriever {
    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long size;
            for (long pos = 0; pos + 8 <= file.length(); pos += size) {
                file.seek(pos);
                size = file.readInt() & 0xFFFFFFFFL;
                if (size < 8) {
                    break;
                }
                if (file.readInt() == MOOV) {
                    // moov begins with the movie header: version and flags, creation and
                    // modification times, then timescale and duration.
                    file.readInt();
                    if (file.readInt() == MVHD) {
                        file.skipBytes(12);
                        long timescale = file.readInt() & 0xFFFFFFFFL;
                        long duration = file.readInt() & 0xFFFFFFFFL;
                        addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration * 1000 / timescale));
                    }
                    break;
                }
            }
        } catch (IOException e) {
            // Not a readable file: nothing more is known of it.
        }
    }
}
