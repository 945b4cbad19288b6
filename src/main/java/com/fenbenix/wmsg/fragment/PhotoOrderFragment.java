/*
 * Lets the user reorder the chosen photos in a three-column grid and switch how each image is
 * scaled. On each resume, the PhotoOrderProvider is reloaded from the photos held by the ImsiData
 * singleton. Before opening PhotoActivity, the add button copies the provider's current order back
 * into that singleton, so the order set here survives the trip. Dragging comes from
 * RecyclerViewDragDropManager, which wraps PhotoOrderAdapter; the RecyclerView holds the wrapped
 * adapter, and onDestroyView detaches and releases both before dropping the binding.
 */
package com.fenbenix.wmsg.fragment;

import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.fenbenix.wmsg.PhotoActivity;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.adapter.AbstractDataProvider;
import com.fenbenix.wmsg.adapter.PhotoOrderAdapter;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.databinding.FragmentPhotoeditBinding;
import com.fenbenix.wmsg.gles.data.GlImageData;
import com.fenbenix.wmsg.provider.PhotoOrderProvider;

import java.util.ArrayList;

public class PhotoOrderFragment extends BaseFragment {

    private PhotoOrderProvider mProvider;
    private PhotoOrderAdapter mAdapter;
    /**
     * Drag-aware wrapper that the drag manager builds around mAdapter; this is what the
     * RecyclerView holds, and it is released with WrapperAdapterUtils on teardown.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * Holds either GlImageData.SCALETYPE_CENTER_CROP or SCALETYPE_FIT_CENTER; it starts from
     * ImsiData's saved value and is pushed into the adapter on every toggle.
     */
    private int mScaleType;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.LayoutManager mLayoutManager;

    private FragmentPhotoeditBinding mFragmentBinding;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentBinding = FragmentPhotoeditBinding.inflate(inflater, container, false);
        mFragmentBinding.scaleBtn.setOnClickListener(v -> {
            // toggle between scale type 1 (fill) and 2 (fit)
            if (mScaleType == GlImageData.SCALETYPE_CENTER_CROP) {
                mScaleType = GlImageData.SCALETYPE_FIT_CENTER;
            } else {
                mScaleType = GlImageData.SCALETYPE_CENTER_CROP;
            }
            setScaleBtn();
            // The adapter keeps its own copy of the scale type, so it is updated and every item is
            // redrawn, not just the button label.
            mAdapter.setImageScaleType(mScaleType);
            mAdapter.notifyDataSetChanged();
        });
        mFragmentBinding.addBtn.setOnClickListener(v -> {
            AbstractDataProvider dataProvider = getDataProvider();

            // Rebuilds the photo list in the provider's current order, including any drags, on the
            // basis that each item wraps a PhotoData.
            int count = dataProvider.getCount();
            ArrayList<PhotoData> photos = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                photos.add((PhotoData) dataProvider.getItem(i).getObj());
            }

            // The reordered list reaches PhotoActivity through the shared singleton rather than
            // through the intent.
            ImsiData.getInstance().setPhotos(photos);

            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            Bundle bundle = new Bundle();

            bundle.putBoolean("add", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        return mFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scale type is read before the adapter is built, so the adapter and the button label
        // start out in agreement.
        mScaleType = ImsiData.getInstance().getScaleType();
        setScaleBtn();

        mLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);

        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // Shadow drawn under an item while it is dragged; the cast needs the resource to be a
        // nine-patch.
        final NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(mContext, R.drawable.material_shadow_z3);
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(drawable);
        // A drag starts only after a 750 ms long press, not on touch-and-move, so ordinary
        // scrolling of the grid still works.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);
        mRecyclerViewDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {
            }
        });

        mProvider = new PhotoOrderProvider();
        mAdapter = new PhotoOrderAdapter(mContext, mProvider, mScaleType);

        // The drag manager must wrap the adapter before it is attached to the RecyclerView; the
        // wrapped adapter is the one set below.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);

        final RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();

        mFragmentBinding.recyclerView.setLayoutManager(mLayoutManager);
        mFragmentBinding.recyclerView.setAdapter(mWrappedAdapter);
        mFragmentBinding.recyclerView.setItemAnimator(animator);

        mRecyclerViewDragDropManager.attachRecyclerView(mFragmentBinding.recyclerView);
    }

    @Override
    public void onResume() {
        // Reloads the list each time the fragment comes back, picking up any change made to
        // ImsiData's photos while it was away.
        mProvider.loadData(ImsiData.getInstance().getPhotos());
        mAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    public void onPause() {
        // Ends any drag in progress, so an item is not left floating when the fragment leaves the
        // foreground.
        mRecyclerViewDragDropManager.cancelDrag();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }
        // The RecyclerView drops its animator and adapter before the wrapped adapter is released,
        // so no view still points at a released wrapper.
        mFragmentBinding.recyclerView.setItemAnimator(null);
        mFragmentBinding.recyclerView.setAdapter(null);

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;
        mFragmentBinding = null;
    }

    private void setScaleBtn() {
        if (mScaleType == GlImageData.SCALETYPE_CENTER_CROP) {
            mFragmentBinding.scaleBtn.setText(R.string.edit_photo_order_fill_scale);
        } else {
            mFragmentBinding.scaleBtn.setText(R.string.edit_photo_order_fit_scale);
        }
    }

    /**
     * Returns the provider as its AbstractDataProvider base type; it is null until onViewCreated
     * runs.
     */
    public AbstractDataProvider getDataProvider() {
        return mProvider;
    }

    public int getScaleType() {
        return mScaleType;
    }
}
