// Stand-in for the device's eglPresentationTimeANDROID, for the host (Robolectric) run, where it
// is a native call that does nothing: this one keeps the time on the surface, so that the next
// swap of that surface (ShadowDeviceEGL14) gives the frame that time. Registered in
// src/test/resources/robolectric.properties.
package host;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EGLExt.class)
public class ShadowDeviceEGLExt {
    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay dpy, EGLSurface surface, long time) {
        ShadowDeviceEGL14.sPresentationTimes.put(surface, time);
        return true;
    }
}
