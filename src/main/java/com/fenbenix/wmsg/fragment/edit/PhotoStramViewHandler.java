/*
 * Routes photo-stream messages to the edit fragment on the main thread. A progress change moves
 * the slide view to the Long time in msg.obj, a user press stops the slideshow, and a loaded
 * message does nothing. The fragment is held weakly, so messages arriving after it is collected
 * are ignored.
 */
package com.fenbenix.wmsg.fragment.edit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class PhotoStramViewHandler extends Handler {
    private final WeakReference<EditFragment> mFragment;
    public static final int MSG_PROGRESS_CHANGE = 0;
    public static final int MSG_USER_DOWN = 1;
    public static final int MSG_LOADED = 2;
    public PhotoStramViewHandler(EditFragment fragment){
        super(Looper.getMainLooper());
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        EditFragment fragment = mFragment.get();
        if( fragment != null){
            switch( msg.what){
                case MSG_PROGRESS_CHANGE:
                    fragment.setProgressGLSlideView((Long)msg.obj);
                    break;
                case MSG_USER_DOWN:
                    fragment.stopSlide();
                    break;
                case MSG_LOADED:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
