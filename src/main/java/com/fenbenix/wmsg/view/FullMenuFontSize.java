/*
 * Builds the font size menu: two seek bars that edit the text size and the outline width of a
 * shared TextData. The size bar is offset by 25, so its progress of 0 to 75 stands for sizes 25 to
 * 100; the outline bar covers 0 to 25 and is hidden behind a notice when the typeface cannot be
 * edited. Only drags by the user change the data, and each one sends MSG_CHANGE. Both values are
 * saved to HooPreference when the view is detached, with the key set chosen by whether the data is
 * SubTitleData.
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
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.provider.TypefaceProvider;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.util.LogUtils;

public class FullMenuFontSize implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private View mRootView;
    private ImageButton mBack;
    private SeekBar mSeekBarFontSize;
    private SeekBar mSeekBarOutLineSize;
    private TextData mData;
    private TextView mNotEditTv;
    /**
     * May be null; every send site checks it.
     */
    private MenuCallback mCallback;

    public FullMenuFontSize(Context context, TextData data, MenuCallback callback) {
        mContext = context;
        mCallback = callback;
        mData = data;
        init();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_font_size, null);
        mBack = mRootView.findViewById(R.id.menu_back);
        mSeekBarFontSize = mRootView.findViewById(R.id.seekbar_fontsize);
        mSeekBarOutLineSize = mRootView.findViewById(R.id.seekbar_outlinesize);
        mNotEditTv = mRootView.findViewById(R.id.tv_not_support_edit);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuCallback.MSG_MENU_BACK);
                }
            }
        });

        // font size
        mSeekBarFontSize.setMax(75);
        // Example: text size 40 gives progress 15. A size below 25 or above 100 lies outside 0 to
        // 75 and is clamped by the bar, while mData keeps its value until the user drags.
        mSeekBarFontSize.setProgress(mData.getTextSize() - 25);

        // is_edit_size_font
        String typeface = mData.getTypeFaceName();
        // A typeface that cannot be edited gets its outline bar disabled and hidden, and the
        // notice is shown in its place.
        if (!TypefaceProvider.IsEditFont(mContext, typeface)) {
            mSeekBarOutLineSize.setEnabled(false);
            mSeekBarOutLineSize.setVisibility(View.GONE);
            mNotEditTv.setVisibility(View.VISIBLE);
        } else {
            mSeekBarOutLineSize.setEnabled(true);
            mNotEditTv.setVisibility(View.GONE);
            mSeekBarOutLineSize.setVisibility(View.VISIBLE);
        }
        // The range and progress are set in both branches, so the bar already holds the stored
        // width.
        mSeekBarOutLineSize.setMax(25);
        mSeekBarOutLineSize.setProgress(mData.getOutWidth());

        // The listeners are attached after the initial setProgress calls, and onProgressChanged
        // ignores changes not made by the user, so setup neither edits mData nor sends messages.
        mSeekBarFontSize.setOnSeekBarChangeListener(this);
        mSeekBarOutLineSize.setOnSeekBarChangeListener(this);
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {

                if (mData instanceof SubTitleData) {
                    HooPreference.getInstance(mContext).setTextSize(mData.getTextSize());
                    HooPreference.getInstance(mContext).setTextOutlineSize(mData.getOutWidth());
                    LogUtils.d("Subtitle Data");
                } else {
                    HooPreference.getInstance(mContext).setLetterTextSize(mData.getTextSize());
                    HooPreference.getInstance(mContext).setLetterTextOutlineSize(mData.getOutWidth());
                    LogUtils.d("LetterData Data");
                }
            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (seekBar.getId() == R.id.seekbar_fontsize) {
                // execute font size
                onChangedFontSize(progress + 25);
            } else {
                onChangedOutLineSize(progress);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void onChangedFontSize(int size) {
        mData.setTextSize(size);
        if (mCallback != null) {
            // The size travels in msg.obj, but onChange takes no argument, so the receiver has to
            // read the new value from the shared TextData.
            mCallback.obtainMessage(MenuCallback.MSG_CHANGE, size).sendToTarget();
        }
    }

    private void onChangedOutLineSize(int size) {
        // Writes into the caller's TextData at once; preferences are only updated later, when the
        // view is detached.
        mData.setOutWidth(size);
        if (mCallback != null) {
            mCallback.obtainMessage(MenuCallback.MSG_CHANGE, size).sendToTarget();
        }
    }

    public View getView() {
        return mRootView;
    }

    public static abstract class MenuCallback extends Handler {
        public static final int MSG_MENU_BACK = 0;
        public static final int MSG_CHANGE = 1;

        public MenuCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_CHANGE has no break, but it is the last case, so nothing falls through.
            switch (msg.what) {
                case MSG_MENU_BACK:
                    onMenuClose();
                    break;
                case MSG_CHANGE:
                    onChange();
            }

            super.handleMessage(msg);
        }

        public abstract void onMenuClose();

        public abstract void onChange();
    }
}
