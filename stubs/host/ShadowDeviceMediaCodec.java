// Stand-in for the device's media codecs, for the host (Robolectric) run. The host's
// ShadowMediaCodec passes each input buffer through as the output sample, but its buffers hold
// 512 bytes (less than the app's 4096-byte PCM chunks), it gives no input Surface, and it never
// ends a surface-fed stream. This one keeps the host's pass-through codec, with buffers of a device's size
// (64 KiB), gives an input Surface, turns each frame rendered into that Surface (see
// ShadowDeviceEGL14) into one sample holding the frame's presentation time, and ends the stream
// after signalEndOfInputStream(). Registered in src/test/resources/robolectric.properties.
package host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(MediaCodec.class)
public class ShadowDeviceMediaCodec extends ShadowMediaCodec {
    private static final int BUFFER_SIZE = 64 * 1024;
    private static final Map<Surface, ShadowDeviceMediaCodec> sInputSurfaces = new ConcurrentHashMap<>();

    @RealObject
    private MediaCodec mCodec;
    private long mPresentationTimeUs;

    @Implementation
    @Override
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        CodecConfig config = new CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in));
        if (encoder) {
            addEncoder(name, config);
        } else {
            addDecoder(name, config);
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(false));
        sInputSurfaces.put(surface, this);
        return surface;
    }

    /** A frame was rendered into surface; it becomes a sample if surface is a codec's input. */
    static void onFrame(Surface surface, long presentationTimeNs) {
        ShadowDeviceMediaCodec codec = sInputSurfaces.get(surface);
        if (codec != null) {
            codec.mPresentationTimeUs = presentationTimeNs / 1000;
            // The host's codec gives an interrupted thread no buffer; that frame is dropped.
            int index = codec.mCodec.dequeueInputBuffer(-1);
            if (index >= 0) {
                codec.mCodec.getInputBuffer(index).putLong(codec.mPresentationTimeUs);
                codec.mCodec.queueInputBuffer(index, 0, 8, codec.mPresentationTimeUs, 0);
            }
        }
    }

    @Implementation
    protected void signalEndOfInputStream() {
        int index = mCodec.dequeueInputBuffer(-1);
        mCodec.queueInputBuffer(index, 0, 0, mPresentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
