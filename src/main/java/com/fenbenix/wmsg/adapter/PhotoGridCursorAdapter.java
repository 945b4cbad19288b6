/*
 * Shows the rows of a media cursor as a grid of square thumbnails and keeps an ordered list of
 * selected file paths. Each row supplies an _ID, which loads the thumbnail through Glide, and a
 * DATA path, which is matched against the selection. A selected cell shows a badge with its
 * 1-based place in that list. tapItem toggles one path and rebinds the grid, setSelectedItems
 * seeds the list, and getData hands out the same list the badges are drawn from.
 */
package com.fenbenix.wmsg.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class PhotoGridCursorAdapter  extends CursorAdapter {
    private Context mContext;
    /**
     * Paths are kept in the order they were tapped, so removing one moves every later path's badge
     * number down by one.
     */
    private LinkedList<String>  mSelectedPath;
    private int mImageSize;


    public  PhotoGridCursorAdapter(Context ctx, Cursor c, int flag) {
        super(ctx, c, flag);
        init(ctx);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        return super.swapCursor(newCursor);
    }

    private void init(Context ctx) {
        mContext = ctx;
        // Used as both width and height in the Glide override, so every thumbnail is decoded as a
        // square of this many pixels.
        mImageSize = ctx.getResources().getDimensionPixelSize(R.dimen.photo_thumnail_size);
        mSelectedPath = new LinkedList<String>();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(R.layout.item_photogrid,parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView imgView = view.findViewById(R.id.item_photogrid_iv);
        ViewGroup container = view.findViewById(R.id.item_checked);
        TextView  text  = view.findViewById(R.id.item_checked_count);
        // getColumnIndex returns -1 when the cursor lacks a column, which sends the row to the
        // else branch below.
        int id_columnindex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
        int data_columnindex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

        if( id_columnindex >= 0 && data_columnindex >= 0 ) {
            String data_path = cursor.getString(data_columnindex);
            int     img_id = cursor.getInt(id_columnindex);
            GlideApp.with(mContext)
                    .load(MediaStoreUtils.GetPhotoContentURI(img_id))
                    .override(mImageSize,mImageSize)
                    .centerCrop()
                    .into(imgView);

            // Example: with the selection [a, b, c] and this row's path b, indexOf gives 1 and the
            // badge reads "2". Locale.US keeps the digits ASCII whatever the device locale.
            if(mSelectedPath.contains(data_path))
            {
                int idx = mSelectedPath.indexOf(data_path);
                container.setVisibility(View.VISIBLE);
                text.setText(String.format(Locale.US, "%d", idx + 1));
            } else {
                container.setVisibility(View.GONE);
            }

        } else {
            // A recycled cell would otherwise keep the previous row's thumbnail and badge.
            imgView.setImageBitmap(null);
            container.setVisibility(View.GONE);
        }

    }


    /**
     * Returns false only when adding a new path while 70 are already selected, and the list is
     * left unchanged. Removing a selected path is always allowed, so with 70 selected, tapping one
     * of them still succeeds.
     */
    public boolean tapItem(String path )
    {
        if(mSelectedPath.contains(path))
        {
            mSelectedPath.remove(path);
        } else {
            if(mSelectedPath.size() >= 70)
                return false;
            mSelectedPath.add(path);
        }
        // Every visible cell rebinds, since one toggle can shift the numbers of other cells. The
        // data is still valid, so the grid keeps its scroll position.
        notifyDataSetChanged();
        return true;
    }

    /**
     * Appends to the current selection without clearing it or refreshing the grid, so the badges
     * appear at the next bind; null is ignored.
     */
    public void setSelectedItems(ArrayList<String> items)
    {

        if(items != null)
            mSelectedPath.addAll(items);
    }

    /**
     * This is the live list rather than a copy, so a caller's changes show in the badges at the
     * next rebind.
     */
    public LinkedList<String> getData() {
        return mSelectedPath;
    }
}
