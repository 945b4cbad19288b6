package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbenix.wmsg.databinding.ItemStickerlistBinding;
import com.fenbenix.wmsg.provider.StickerProvider;

/**
 * List of sticker categories, one row per category, each showing the category's first sticker.
 * Positions are category indexes of the provider.
 */
public class StickerListAdapter extends BaseAdapter {

    private final StickerProvider mProvider;

    public StickerListAdapter(StickerProvider provider) {
        mProvider = provider;
    }

    @Override
    public int getCount() {
        return mProvider.getCategoryCount();
    }

    /**
     * Returns the drawable resource id shown for the category.
     */
    @Override
    public Object getItem(int position) {
        return mProvider.getResource(position, 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemStickerlistBinding viewBinding;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            viewBinding = ItemStickerlistBinding.inflate(inflater, parent, false);
        } else {
            viewBinding = ItemStickerlistBinding.bind(convertView);
        }
        viewBinding.imageview.setImageResource(mProvider.getResource(position, 0));
        return viewBinding.getRoot();
    }
}
