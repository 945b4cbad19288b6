/*
 * Plays the preview by reposting itself on the fragment's slide handler every millisecond, moving
 * the stream view to the elapsed position and stopping the slideshow once the end time is passed.
 * On the first run it starts the clock and, if background music is set, unmuted and its file
 * exists, seeks and starts the audio player. Start and end times must be set before the first run.
 */
package com.fenbenix.wmsg.fragment.edit;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

class PlayTask implements Runnable{
    final WeakReference<EditFragment> mRef;
    private long mStartTime;
    private long mEndTime;
    private long mSystemStartTime;
    private boolean mInterruped;
    public PlayTask(EditFragment fragment){
        mRef = new WeakReference<>(fragment);
        mStartTime = 0 ;
        mInterruped = false;
        // -1 means the clock and the music have not been started yet.
        mSystemStartTime = -1;
    }
    @Override
    public void run() {
        EditFragment fragment = mRef.get();
        if( fragment == null ){
            return;
        }

        if(mSystemStartTime < 0) {
            mSystemStartTime = System.currentTimeMillis();

            MusicData bgm = ImsiData.getInstance().getBGM();
            if (bgm != null && !ImsiData.getInstance().getMute()) {
                String musicPath = bgm.getFile();
                if (musicPath != null) {
                    File file = new File(musicPath);
                    if (file.exists()) {
                        fragment.mAudioStreamPlayer.setUrlString(musicPath);

                        try {
                            int bgmStartTime = bgm.getStartTime();
                            // The track's own start is added to the preview start, e.g. 3000 plus
                            // 2000 seeks to 5000.
                            fragment.mAudioStreamPlayer.seekTo((int) (bgmStartTime + mStartTime));
                            fragment.mAudioStreamPlayer.play();
                        } catch (IOException e) {
                            LogUtils.e(e);
                        }
                    }
                }
            }
        }

        // For example, a start of 2000 and 500 ms since the first run gives position 2500.
        long position = System.currentTimeMillis() - mSystemStartTime + mStartTime;
        if( position > mEndTime ){
            //Stop
            fragment.setProgressStreamView(mStartTime);
            fragment.stopSlide();
        }else{
            fragment.setProgressStreamView(position);
            if( !mInterruped ) fragment.mSlideHandler.postDelayed(this, 1);
            else LogUtils.d("call interrupted + " + position );
        }
    }

    public void interrupt(){
        mInterruped = true;
    }

    public boolean isAlive(){
        return !mInterruped;
    }

    public void setEndTIme(long endTime) {
        this.mEndTime = endTime;
    }

    public void setStartTime(long startTime){
        mStartTime = startTime;
    }
}
