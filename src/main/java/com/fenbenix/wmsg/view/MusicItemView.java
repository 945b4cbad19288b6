/*
 * One row showing a music item's title, artist, duration and an optional thumbnail, inflated from
 * item_music. setItem fills the text fields and starts a Glide image load; setListener puts the
 * click handler on the row, and the handler reports whichever item setItem stored last.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.music.MusicItem;

public class MusicItemView extends FrameLayout {
    private MusicItem mItem;

    private View mRoot;
    private ImageView mAivThumnail;
    private TextView mTvTitle;
    private TextView mTvSub;
    private TextView mTvTime;

    private MusicItemViewInterface mListener;

    private int mThumnailImageSize;

    public MusicItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public MusicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With this view passed as the root, inflate attaches the layout and returns this view
        // itself, so mRoot is the row and not an inner child.
        mRoot = inflate(getContext(), R.layout.item_music, this);

        mAivThumnail = findViewById(R.id.item_music_aiv_thumnail);
        mTvTitle = findViewById(R.id.item_music_tv_title);
        mTvSub = findViewById(R.id.item_music_tv_subtitle);
        mTvTime = findViewById(R.id.item_music_tv_time);

        mRoot.setFocusable(false);

        // Read once in pixels so each Glide load decodes a square image of this size.
        mThumnailImageSize = getResources().getDimensionPixelSize(R.dimen.photo_thumnail_size);
    }

    public void setListener(MusicItemViewInterface listener) {
        mListener = listener;
        // mItem is read at click time, so setItem may come before or after this call; a click
        // before any setItem reports null.
        mRoot.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(mItem);
            }
        });
    }

    /**
     * item must not be null, because its getters are called at once.
     */
    public void setItem(MusicItem item) {
        mItem = item;

        mTvTitle.setText(mItem.getTitle());
        mTvSub.setText(mItem.getArtist());
        mTvTime.setText(mItem.getDuration());

        // With no thumbnail no load starts, so the image view keeps whatever it already shows.
        if (mItem.getThumnail() != null) {
            GlideApp.with(getContext())
                    .load(mItem.getThumnail())
                    .override(mThumnailImageSize, mThumnailImageSize)
                    .centerCrop().into(mAivThumnail);
        }
    }

    public interface MusicItemViewInterface {
        void onClick(MusicItem item);
    }
}
