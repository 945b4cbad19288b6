/*
 * Builds the background-music menu panel: it inflates a layout, fills it from the BGM entry and
 * mute flag held by the ImsiData singleton, and turns taps and seek-bar touches into messages for
 * a MenuMusicCallback. The callback is a Handler, so each message is handled on the Looper its
 * owner chose, not inside the click. Moving the seek bar writes the new start time in milliseconds
 * straight back to the shared BGM data. The caller attaches the view returned by getView.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.util.LogUtils;

import java.util.Locale;

public class FullMenuMusic implements SeekBar.OnSeekBarChangeListener {

    private View mRootView;
    private Context mContext;

    private MenuMusicCallback mCallback;

    private ImageButton mBack;
    private ImageButton mMute;
    private SeekBar mSeekBar;

    private LinearLayout mSearch;
    private TextView mSearchText;
    private TextView mStart;
    private TextView mEnd;

    private boolean isPlay;

    /**
     * Maps message codes to abstract hooks on the Looper passed to the constructor; a code with no
     * case falls through to the base Handler only.
     */
    public abstract static class MenuMusicCallback extends Handler {


        public static final int MSG_MENU_BACK = 0;
        public static final int MSG_MUSIC_FIND = 2;
        public static final int MSG_MUSIC_PAUSE = 1;

        public MenuMusicCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_MENU_BACK:
                    onMenuClose();
                    break;
                case MSG_MUSIC_FIND:
                    onFind();
                    break;
                case MSG_MUSIC_PAUSE:
                    onPause();
                    break;
            }
            super.handleMessage(message);
        }

        public abstract void onMenuClose();
        public abstract void onPause();
        public abstract void onFind();

    }

    public FullMenuMusic(Context context, MenuMusicCallback callback) {
        mContext = context;
        mCallback = callback;
        init();
    }


    private void init() {

        // Inflated with a null parent, so no parent layout params are applied; the owner adds
        // getView to its hierarchy.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_menu_music, null);

        mBack = mRootView.findViewById(R.id.menu_back);

        mMute = mRootView.findViewById(R.id.btn_delete);
        mSeekBar = mRootView.findViewById(R.id.seekbar);

        mSearch = mRootView.findViewById(R.id.btn_search);
        mSearchText = mRootView.findViewById(R.id.text_search);
        mStart = mRootView.findViewById(R.id.tv_starttime);
        mEnd= mRootView.findViewById(R.id.tv_endtime);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.sendEmptyMessage(MenuMusicCallback.MSG_MENU_BACK);
            }
        });

        // Toggles the shared mute flag and swaps the icon to match the new state. Muting also
        // sends MSG_MENU_BACK so the menu closes, while unmuting leaves it open.
        mMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImsiData.getInstance().getMute()){
                    mMute.setImageResource(R.drawable.ic_volume_on_24dp);
                    ImsiData.getInstance().setMute(false);
                }
                else {
                    mMute.setImageResource(R.drawable.ic_volume_off_24dp);
                    ImsiData.getInstance().setMute(true);
                    mCallback.sendEmptyMessage(MenuMusicCallback.MSG_MENU_BACK);
                }
            }
        });

        // init requires ImsiData to already hold a BGM entry with an item, since both are
        // dereferenced here without checks.
        MusicData data = ImsiData.getInstance().getBGM();
        mSearchText.setText(data.getItem().getTitle());

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.sendEmptyMessage(MenuMusicCallback.MSG_MUSIC_FIND);
            }
        });

        int startTime = data.getStartTime();
        mStart.setText(getSecString(startTime));
        int endTime = data.getEndTime();
        mEnd.setText(getSecString(endTime));

        mSeekBar.setOnSeekBarChangeListener(this);
        // Max is the track end time and progress the start time, both in ms, so the start can
        // slide from 0 up to the end. Because the listener is already set, setProgress fires
        // onProgressChanged and writes the start time back.
        mSeekBar.setMax(endTime);
        mSeekBar.setProgress(startTime);

        // 음소거 확인
        if (ImsiData.getInstance().getMute()){
            mMute.setImageResource(R.drawable.ic_volume_off_24dp);
        }
        else {
            mMute.setImageResource(R.drawable.ic_volume_on_24dp);
        }

        isPlay = false;
    }

    /**
     * Runs for user drags and programmatic changes alike, since fromUser is ignored; the progress
     * becomes the new BGM start in ms and the start label follows it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImsiData.getInstance().getBGM().setStartTimeMS(progress);

        LogUtils.d("progress = " +progress);
        mStart.setText(getSecString(progress));
    }

    /**
     * Touching the bar asks the owner to pause before the start time moves.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mCallback != null)
            mCallback.sendEmptyMessage(MenuMusicCallback.MSG_MUSIC_PAUSE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Example: 12345 ms gives 12.345 and the text "12.345 s"; Locale.US keeps the dot as the
     * decimal separator.
     */
    private String getSecString(int ms) {
        float sec = ((float)ms)/1000;
        return String.format(Locale.US,  "%.3f s", sec);
    }

    public View getView() {
        return mRootView;
    }



}
