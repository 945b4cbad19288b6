/*
 * A box around a PhotoStreamView that holds the photos chosen for a message. Each photo has a
 * delete button, and a cancel button clears all photos after the user confirms. Every change
 * (addItem, prepare, a tap on a photo, a confirmed clear) ends in update. update rewrites the
 * "count / max" title, shows the box while it holds photos, hides it when it is empty, and reports
 * the new count to the OnListener. prepare loads the photos held by the ImsiData singleton.
 */
package com.fenbenix.wmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.util.HooPreference;

import java.util.ArrayList;
import java.util.Locale;

public class PhotoBoxView extends FrameLayout {
    private BorderlessDrawableButton mBtnCancel;
    private PhotoStreamView mPhotoStreamView;
    private TextView mTvTitle;

    private OnListener mListener;

    public PhotoBoxView(@NonNull Context context) {
        super(context);
        init();
    }

    public PhotoBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_photobox, this);

        mBtnCancel = findViewById(R.id.photobox_cancel);
        mTvTitle = findViewById(R.id.photobox_title);
        mPhotoStreamView = findViewById(R.id.photobox_scrollview);

        // A tap removes the photo at the tapped position and then refreshes the count. The other
        // stream callbacks are accepted and do nothing.
        mPhotoStreamView.setListener(new PhotoStreamView.PhotoStreamListener() {
            @Override
            public void onTapPhoto(int tabPosition) {
                mPhotoStreamView.removePhoto(tabPosition);
                update();
            }

            @Override
            public void onChangeLetterTime(long letterTime) {
            }

            @Override
            public void onChangeProgress(float progress) {

            }

            @Override
            public void onUserDown() {

            }
        });
        // Set up for editing: each photo shows a delete button and no playback line is drawn.
        mPhotoStreamView.setVisibleDeleteBtn(true);
        mPhotoStreamView.setVisiblePlayLine(false);
        mPhotoStreamView.setBackgroundResource(R.color.list_background1);

        mBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // The box starts hidden; the first update that finds at least one photo makes it visible.
        setVisibility(View.GONE);
    }

    public void addItem(String path) {
        mPhotoStreamView.addPhoto(path);
        update();
    }

    public int getPhotoCount() {
        // A null list from the stream counts as 0. The count comes from getPhotos, while size()
        // asks the stream directly.
        return (getPhotos() == null) ? 0 : getPhotos().size();
    }

    public ArrayList<PhotoData> getPhotos() {
        return mPhotoStreamView.getPhotos();
    }

    public void prepare() {
        mPhotoStreamView.setPhotos(ImsiData.getInstance().getPhotos());
        update();
    }

    public int size() {
        return mPhotoStreamView.size();
    }

    private void clear() {
        // Only the positive button clears; cancelling, or dismissing the dialog, leaves the photos
        // as they are.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialog);

        builder.setMessage(R.string.photo_dialog_clear);
        builder.setCancelable(true);

        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPhotoStreamView.clear();
                update();
            }
        });
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void update() {
        int count = mPhotoStreamView.size();
        HooPreference.getInstance(getContext()).getPrimium();
        // The title always shows the count against 70, e.g. 3 photos gives "3 / 70"; Locale.US
        // keeps the digits Western in every locale.
        int maxSize = 70;

        mTvTitle.setText(String.format(Locale.US, "%d / %d", count, maxSize));

        if (count == 0) {
            setVisibility(View.GONE);
        } else {
            // Only a GONE box is switched to visible, so a caller's INVISIBLE setting stays in
            // place while photos remain.
            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }
        }

        // The listener hears the count after the visibility has been settled, including 0 when the
        // box empties.
        if (mListener != null) {
            mListener.onChangeBox(count);
        }
    }

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    public interface OnListener {
        void onChangeBox(int size);
    }
}
