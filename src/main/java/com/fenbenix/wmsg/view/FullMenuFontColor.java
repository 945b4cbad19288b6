/*
 * Builds the font colour menu: two horizontal colour lists from ColorProvider, one for the fill
 * colour and one for the outline colour of a TextData. Tapping a colour writes it straight into
 * that TextData and sends a bare MSG_CHANGE, so the owner must read the data back itself. When the
 * panel's view is detached from its window, both colours are saved to HooPreference, under
 * subtitle keys for SubTitleData and under letter keys for any other TextData. The back button
 * sends MSG_MENU_BACK.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.adapter.FontColorAdapter;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.provider.ColorProvider;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.util.LogUtils;

public class FullMenuFontColor {
    private Context mContext;
    private View mRootView;
    private ImageButton mBack;
    private RecyclerView mRVFontcolor;
    private RecyclerView mRVOutlinecolor;
    /**
     * The caller's object, changed in place, so edits made here are visible to whoever passed it
     * in.
     */
    private TextData mData;
    private MenuCallback mCallback;

    public FullMenuFontColor(Context context, TextData data, MenuCallback callback) {
        mContext = context;
        mData = data;
        mCallback = callback;
        init();
    }

    private void init() {
        // One provider feeds both adapters and both scroll positions, so each position is an index
        // into the same colour list the adapter shows.
        ColorProvider colorProvider = ColorProvider.GetInstance(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_edit_font_color, null);
        mBack = mRootView.findViewById(R.id.menu_back);
        mRVFontcolor = mRootView.findViewById(R.id.recycler_view_font_color);
        mRVOutlinecolor = mRootView.findViewById(R.id.recycler_view_font_outline);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuCallback.MSG_MENU_BACK);
                }
            }
        });

        // font color
        mRVFontcolor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The list's own size does not depend on its items, so item changes can skip a relayout of
        // the RecyclerView.
        mRVFontcolor.setHasFixedSize(true);
        // The current fill colour is handed to the adapter as its starting selection.
        mRVFontcolor.setAdapter(new FontColorAdapter(colorProvider, mData.getColor(), new FontColorAdapter.ItemListener() {
            @Override
            public void onItemClick(int color) {
                mData.setColor(color);
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuCallback.MSG_CHANGE);
                }
            }
        }));
        // Brings the current colour into view when the panel opens, using the provider's index for
        // that colour.
        mRVFontcolor.scrollToPosition(colorProvider.GetPosition(mData.getColor()));

        // font outcolor
        mRVOutlinecolor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRVOutlinecolor.setHasFixedSize(true);
        // The same setup as the fill list, but bound to the outline colour.
        mRVOutlinecolor.setAdapter(new FontColorAdapter(colorProvider, mData.getOutColor(), new FontColorAdapter.ItemListener() {
            @Override
            public void onItemClick(int color) {
                mData.setOutColor(color);
                if (mCallback != null) {
                    mCallback.sendEmptyMessage(MenuCallback.MSG_CHANGE);
                }
            }
        }));
        mRVOutlinecolor.scrollToPosition(colorProvider.GetPosition(mData.getOutColor()));
        // Saving on detach writes the preferences once, when the panel is removed, rather than on
        // every tap; a view that is never attached and detached saves nothing.
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {

            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {

                // The instanceof check picks which set of preference keys receives the two
                // colours.
                if (mData instanceof SubTitleData) {
                    HooPreference.getInstance(mContext).setTextInColor(mData.getColor());
                    HooPreference.getInstance(mContext).setTextOutColor(mData.getOutColor());
                    LogUtils.d("Subtitle Data");
                } else {
                    HooPreference.getInstance(mContext).setLetterTextInColor(mData.getColor());
                    HooPreference.getInstance(mContext).setLetterTextOutColor(mData.getOutColor());
                    LogUtils.d("LetterData Data");
                }
            }
        });

    }

    public View getView() {
        return mRootView;
    }

    /**
     * Turns the two message codes into abstract calls on the thread of the Looper passed to the
     * constructor.
     */
    public static abstract class MenuCallback extends Handler {
        public static final int MSG_MENU_BACK = 0;
        public static final int MSG_CHANGE = 1;

        public MenuCallback(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MENU_BACK:
                    onMenuClose();
                    break;
                case MSG_CHANGE:
                    onChange();
                    break;
            }

            super.handleMessage(msg);
        }

        public abstract void onMenuClose();

        public abstract void onChange();
    }
}
