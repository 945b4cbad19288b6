/*
 * Builds the border menu panel: two seek bars (0 to 100) for the frame border size and the corner
 * size, each echoed in a label and sent as a message to a Handler-based callback, plus a back
 * button. Starting values are read from the ImsiData singleton, but the panel never writes back to
 * it; acting on the new sizes is left to the callback's onChangedBorder and onChangedCorner.
 * Because the values travel as Handler messages, those methods run later on the Looper given to
 * MenuBorderCallback, not inside the seek bar event.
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

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.data.ImsiData;

public class FullMenuBorder implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private View mRootView;
    private ImageButton mBack;
    private SeekBar mSeekBarBorder;
    private SeekBar mSeekBarCorner;
    private TextView mTvBorder;
    private TextView mTvCorner;
    /**
     * May be null; every send site checks it, and the panel then only updates its labels.
     */
    private MenuBorderCallback mCallback;

    public FullMenuBorder(Context context, MenuBorderCallback callback) {
        mContext = context;
        mCallback = callback;
        init();
    }

    private void init() {
        // Inflated without a parent, so the caller must add getView() to a container itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_menu_border, null);

        mSeekBarBorder = mRootView.findViewById(R.id.seekbar_border);
        mSeekBarCorner = mRootView.findViewById(R.id.seekbar_round);
        mTvBorder = mRootView.findViewById(R.id.tv_bordersize);
        mTvCorner = mRootView.findViewById(R.id.tv_roundsize);
        mBack = mRootView.findViewById(R.id.menu_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuBorderCallback.MSG_MENU_BACK);
                }
            }
        });

        // The listener is attached before the setProgress calls below, so a stored value that
        // differs from the bar's current progress also reaches the callback as a change message.
        mSeekBarBorder.setOnSeekBarChangeListener(this);
        mSeekBarBorder.setMax(100);
        mSeekBarCorner.setOnSeekBarChangeListener(this);
        mSeekBarCorner.setMax(100);

        ImsiData data = ImsiData.getInstance();
        int border = data.getFrameBorderSize();
        mSeekBarBorder.setProgress(border);
        mTvBorder.setText(String.valueOf(border));

        int corner = data.getFrameCornerSize();
        mSeekBarCorner.setProgress(corner);
        mTvCorner.setText(String.valueOf(corner));

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the border bar counts as the corner bar. fromUser is not checked, so
        // programmatic changes are forwarded too.
        if (seekBar.getId() == R.id.seekbar_border) {
            // execute border size
            onChangedBorder(progress);
        } else {
            onChangedCorner(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void onChangedBorder(int size) {
        mTvBorder.setText(String.valueOf(size));
        if (mCallback != null) {
            // obtainMessage boxes the int into an Integer in msg.obj, which handleMessage casts
            // back.
            mCallback.obtainMessage(MenuBorderCallback.MSG_BORDER_CHANGED, size).sendToTarget();
        }
    }

    private void onChangedCorner(int size) {
        mTvCorner.setText(String.valueOf(size));
        if (mCallback != null) {
            mCallback.obtainMessage(MenuBorderCallback.MSG_CORNER_CHANGED, size).sendToTarget();
        }
    }

    public View getView() {
        return mRootView;
    }


    /**
     * Turns the three message codes into abstract calls, run on the thread of the Looper passed to
     * the constructor.
     */
    public static abstract class MenuBorderCallback extends Handler {
        public static final int MSG_MENU_BACK = 0;
        public static final int MSG_BORDER_CHANGED = 1;
        public static final int MSG_CORNER_CHANGED = 2;

        public MenuBorderCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes other than these three match no case and only reach Handler's default
            // handling, which does nothing.
            switch (msg.what) {
                case MSG_MENU_BACK:
                    onMenuClose();
                    break;
                case MSG_BORDER_CHANGED:
                    onChangedBorder((Integer) msg.obj);
                    break;

                case MSG_CORNER_CHANGED:
                    onChangedCorner((Integer) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }

        public abstract void onMenuClose();

        public abstract void onChangedBorder(int size);

        public abstract void onChangedCorner(int size);
    }
}
