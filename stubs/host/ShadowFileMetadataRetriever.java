// Stand-in for the device's media metadata retriever, for the host (Robolectric) run, where the
// host's ShadowMediaMetadataRetriever knows no file unless a test registers it. On
// setDataSource(path) this one reads what the device reads for a file's length, given as
// METADATA_KEY_DURATION in ms: for a WAV file its data size over its byte rate, for an MP4 file the
// duration of its movie header (moov/mvhd). Everything else stays the host's. Registered in
// src/test/resources/robolectric.properties.
package host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MediaMetadataRetriever.class)
public class ShadowFileMetadataRetriever extends ShadowMediaMetadataRetriever {
    private static final int RIFF = 0x52494646;
    private static final int WAVE = 0x57415645;
    private static final int FMT = 0x666d7420;
    private static final int DATA = 0x64617461;
    private static final int MOOV = 0x6d6f6f76;
    private static final int MVHD = 0x6d766864;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        long duration = readDurationMs(path);
        if (duration >= 0) {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        }
    }

    /** The file's length in ms, read from a WAV or MP4 file's own header; -1 for any other file. */
    static long readDurationMs(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long size;
            int riff = file.readInt();
            file.seek(8);
            if (riff == RIFF && file.readInt() == WAVE) {
                // RIFF chunks, little-endian; fmt gives the byte rate, data the size of the samples.
                long byteRate = 0;
                for (long pos = 12; pos + 8 <= file.length(); pos += 8 + size + (size & 1)) {
                    file.seek(pos);
                    int id = file.readInt();
                    size = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
                    if (id == FMT) {
                        file.skipBytes(8);
                        byteRate = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
                    } else if (id == DATA && byteRate > 0) {
                        return size * 1000 / byteRate;
                    }
                }
                return -1;
            }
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
                        return duration * 1000 / timescale;
                    }
                    break;
                }
            }
        } catch (IOException e) {
            // Not a readable file: nothing more is known of it.
        }
        return -1;
    }
}
