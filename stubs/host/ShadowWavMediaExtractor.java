// Stand-in for the device's media extractor, for the host (Robolectric) run, where the host's
// ShadowMediaExtractor knows no file unless a test registers it. This one opens a WAV file as the
// device does: it reads the file's RIFF chunks and gives one audio/raw track with the file's
// sample rate and channel count, whose samples are the file's own 16-bit PCM, 1024 frames each,
// timed by their place in the file. Any other file is refused, as the device refuses a file it
// cannot read. Registered in src/test/resources/robolectric.properties.
package host;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@Implements(MediaExtractor.class)
public class ShadowWavMediaExtractor {
    private static final int RIFF = 0x46464952;
    private static final int WAVE = 0x45564157;
    private static final int FMT = 0x20746d66;
    private static final int DATA = 0x61746164;
    private static final int FRAMES_PER_SAMPLE = 1024;

    private MediaFormat mFormat;
    private byte[] mPcm;
    private int mFrameBytes;
    private int mSampleRate;
    private int mPosition;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        if (file.getInt(0) != RIFF || file.getInt(8) != WAVE) {
            throw new IOException("Failed to instantiate extractor.");
        }
        int channels = 0;
        for (int pos = 12, size; pos + 8 <= file.limit(); pos += 8 + size + (size & 1)) {
            size = file.getInt(pos + 4);
            if (file.getInt(pos) == FMT) {
                channels = file.getShort(pos + 10);
                mSampleRate = file.getInt(pos + 12);
            } else if (file.getInt(pos) == DATA) {
                mPcm = Arrays.copyOfRange(file.array(), pos + 8, pos + 8 + size);
            }
        }
        mFrameBytes = channels * 2;
        mFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, mSampleRate, channels);
    }

    @Implementation
    protected int getTrackCount() {
        return 1;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return mFormat;
    }

    @Implementation
    protected void selectTrack(int index) {
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        mPosition = (int) (timeUs * mSampleRate / 1000000) * mFrameBytes;
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        if (mPosition >= mPcm.length) {
            return -1;
        }
        int size = Math.min(FRAMES_PER_SAMPLE * mFrameBytes, mPcm.length - mPosition);
        buffer.position(offset);
        buffer.put(mPcm, mPosition, size);
        return size;
    }

    @Implementation
    protected boolean advance() {
        mPosition += FRAMES_PER_SAMPLE * mFrameBytes;
        return mPosition < mPcm.length;
    }

    @Implementation
    protected long getSampleTime() {
        if (mPosition >= mPcm.length) {
            return -1;
        }
        return (long) (mPosition / mFrameBytes) * 1000000 / mSampleRate;
    }
}
