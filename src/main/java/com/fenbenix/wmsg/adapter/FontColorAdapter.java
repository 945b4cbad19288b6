/*
 * Shows a grid of colours taken from a ColorProvider by position and keeps one selected. A tap
 * records the colour, redraws every row and then reports it to the listener.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.wmsg.databinding.ItemColorgridFontBinding;
import com.fenbenix.wmsg.provider.ColorProvider;

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ViewHolder> {

	public interface ItemListener {

		void onItemClick(int color);
	}

	private final ColorProvider mColorProvider;
	final ItemListener mListener;
	/**
	 * A colour value, not a position; every row whose colour equals it shows the selection marker.
	 */
	int mSelectedColor;

	public class ViewHolder extends RecyclerView.ViewHolder {

		final ItemColorgridFontBinding mViewHolderBinding;
		int mColor;

		public void setData(int color) {
			mColor = color;
			mViewHolderBinding.colorView.setBackgroundColor(color);
			// The listener is set again on each bind. The selection is stored and the list redrawn
			// before the listener is called.
			mViewHolderBinding.colorView.setOnClickListener(v -> {
				mSelectedColor = mColor;
				FontColorAdapter.this.notifyDataSetChanged();
				if (mListener != null) {
					mListener.onItemClick(mColor);
				}
			});
			if (color == mSelectedColor) {
				mViewHolderBinding.colorViewSelected.setVisibility(View.VISIBLE);
			} else {
				mViewHolderBinding.colorViewSelected.setVisibility(View.GONE);
			}
		}

		public ViewHolder(ItemColorgridFontBinding binding) {
			super(binding.getRoot());
			mViewHolderBinding = binding;
		}
	}

	public FontColorAdapter(ColorProvider colorProvider, int selected_color, ItemListener listener) {
		mColorProvider = colorProvider;
		mSelectedColor = selected_color;
		mListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new ViewHolder(ItemColorgridFontBinding.inflate(inflater, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.setData(mColorProvider.GetColor(position));
	}

	@Override
	public int getItemCount() {
		return mColorProvider.Size();
	}
}
