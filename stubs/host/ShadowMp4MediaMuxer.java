// Stand-in for the device's MP4 muxer, for the host (Robolectric) run, where the host's
// ShadowMediaMuxer writes the samples one after another with no container, so nothing can tell
// the file's length. This one writes the file a device's muxer writes, reduced to the boxes that
// hold the samples and the length: ftyp, mdat with the samples as they come, and moov with the
// movie header (mvhd), whose duration is the longest track's, taken from the samples'
// presentation times. Registered in src/test/resources/robolectric.properties.
package host;

import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(MediaMuxer.class)
public class ShadowMp4MediaMuxer extends ShadowMediaMuxer {
    private static final AtomicLong sHandles = new AtomicLong();
    private static final Map<Long, Mp4File> sFiles = new ConcurrentHashMap<>();

    private static class Mp4File {
        final FileOutputStream mOut;
        final ByteArrayOutputStream mSamples = new ByteArrayOutputStream();
        final List<Track> mTracks = new ArrayList<>();

        Mp4File(FileOutputStream out) {
            mOut = out;
        }
    }

    /** Times in µs; a track lasts from its first sample to its last, plus one more step. */
    private static class Track {
        int mCount;
        long mFirst;
        long mLast;
        long mStep;

        long getDurationUs() {
            return mLast - mFirst + mStep;
        }
    }

    @Implementation
    protected static long nativeSetup(FileDescriptor fd, int format) {
        long handle = sHandles.incrementAndGet();
        sFiles.put(handle, new Mp4File(new FileOutputStream(fd)));
        return handle;
    }

    @Implementation
    protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
        List<Track> tracks = sFiles.get(handle).mTracks;
        tracks.add(new Track());
        return tracks.size() - 1;
    }

    @Implementation
    protected static void nativeWriteSampleData(long handle, int trackIndex, ByteBuffer byteBuf, int offset, int size,
            long presentationTimeUs, int flags) {
        Mp4File file = sFiles.get(handle);
        byte[] sample = new byte[size];
        ByteBuffer src = byteBuf.duplicate();
        src.position(offset);
        src.get(sample);
        file.mSamples.write(sample, 0, size);

        Track track = file.mTracks.get(trackIndex);
        if (track.mCount == 0) {
            track.mFirst = presentationTimeUs;
        } else {
            track.mStep = presentationTimeUs - track.mLast;
        }
        track.mLast = presentationTimeUs;
        track.mCount++;
    }

    @Implementation
    protected static void nativeStop(long handle) {
        Mp4File file = sFiles.remove(handle);
        long durationUs = 0;
        for (Track track : file.mTracks) {
            durationUs = Math.max(durationUs, track.getDurationUs());
        }
        try (DataOutputStream out = new DataOutputStream(file.mOut)) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");

            out.writeInt(8 + file.mSamples.size());
            out.writeBytes("mdat");
            file.mSamples.writeTo(out);

            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                        // version 0, no flags
            out.writeInt(0);                        // creation time
            out.writeInt(0);                        // modification time
            out.writeInt(1000);                     // timescale: ms
            out.writeInt((int) (durationUs / 1000));
            out.writeInt(0x00010000);               // rate 1.0
            out.writeShort(0x0100);                 // volume 1.0
            out.write(new byte[10]);
            int[] matrix = { 0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000 };
            for (int value : matrix) {
                out.writeInt(value);
            }
            out.write(new byte[24]);
            out.writeInt(file.mTracks.size() + 1);  // next track id
        } catch (IOException e) {
            throw new RuntimeException("Unable to write the MP4 file.", e);
        }
    }
}
