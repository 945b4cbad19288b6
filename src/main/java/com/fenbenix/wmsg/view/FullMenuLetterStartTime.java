/*
 * Builds a menu panel on the view_edit_menu_speed layout with one seek bar tied to the ImsiData
 * letter's speed, using the same inverted mapping as the speed menu: progress =
 * Configure.MAX_LETTER_ANIM_SPEED minus speed. Each change is written into the singleton at once
 * and shown in a label. No detach listener is registered, so this panel stores nothing in
 * preferences. The back button sends MSG_MENU_BACK.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;

public class FullMenuLetterStartTime implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private View mRootView;
    private ImageButton mBack;
    private SeekBar mSeekBar;
    private MenuCallback mCallback;

    private TextView mProgressText;

    public FullMenuLetterStartTime(Context context, MenuCallback callback) {
        mContext = context;
        mCallback = callback;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_menu_speed, null);

        mBack = mRootView.findViewById(R.id.menu_back);
        mSeekBar = mRootView.findViewById(R.id.seekbar);
        mProgressText = mRootView.findViewById(R.id.seekbar_value);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuCallback.MSG_MENU_BACK);
                }
            }
        });

        // The starting value is the letter's speed, as in the speed menu.
        int speed = ImsiData.getInstance().getLetter().getSpeed();
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBar.setMax(2000);
        mSeekBar.setProgress(Configure.MAX_LETTER_ANIM_SPEED - speed);
        mProgressText.setText(String.valueOf(speed));

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes too, including the initial setProgress in init.
        int speed = Configure.MAX_LETTER_ANIM_SPEED - progress;
        ImsiData.getInstance().getLetter().setSpeed(speed);
        mProgressText.setText(String.valueOf(speed));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public View getView() {
        return mRootView;
    }

    /**
     * No constructor is declared, so Handler's no-argument constructor is used, which ties the
     * handler to the Looper of the thread that creates it.
     */
    public static abstract class MenuCallback extends Handler {
        public static final int MSG_MENU_BACK = 0;

        @Override
        public void handleMessage(Message msg) {
            // Any other code is ignored apart from Handler's default handling.
            if (msg.what == MSG_MENU_BACK) {
                onMenuClose();
            }

            super.handleMessage(msg);
        }

        public abstract void onMenuClose();
    }
}
