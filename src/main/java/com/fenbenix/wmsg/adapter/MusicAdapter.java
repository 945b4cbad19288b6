/*
 * Supplies MusicItem rows to a list view, each shown as a MusicItemView that is reused where
 * possible. setDatas replaces the whole list and refreshes the view, and a null list counts as
 * empty.
 */
package com.fenbenix.wmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.view.MusicItemView;

import java.util.ArrayList;

public class MusicAdapter extends BaseAdapter {
	final Context mContext;
	ArrayList<MusicItem> mItems;

	public MusicAdapter(Context context) {
		mContext = context;
	}

	public void setDatas(ArrayList<MusicItem> items) {
		mItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (mItems != null) ? mItems.size() : 0;
	}

	@Override
	public MusicItem getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast without checking, so only views made by this adapter may come
		// back as convertView.
		MusicItemView mv = (convertView == null) ? new MusicItemView(mContext) : (MusicItemView) convertView;
		mv.setItem(getItem(position));

		return mv;
	}
}
