// Stand-in for the device's EGL window surfaces, for the host (Robolectric) run. The host's
// ShadowEGL14 gives every surface the same handle and sends swapped frames nowhere. This one gives
// each window surface its own handle and keeps the Surface it draws into; eglSwapBuffers hands
// the frame, with the presentation time set on the surface (ShadowDeviceEGLExt), to that
// Surface's consumer: a codec's input surface (ShadowDeviceMediaCodec). Everything else stays the
// host's. Registered in src/test/resources/robolectric.properties.
package host;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(EGL14.class)
public class ShadowDeviceEGL14 extends ShadowEGL14 {
    private static final AtomicLong sHandles = new AtomicLong(1000);
    private static final Map<EGLSurface, Surface> sWindows = new ConcurrentHashMap<>();
    static final Map<EGLSurface, Long> sPresentationTimes = new ConcurrentHashMap<>();

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay dpy, EGLConfig config, Object win, int[] attribList, int offset) {
        EGLSurface surface = ReflectionHelpers.callConstructor(EGLSurface.class,
                ClassParameter.from(long.class, sHandles.incrementAndGet()));
        if (win instanceof Surface) {
            sWindows.put(surface, (Surface) win);
        }
        return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay dpy, EGLSurface surface) {
        Surface window = sWindows.get(surface);
        if (window != null) {
            ShadowDeviceMediaCodec.onFrame(window, sPresentationTimes.getOrDefault(surface, 0L));
        }
        return true;
    }
}
