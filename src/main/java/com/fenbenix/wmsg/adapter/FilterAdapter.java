package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.databinding.ItemFiltergridBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of filter previews. Selection is matched by filter type, not by position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

	public static class FilterData {

		public int _resID;
		public int _filterType;

		public FilterData(int resID, int filterType) {
			_resID = resID;
			_filterType = filterType;
		}
	}

	final List<FilterData> mValues = new ArrayList<>();
	final ItemListener mListener;
	/**
	 * Holds a filter type code, not an index. Nothing in this class changes it after construction,
	 * so clicks do not move the highlight here.
	 */
	int mSelected;

	public interface ItemListener {

		void onItemClick(int filtertype);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ItemFiltergridBinding mViewHolderBinding;
		FilterData mData;

		public void setData(FilterData data) {
			mData = data;
			mViewHolderBinding.imageview.setImageResource(data._resID);
			// The listener is reattached on every bind and reads mData when clicked, so it reports
			// the filter currently shown.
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

		// List order is display order. Type codes are neither sequential nor contiguous (1 sits
		// ninth, and 6, 8, 12, 16, 18 are absent), so position and type must never be swapped.
		mValues.add(new FilterData(R.drawable.ic_not_interested_black_36dp, 0));
		mValues.add(new FilterData(R.drawable.ft_brightness, 2));
		mValues.add(new FilterData(R.drawable.ft_contrast, 3));
		mValues.add(new FilterData(R.drawable.ft_crossprocess, 4));
		mValues.add(new FilterData(R.drawable.ft_docum, 5));
		mValues.add(new FilterData(R.drawable.ft_filllight, 7));
		mValues.add(new FilterData(R.drawable.ft_grain, 9));
		mValues.add(new FilterData(R.drawable.ft_gray, 10));
		mValues.add(new FilterData(R.drawable.ft_blackwhite, 1));
		mValues.add(new FilterData(R.drawable.ft_poster, 13));
		mValues.add(new FilterData(R.drawable.ft_romoish, 11));
		mValues.add(new FilterData(R.drawable.ft_satur, 14));
		mValues.add(new FilterData(R.drawable.ft_sepia, 15));
		mValues.add(new FilterData(R.drawable.ft_temp, 17));
		mValues.add(new FilterData(R.drawable.ft_vignet, 19));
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
