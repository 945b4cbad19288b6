/*
 * A sticker picker: a category list next to a grid of stickers, both fed by one StickerProvider
 * built from the R.string.nation string. Tapping a category switches the grid to it, tapping a
 * grid cell passes that position to setMark, and getData returns the marked stickers that the grid
 * adapter collects.
 */
package com.fenbenix.wmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.adapter.StickerGridAdapter;
import com.fenbenix.wmsg.adapter.StickerListAdapter;
import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.databinding.FragmentStickerBinding;
import com.fenbenix.wmsg.provider.StickerProvider;

import java.util.ArrayList;

public class StickerFragment extends BaseFragment {

    private StickerGridAdapter mGridAdapter;
    private FragmentStickerBinding mViewBinding;

    public StickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentStickerBinding.inflate(inflater, container, false);

        StickerProvider provider = new StickerProvider(mContext.getResources().getString(R.string.nation));
        // The grid starts on category index 0.
        mGridAdapter = new StickerGridAdapter(provider, 0);
        mViewBinding.gridview.setOnItemClickListener((parent, view, position, id) -> {
            mGridAdapter.setMark(mContext, position);
        });
        mViewBinding.gridview.setAdapter(mGridAdapter);


        StickerListAdapter listAdapter = new StickerListAdapter(provider);
        mViewBinding.listview.setOnItemClickListener((parent, view, position, id) -> {
            mGridAdapter.setCategory(position);
        });
        mViewBinding.listview.setAdapter(listAdapter);

        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBinding = null;
    }

    /**
     * mGridAdapter is assigned in onCreateView and is not cleared in onDestroyView, so the marks
     * can still be read after the view is gone, but not before the view is first created.
     */
    public ArrayList<DrawableData> getData() {
        return mGridAdapter.getMarkes();
    }
}
