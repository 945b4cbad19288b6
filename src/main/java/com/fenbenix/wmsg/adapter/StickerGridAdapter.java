package com.fenbenix.wmsg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.provider.StickerProvider;

import java.util.ArrayList;

/**
 * Grid of sticker drawables for one category. Marks are matched by drawable resource id, so they
 * survive a category change.
 */
public class StickerGridAdapter extends BaseAdapter {

    private final StickerProvider mProvider;
    private int mCategory;
    private final ArrayList<DrawableData> mMarkers;

    public StickerGridAdapter(StickerProvider provider, int initCategory) {
        mProvider = provider;
        mCategory = initCategory;
        mMarkers = new ArrayList<DrawableData>();
    }

    public void setCategory(int category)
    {
        // Existing marks are kept, and the grid redraws for the new category's stickers.
        mCategory = category;
        this.notifyDataSetChanged();
    }

    /**
     * position is an index within the current category. The first call marks that sticker, and a
     * second call unmarks it.
     */
    public void setMark(Context ctx, int position)
    {
        int id = mProvider.getResource(mCategory, position);
        DrawableData data = findMarked(id);

        if(data != null)
            mMarkers.remove(data);
        else {
            // getResourceEntryName throws Resources.NotFoundException if the provider returns an
            // id that is not a resource.
            data = new DrawableData(id, ctx.getResources().getResourceEntryName(id));
            mMarkers.add(data);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Returns the marked entry with this drawable id, or null if none. This is a linear scan over
     * the marks.
     */
    public DrawableData findMarked(int id)
    {
        for(DrawableData data : mMarkers){
            if(id == data.getDrawableID() ) {
                return data;
            }
        }

        return null;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return mProvider.getStickerCount(mCategory);
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return mProvider.getResource(mCategory, position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id means a different sticker after setCategory.
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout
     * file. You can also choose to not use the layout file provided by this method and instead
     * build the View simply in Java. Whatever choice you make, you need to properly build the
     * hierarchy by inflating new Views calling ViewGroup#addView(View).
     * By returning the same Views whenever possible you can reduce the memory footprint of your
     * application, as well as improving performance.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_stickergrid, parent, false);
        }

        int currentid = mProvider.getResource(mCategory, position);
        // The parent must be a GridView, or this cast fails. Cells are made square at the column
        // width.
        int width = ((GridView)parent).getColumnWidth();
        ImageView imageview = convertView.findViewById(R.id.imageview);
        // FrameLayout params assume the image view sits directly in a FrameLayout in
        // item_stickergrid.
        imageview.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setImageResource(currentid);

        ImageView markview = convertView.findViewById(R.id.mark);
        DrawableData data = findMarked(currentid);
        // Both visibilities are set because a reused convertView may still show the last cell's
        // mark.
        if(data != null) {
            markview.setVisibility(View.VISIBLE);
        } else {
            markview.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns the live list, so changes by the caller affect what findMarked finds.
     */
    public ArrayList<DrawableData> getMarkes(){
        return mMarkers;
    }

}
