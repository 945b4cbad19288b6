/*
 * Shows a titled box of music items in one of three states: a loading spinner, an empty frame with
 * a retry button, or a vertical list of item rows. The layout is inflated once in init, which
 * hides all three panels, so nothing shows until showLoading or setItem is called. setItem builds
 * one MusicItemView per item, each followed by a one-pixel divider, and then reveals the list; a
 * null or empty list shows the empty frame instead. Clicks on the more button, the retry button
 * and any row go to a single MusicBoxInterface listener, and each is dropped while no listener is
 * set.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.util.AndroidUtils;

import java.util.ArrayList;

public class MusicBoxView extends FrameLayout {
    private TextView mTvTitle;
    private TextView mTvEmptySub;
    private Button mBtnMore;
    private Button mBtnRetry;
    private ProgressBar mProgress;
    private LinearLayout mContents;
    private LinearLayout mEmptyFrame;
    private ImageView mIcon;

    private MusicBoxInterface mListener;

    public MusicBoxView(@NonNull Context context) {
        super(context);
        init();
    }

    public MusicBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_music_smallbox, this);

        mTvTitle = findViewById(R.id.tv_title);
        mTvEmptySub = findViewById(R.id.empty_subtitle);
        mBtnMore = findViewById(R.id.btn_more);
        mBtnRetry = findViewById(R.id.empty_btn_refresh);
        mProgress = findViewById(R.id.pb_loading);
        mEmptyFrame = findViewById(R.id.empty);
        mContents = findViewById(R.id.contents);
        mIcon = findViewById(R.id.music_smallbox_icon);

        mBtnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickMore();
                }
            }
        });

        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRefresh();
                }
            }
        });

        // All three panels start hidden, so only the title and icon area show until a state method
        // runs.
        mEmptyFrame.setVisibility(GONE);
        mProgress.setVisibility(GONE);
        mContents.setVisibility(GONE);
    }

    /**
     * Both arguments are string resource ids: the box title and the text shown under the empty
     * frame.
     */
    public void setDescription(int titleRes, int emptyDesRes) {
        mTvTitle.setText(titleRes);
        mTvEmptySub.setText(emptyDesRes);
    }

    /**
     * Rows are appended after any rows already in the list; nothing here removes earlier children
     * of mContents.
     */
    public void setItem(ArrayList<MusicItem> items) {
        if (items == null || items.size() == 0) {
            showEmpty();
            return;
        }

        for (MusicItem item : items) {
            addItem(item);
        }
        showContents();
    }

    /**
     * Stops once maxCount rows are added, e.g. 5 items with maxCount 3 adds 3 rows. The check runs
     * after each add, so a maxCount of 0 or less still adds the first row.
     */
    public void setItem(ArrayList<MusicItem> items, int maxCount) {
        if (items == null || items.size() == 0) {
            showEmpty();
            return;
        }

        int count = 0;
        for (MusicItem item : items) {
            addItem(item);
            count++;
            if (count >= maxCount) {
                break;
            }
        }
        showContents();
    }

    public void setIconVisible() {
        mIcon.setVisibility(VISIBLE);
    }

    /**
     * This is the only public state switch; the empty and contents states are reached only through
     * setItem.
     */
    public void showLoading() {
        mEmptyFrame.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mContents.setVisibility(GONE);
    }

    private void showEmpty() {
        mEmptyFrame.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mContents.setVisibility(GONE);
    }

    private void showContents() {
        mEmptyFrame.setVisibility(GONE);
        mProgress.setVisibility(GONE);
        mContents.setVisibility(VISIBLE);
    }

    /**
     * Each item adds two children to mContents, the row and a divider, so the child count is twice
     * the number of rows.
     */
    private void addItem(MusicItem item) {
        MusicItemView musicItemView = new MusicItemView(getContext());
        musicItemView.setClickable(true);
        musicItemView.setItem(item);
        // The row reports its own item, which is passed on unchanged to onClickItem.
        musicItemView.setListener(new MusicItemView.MusicItemViewInterface() {
            @Override
            public void onClick(MusicItem item) {
                if (mListener != null) {
                    mListener.onClickItem(item);
                }
            }
        });

        mContents.addView(musicItemView);

        View spacer = new View(getContext());
        AndroidUtils.DpToPixel(getContext(), 1);
        spacer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_dividers));
        // The divider is 1 px tall (not scaled by density), wrap_content wide, with zero weight.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1, 0));

        mContents.addView(spacer);
    }

    /**
     * The listener is read when a click happens, so it can be set before or after setItem.
     */
    public void setListener(MusicBoxInterface listener) {
        this.mListener = listener;
    }

    public interface MusicBoxInterface {
        void onClickMore();
        void onClickRefresh();
        void onClickItem(MusicItem item);
    }
}
