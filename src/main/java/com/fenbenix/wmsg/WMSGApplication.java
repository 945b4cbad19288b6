/*
 * At process start, calls Configure's directory and data getters and the ColorProvider singleton
 * getter. Those paths and that instance are then set up before any screen runs.
 */
package com.fenbenix.wmsg;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.provider.ColorProvider;

public class WMSGApplication extends MultiDexApplication {

    @Override
    public void onCreate() {

        super.onCreate();

        Configure.GetCacheDir(getBaseContext());
        Configure.GetFileDir(getBaseContext());
        Configure.GetProjectDir(getBaseContext());
        Configure.GetVideoDir();
        Configure.GetFMADir(getBaseContext());
        Configure.GetTextTureMapData(getBaseContext());
        Configure.GetAudioTempData(getBaseContext());

        ColorProvider.GetInstance(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex as soon as the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }
}
