/*
 * Shows photo albums in a list view: each row has the album name, its photo count and a thumbnail
 * of one of its photos. The list passed in is kept as given, not copied, and it is read each time
 * a row is drawn.
 */
package com.fenbenix.wmsg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.data.PhotoBucketData;
import com.fenbenix.wmsg.databinding.ItemPhotolistBinding;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.util.List;
import java.util.Locale;

public class PhotoBucketAdapter extends BaseAdapter {
	private final List<PhotoBucketData> mItems;

	public PhotoBucketAdapter(List<PhotoBucketData> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		return (mItems != null) ? mItems.size() : 0;
	}

	@Override
	public PhotoBucketData getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell albums apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemPhotolistBinding viewBinding;
		if (convertView == null) {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			viewBinding = ItemPhotolistBinding.inflate(inflater, parent, false);
		} else {
			// A recycled row is bound to the layout it already has instead of being inflated
			// again.
			viewBinding = ItemPhotolistBinding.bind(convertView);
		}
		final PhotoBucketData data = getItem(position);
		// A null or empty album name is shown as "unknown".
		if (data.getName() == null || data.getName().isEmpty()) {
			viewBinding.listviewItemTvTitle.setText("unknown");
		} else {
			viewBinding.listviewItemTvTitle.setText(data.getName());
		}
		viewBinding.listviewItemTvSubtitle.setText(String.format(Locale.getDefault(), "%d Photos", data.getCount()));

		// The thumbnail is the photo with the album's media id, loaded by Glide at half size
		// through sizeMultiplier(0.5f) and centre-cropped.
		GlideApp.with(parent.getContext())
			.load(MediaStoreUtils.GetPhotoContentURI(data.getMediaID()))
			.sizeMultiplier(0.5f)
			.centerCrop()
			.into(viewBinding.listviewItemIvAsync);

		return viewBinding.getRoot();
	}
}
