package com.fenbenix.wmsg.gles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenbenix.wmsg.gles.data.GlImageData;

/**
 * Brings RendererPhotoSlide's messages from the GL thread to the looper given, as callbacks. Counts
 * arrive boxed in msg.obj.
 */
public abstract class RendererPhotoSlideHandler extends Handler {
    public static final int MSG_TAB_OBJECT = 0;
    public static final int MSG_OBJECT_DELETE = 1;
    public static final int MSG_DATA_LOAD_PRE = 2;
    public static final int MSG_DATA_LOADING = 3;
    public static final int MSG_DATA_LOADED = 4;

    public RendererPhotoSlideHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TAB_OBJECT:
                // null when the tap hit nothing
                onTabObject((GlImageData) msg.obj);
                break;
            case MSG_OBJECT_DELETE:
                onObjectDelete((GlImageData) msg.obj);
                break;
            case MSG_DATA_LOAD_PRE:
                onDataLoadPre((Integer) msg.obj);
                break;
            case MSG_DATA_LOADING:
                onDataLoading((Integer) msg.obj);
                break;
            case MSG_DATA_LOADED:
                onDataLoaded();
                break;
        }
        super.handleMessage(msg);
    }

    public abstract void onTabObject(GlImageData renderData);

    public abstract void onObjectDelete(GlImageData renderData);

    /**
     * count is the number of photos about to load.
     */
    public abstract void onDataLoadPre(int count);

    /**
     * count is the number of photos loaded so far.
     */
    public abstract void onDataLoading(int count);

    public abstract void onDataLoaded();
}
