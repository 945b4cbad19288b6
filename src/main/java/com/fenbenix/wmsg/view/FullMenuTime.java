/*
 * Sets the total slideshow length stored in ImsiData through a seek bar, previous and next
 * buttons, and a preset spinner. The length is in whole seconds between a minimum derived from the
 * photo count and Configure.SLIDE_MAX_DURATION. Seek-bar progress is offset by mMinSec, so
 * progress 0 means the shortest length. After each change, setSubtitleTime rescales every subtitle
 * and the letter text in proportion from mOriginalDuration to the new duration, and that duration
 * becomes the base for the next rescale. Back and pause requests reach the owner through a
 * MenuTimeCallback handler on the caller's Looper.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.TimeUtils;

import java.util.List;
import java.util.Locale;

public class FullMenuTime implements SeekBar.OnSeekBarChangeListener {

    private View mRootView;
    private Context mContext;

    private MenuTimeCallback mCallback;

    private ImageButton mBack;
    private TextView mMaxTime;
    private SeekBar mSeekBar;
    private TextView mTotalTime;
    private Spinner mSpinner;

    /**
     * Duration in milliseconds the times were last scaled to; setSubtitleTime divides by it.
     */
    private int mOriginalDuration;
    /**
     * Shortest allowed length in seconds; it is never below Configure.SLIDE_MIN_DURATION once init
     * has run.
     */
    private int mMinSec;

    /**
     * Has no find code, unlike the music menu. Unknown codes reach only the base Handler.
     */
    public abstract static class MenuTimeCallback extends Handler {


        public static final int MSG_MENU_BACK = 0;
        public static final int MSG_MUSIC_PAUSE = 1;

        public MenuTimeCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_MENU_BACK:
                    onMenuClose();
                    break;
                case MSG_MUSIC_PAUSE:
                    onPause();
                    break;
            }
            super.handleMessage(message);
        }

        public abstract void onMenuClose();
        public abstract void onPause();

    }

    public FullMenuTime(Context context, MenuTimeCallback callback) {
        mContext = context;
        mCallback = callback;
        init();
    }


    private void init() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_menu_time, null);

        mBack = mRootView.findViewById(R.id.menu_back);
        mMaxTime = mRootView.findViewById(R.id.max_time_tv);
        // The upper label is a fixed 420000 ms, which is 420 s.
        mMaxTime.setText(TimeUtils.millesceond2String(420000L));

        mSeekBar = mRootView.findViewById(R.id.seekbar);
        mTotalTime = mRootView.findViewById(R.id.tv_totaltime);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.sendEmptyMessage(MenuTimeCallback.MSG_MENU_BACK);
            }
        });

        ImageButton prev = mRootView.findViewById(R.id.time_pre);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProgressBar clamps the value, so at progress 0 nothing changes. The change fires
                // onProgressChanged with fromUser false, so the spinner is reset here. Subtitles
                // are rescaled at once because a button press brings no onStopTrackingTouch.
                mSeekBar.setProgress(mSeekBar.getProgress()-1);
                mSpinner.setSelection(0);
                setSubtitleTime();
            }
        });

        ImageButton next = mRootView.findViewById(R.id.time_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the previous button, one second longer and clamped at the seek bar's
                // max.
                mSeekBar.setProgress(mSeekBar.getProgress()+1);
                mSpinner.setSelection(0);
                setSubtitleTime();
            }
        });

        //time 부분
        mOriginalDuration = (int)ImsiData.getInstance().getDuration();
        int duration = (int) (ImsiData.getInstance().getDuration()/1000);
        mTotalTime.setText(convertTimeFormat(duration));

        // Shortest length is the photo count times the minimum interval, rounded up to whole
        // seconds. For example, 10 photos at an interval of 450 ms gives ceil(4.5), which is 5.
        mMinSec = (int)Math.ceil(ImsiData.getInstance().getPhotoCount() * Configure.SLIDE_MIN_INTERVAL / 1000.0f);

        if (mMinSec < Configure.SLIDE_MIN_DURATION)
            mMinSec = Configure.SLIDE_MIN_DURATION;
        // Progress is seconds minus mMinSec; with mMinSec 3, the maximum is 417. The initial
        // setProgress fires onProgressChanged with fromUser false, which writes duration*1000 back
        // and drops sub-second milliseconds. Because fromUser is false, mSpinner, not yet assigned
        // here, is not touched.
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setMax(Configure.SLIDE_MAX_DURATION-mMinSec);
        // A stored length below mMinSec gives negative progress, which ProgressBar clamps to 0.
        mSeekBar.setProgress(duration - mMinSec);

        mSpinner = mRootView.findViewById(R.id.spinner);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Defaults to the current length. Position 0 returns without change, so the
                // setSelection(0) resets made elsewhere do not start a new length change.
                int sec = mSeekBar.getProgress() + mMinSec;
                switch (pos){
                    case 0://취소
                        return;
                    case 1:// 음악
                        MusicData data = ImsiData.getInstance().getBGM();
                        boolean music = false;

                        if (data != null && data.getItem() != null){
                            music = true;
                            // Music length is rounded up to whole seconds and then clamped to the
                            // range from mMinSec to SLIDE_MAX_DURATION. For example, start 2000
                            // and end 95500 give 93.5, so 94 s.
                            int musicLength = (int) Math.ceil((data.getEndTime() - data.getStartTime()) / 1000.0);
                            sec = musicLength > Configure.SLIDE_MAX_DURATION ? Configure.SLIDE_MAX_DURATION : musicLength;
                            if (sec < mMinSec)
                                sec = mMinSec;
                        }

                        // Without a BGM item, a notice is shown and the spinner is reset before
                        // any pause or length change happens.
                        if (!music){
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialog);

                            builder.setTitle(R.string.common_confirm);
                            builder.setMessage(R.string.music_alert);
                            builder.setCancelable(true);
                            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();

                            mSpinner.setSelection(0);
                            return;
                        }

                        break;
                    // Positions 2 to 6 are fixed second counts and position 7 is the maximum.
                    // These are not checked against mMinSec here; a preset below it yields
                    // negative progress, which the seek bar clamps to 0.
                    case 2:
                        sec = 6;
                        break;
                    case 3:
                        sec = 15;
                        break;
                    case 4:
                        sec = 30;
                        break;
                    case 5:
                        sec = 60;
                        break;
                    case 6:
                        sec = 180;
                        break;
                    case 7:
                        sec = Configure.SLIDE_MAX_DURATION;
                        break;
                }
                // setProgress fires onProgressChanged with fromUser false, which stores the length
                // without resetting the spinner. The subtitles are then rescaled against the old
                // base.
                if (mCallback != null)
                    mCallback.sendEmptyMessage(MenuTimeCallback.MSG_MUSIC_PAUSE);

                mSeekBar.setProgress(sec - mMinSec);
                setSubtitleTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    /**
     * Every change stores duration*1000. Only user drags (fromUser true) reset the spinner,
     * because the preset it shows may no longer match.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 12 with mMinSec 3 stores 15000 ms and shows "00:15".
        int duration = (progress+mMinSec);
        ImsiData.getInstance().setDuration(duration*1000);
        mTotalTime.setText(convertTimeFormat(duration));
        if (fromUser)
            mSpinner.setSelection(0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.d("onStartTrackingTouch");
        if (mCallback != null)
            mCallback.sendEmptyMessage(MenuTimeCallback.MSG_MUSIC_PAUSE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.d("onStopTrackingTouch ");

        // Rescaling runs once when the drag ends, not on each step, so the ratio spans from the
        // length before the drag to the final one.
        setSubtitleTime();
    }

    /**
     * The ratio is the new duration over the previous base. Example: base 30000 and new 15000 give
     * 0.5, so a subtitle at 10000–20000 becomes 5000–10000. An end that equals curDuration is set
     * to exactly curDuration.
     */
    private void setSubtitleTime(){
        long curDuration = ImsiData.getInstance().getDuration();
        float ratio = ((float)curDuration)/mOriginalDuration;
        LogUtils.d("Subtutle change ratio = "+ratio);
        List<SubTitleData> list = ImsiData.getInstance().getSubtitles();
        for (SubTitleData data:list) {
            long oldStartTime = data.getStartTime();
            long oldEndTime = data.getEndTime();

            // The casts truncate toward zero: 3333 × 0.5 = 1666.5 becomes 1666.
            long newStartTime = (long) (oldStartTime*ratio);
            long newEndTime = (long) (oldEndTime*ratio);
            LogUtils.d("newStart = " + newStartTime);
            LogUtils.d("newEnd = " + newEndTime);

            if (oldEndTime == curDuration)
                newEndTime = curDuration;

            data.setStartTime(newStartTime);
            data.setEndtime(newEndTime);
        }

        // The letter text is optional; when it is null, only the subtitles are rescaled.
        TextData textData = ImsiData.getInstance().getLetter();
        if (textData != null){
            long oldStartTime = textData.getStartTime();
            long oldEndTime = textData.getEndTime();

            long newStartTime = (long) (oldStartTime*ratio);
            long newEndTime = (long) (oldEndTime*ratio);
            LogUtils.d("newStart = " + newStartTime);
            LogUtils.d("newEnd = " + newEndTime);

            if (oldEndTime == curDuration)
                newEndTime = curDuration;

            textData.setStartTime(newStartTime);
            textData.setEndtime(newEndTime);
        }
        // The new duration becomes the base, so calling again without a length change uses ratio
        // 1.
        mOriginalDuration = (int) curDuration;
    }

    /**
     * Example: 125 gives "02:05". Minutes are not capped, so 3600 gives "60:00".
     */
    private String convertTimeFormat(int sec){
        int min = sec/60;
        int s = sec%60;
        return String.format(Locale.US, "%02d:%02d", min, s);
    }

    public View getView() {
        return mRootView;
    }



}
