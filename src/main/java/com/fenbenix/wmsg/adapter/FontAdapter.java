/*
 * Shows font previews from an array of font names and keeps one of them selected. Tapping a font
 * that is already available reports it, makes it the selection and redraws every row; tapping one
 * that still needs a download asks the listener to fetch the file. TypefaceProvider decides both
 * the preview image and whether a download is needed.
 */
package com.fenbenix.wmsg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenbenix.wmsg.databinding.ItemFontSelectorBinding;
import com.fenbenix.wmsg.provider.TypefaceProvider;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

	public interface ItemListener {

		void onItemClick(String font, int pos);

		void onDownLoad(String font);
	}

	final ItemListener mListener;
	String[] mValues;
	/**
	 * Selection is kept by font name, so every row whose name equals this value shows the check
	 * mark.
	 */
	String mSelectedValue;

	public class ViewHolder extends RecyclerView.ViewHolder {

		final ItemFontSelectorBinding mViewHolderBinding;
		String mValue;
		int mPosition;

		public void setData(int pos) {
			Context context = mViewHolderBinding.getRoot().getContext();
			mPosition = pos;
			mValue = mValues[pos];
			// The preview is a resource image loaded by Glide, chosen by TypefaceProvider for the
			// font name.
			int resID = TypefaceProvider.GetFontResID(context, mValue);
			Glide.with(context).load(resID).into(mViewHolderBinding.imageview);

			if (mValue.equals(mSelectedValue)) {
				mViewHolderBinding.ivCheck.setVisibility(View.VISIBLE);
			} else {
				mViewHolderBinding.ivCheck.setVisibility(View.GONE);
			}

			// A non-null result from IsDownLoadFont means the font is not yet usable; the row then
			// shows the download label and a blur overlay.
			if (TypefaceProvider.IsDownLoadFont(context, mValue) != null) {
				mViewHolderBinding.tvDownload.setVisibility(View.VISIBLE);
				mViewHolderBinding.viewBlur.setVisibility(View.VISIBLE);
			} else {
				mViewHolderBinding.tvDownload.setVisibility(View.GONE);
				mViewHolderBinding.viewBlur.setVisibility(View.GONE);
			}

		}

		public ViewHolder(ItemFontSelectorBinding binding) {
			super(binding.getRoot());
			// One listener per holder that reads mValue and mPosition as last set by setData, so
			// it always acts on the bound row. The listener is told of the pick before the
			// selection changes and all rows redraw.
			binding.imageview.setOnClickListener(v -> {
				if (mListener != null) {
					String fontFileName = TypefaceProvider.IsDownLoadFont(v.getContext(), mValue);
					if (fontFileName == null) {
						mListener.onItemClick(mValue, mPosition);
						mSelectedValue = mValue;
						FontAdapter.this.notifyDataSetChanged();
					} else {
						mListener.onDownLoad(fontFileName);
					}
				}
			});
			mViewHolderBinding = binding;
		}
	}

	public FontAdapter(String[] fonts, String selected, ItemListener listener) {
		mListener = listener;
		mValues = fonts;
		mSelectedValue = selected;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ItemFontSelectorBinding binding = ItemFontSelectorBinding.inflate(inflater, parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.setData(position);
	}

	@Override
	public int getItemCount() {

		// A null font array gives an empty list instead of an exception.
		return (mValues == null) ? 0 : mValues.length;
	}
}
