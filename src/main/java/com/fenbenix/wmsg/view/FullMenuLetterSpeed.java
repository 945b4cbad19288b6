/*
 * Builds the letter animation speed menu: one seek bar whose progress is the inverse of the speed,
 * speed = Configure.MAX_LETTER_ANIM_SPEED minus progress, so dragging right lowers the stored
 * value. Every progress change writes the speed into the ImsiData singleton's letter and shows it
 * in a label, and the value is saved to HooPreference when the view is detached. The back button
 * sends the only callback message, MSG_MENU_BACK.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.util.HooPreference;

public class FullMenuLetterSpeed implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private View mRootView;
    private ImageButton mBack;
    private SeekBar mSeekBar;
    private MenuCallback mCallback;

    private TextView mProgressText;

    public FullMenuLetterSpeed(Context context, MenuCallback callback) {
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

        int speed = ImsiData.getInstance().getLetter().getSpeed();
        // The listener goes in before setProgress and onProgressChanged does not check fromUser,
        // so the initial setProgress writes MAX minus progress back, which is the same speed
        // whenever it lies within the bar's range.
        mSeekBar.setOnSeekBarChangeListener(this);
        // With a range of 0 to 2000, the bar can show speeds from MAX - 2000 up to MAX.
        mSeekBar.setMax(2000);
        mSeekBar.setProgress(Configure.MAX_LETTER_ANIM_SPEED - speed);
        mProgressText.setText(String.valueOf(speed));
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // Reads the singleton rather than the bar, so whatever speed the letter holds at
                // detach time is what gets saved.
                int speed = ImsiData.getInstance().getLetter().getSpeed();
                HooPreference.getInstance(mContext).setLetterSpeed(speed);
            }
        });
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The inverse of the mapping used in init: progress 0 gives MAX, and progress 2000 gives
        // MAX - 2000.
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
     * Turns MSG_MENU_BACK into onMenuClose on the thread of the Looper passed to the constructor.
     */
    public static abstract class MenuCallback extends Handler {
        public static final int MSG_MENU_BACK = 0;

        public MenuCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_MENU_BACK) {
                onMenuClose();
            }

            super.handleMessage(msg);
        }

        public abstract void onMenuClose();
    }
}
