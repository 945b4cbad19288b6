/*
 * Shows a grid of fixed filter thumbnails and reports the filter type of the one tapped. Rows come
 * from a list built once in the constructor. The selection marker is drawn by comparing each row's
 * filter type with mSelected, which is only set in the constructor, so tapping a filter does not
 * move the marker.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.databinding.ItemFiltergridBinding;
import com.fenbenix.wmsg.gles.GlEffect;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

	public static class FilterData {

		public int _resID;
		public int _filterType;

		public FilterData(int resID, int filterType) {
			_resID = resID;
			_filterType = filterType;
		}
	}

	/**
	 * The rows in display order. Positions come from this list, so reordering the constructor
	 * calls reorders the grid.
	 */
	final List<FilterData> mValues = new ArrayList<>();
	final ItemListener mListener;
	/**
	 * Holds a filter type, not a position; a row is marked when its _filterType equals this value.
	 */
	int mSelected;

	public interface ItemListener {

		void onItemClick(int filtertype);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ItemFiltergridBinding mViewHolderBinding;
		FilterData mData;

		/**
		 * The click lambda reads mData when tapped, so after rebinding it reports the new row's
		 * filter. The listener may be null, and then taps are ignored.
		 */
		public void setData(FilterData data) {
			mData = data;
			mViewHolderBinding.imageview.setImageResource(data._resID);
			mViewHolderBinding.imageview.setOnClickListener(v -> {
				if (mListener != null) {
					mListener.onItemClick(mData._filterType);
				}
			});

			if (data._filterType == mSelected) {
				mViewHolderBinding.colorViewSelected.setVisibility(View.VISIBLE);
			} else {
				mViewHolderBinding.colorViewSelected.setVisibility(View.GONE);
			}
		}

		public ViewHolder(ItemFiltergridBinding binding) {
			super(binding.getRoot());
			mViewHolderBinding = binding;
		}
	}

	public FilterAdapter(ItemListener listener, int selected) {
		mListener = listener;

		// Fifteen entries, starting with "no filter"; each pairs a drawable preview with a
		// GlEffect filter constant.
		mValues.add(new FilterData(R.drawable.ic_not_interested_black_36dp, GlEffect.FILTER_NONE));
		mValues.add(new FilterData(R.drawable.ft_brightness, GlEffect.FILTER_BRIGHTNESS));
		mValues.add(new FilterData(R.drawable.ft_contrast, GlEffect.FILTER_CONTRAST));
		mValues.add(new FilterData(R.drawable.ft_crossprocess, GlEffect.FILTER_CROSSPROCESS));
		mValues.add(new FilterData(R.drawable.ft_docum, GlEffect.FILTER_DOCUMENTARY));
		mValues.add(new FilterData(R.drawable.ft_filllight, GlEffect.FILTER_FILLLIGHT));
		mValues.add(new FilterData(R.drawable.ft_grain, GlEffect.FILTER_GRAIN));
		mValues.add(new FilterData(R.drawable.ft_gray, GlEffect.FILTER_GRAYSCALE));
		mValues.add(new FilterData(R.drawable.ft_blackwhite, GlEffect.FILTER_BLACKWHITE));
		mValues.add(new FilterData(R.drawable.ft_poster, GlEffect.FILTER_POSTERIZE));
		mValues.add(new FilterData(R.drawable.ft_romoish, GlEffect.FILTER_LOMOISH));
		mValues.add(new FilterData(R.drawable.ft_satur, GlEffect.FILTER_SATURATE));
		mValues.add(new FilterData(R.drawable.ft_sepia, GlEffect.FILTER_SEPIA));
		mValues.add(new FilterData(R.drawable.ft_temp, GlEffect.FILTER_TEMPERATURE));
		mValues.add(new FilterData(R.drawable.ft_vignet, GlEffect.FILTER_VIGNETTE));
		mSelected = selected;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(ItemFiltergridBinding.inflate(inflater, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.setData(mValues.get(position));
	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}
}
