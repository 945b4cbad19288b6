/*
 * Shows a dashboard list of videos, with a loading row and two kinds of placeholder row, and loads
 * each video's thumbnail off the main thread. Callers fill the shared row list through
 * setProgressItem, setEmptyItem, addItems and clear, and then tell the RecyclerView about the
 * change themselves; removeItems is the only method here that notifies. Each bound video row
 * starts a LoadBitmapThread, which posts the thumbnail to that row's BitmapHandler on the main
 * looper, where Glide shows it. Button presses are posted to the given handler and passed on to
 * OnAdapterListener with the row's current video.
 */
package com.fenbenix.wmsg.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fenbenix.wmsg.GlideApp;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.databinding.CardviewEmpty2Binding;
import com.fenbenix.wmsg.databinding.CardviewEmptyBinding;
import com.fenbenix.wmsg.databinding.CardviewProgressBinding;
import com.fenbenix.wmsg.databinding.CardviewType1Binding;
import com.fenbenix.wmsg.util.FileNameUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;
import com.fenbenix.wmsg.util.MemoryInfoUtils;
import com.fenbenix.wmsg.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * One row of the dashboard. The type is fixed at construction and is also the RecyclerView
	 * view type; only library rows are given data. No constant uses the value 2.
	 */
	public static class DashBoardItem {
		public final static int TYPE_ITEM_NONE = 0x00000000;
		public final static int TYPE_ITEM_LIBRARY = 0x00000001;
		public final static int TYPE_ITEM_PROGRESS = 0x00000003;
		public final static int TYPE_ITEM_NONE2 = 0x00000004;
		private MediaStoreUtils.VideoInfoData mData;
		private final int mType;

		public DashBoardItem(int type) {
			mType = type;
		}

		public MediaStoreUtils.VideoInfoData getData() {
			return mData;
		}

		public int getType() {
			return mType;
		}

		public void setData(MediaStoreUtils.VideoInfoData data) {
			mData = data;
		}

	}

	/**
	 * Holder for one video row. It keeps its own handler and at most one loader thread, so
	 * rebinding can cancel a thumbnail that has not yet been posted.
	 */
	private class LibraryViewHolder extends RecyclerView.ViewHolder {
		private final CardviewType1Binding mViewHolderBinding;
		private final BitmapHandler mBitmapHandler;
		private LoadBitmapThread mBitmapThread;
		private final ContentResolver mResolver;
		private MediaStoreUtils.VideoInfoData mData;

		public LibraryViewHolder(CardviewType1Binding viewHolderBinding, ContentResolver resolver) {
			super(viewHolderBinding.getRoot());
			// Each lambda reads mData when the button is pressed, not when the listener is set, so
			// a recycled holder always reports the video it is bound to now.
			viewHolderBinding.btnEdit.setOnClickListener(v -> mUIHandler.post(() -> mListener.onModify(mData)));
			viewHolderBinding.btnShare.setOnClickListener(v -> mUIHandler.post(() -> mListener.onShare(mData)));
			viewHolderBinding.btnDelete.setOnClickListener(v -> mUIHandler.post(() -> mListener.onDelete(mData)));
			viewHolderBinding.btnPlay.setOnClickListener(v -> mUIHandler.post(() -> mListener.onPlay(mData)));
			mViewHolderBinding = viewHolderBinding;
			mResolver = resolver;
			mBitmapHandler = new BitmapHandler(viewHolderBinding.ivTitle);
		}

		public void setData(MediaStoreUtils.VideoInfoData data) {
			final Context context = mViewHolderBinding.getRoot().getContext();

			mData = data;
			if (data._displayname != null) {
				mViewHolderBinding.filePath.setText(data._displayname);
				String baseName = FileNameUtils.getFileNameWithoutExtension(data._displayname, "mp4");
				// The edit button is shown only when the project directory holds a ".dat" file
				// whose name is the display name with its extension removed by FileNameUtils.
				String path = Configure.GetProjectDir(context).getPath() + "/" + baseName + ".dat";
				final File srcFile = new File(path);
				if (srcFile.exists()) {
					mViewHolderBinding.btnEdit.setVisibility(View.VISIBLE);
				} else {
					mViewHolderBinding.btnEdit.setVisibility(View.GONE);
				}
			}

			// A duration or size of zero or less is shown as "unknown" rather than formatted.
			if (data._duration > 0) {
				mViewHolderBinding.fileTime.setText(TimeUtils.millesceond2String(data._duration));
			} else {
				mViewHolderBinding.fileTime.setText("unknown");
			}

			if (data._size > 0) {
				mViewHolderBinding.fileSize.setText(MemoryInfoUtils.humanReadableByteCount(data._size, false));
			} else {
				mViewHolderBinding.fileSize.setText("unknown");
			}
			// A recycled holder may still be loading the previous item's thumbnail. Interrupting
			// does not stop the load, but the thread checks isInterrupted before posting its
			// result, under the handler's lock, so it posts either before the removal below or not
			// at all.
			synchronized (mBitmapHandler) {
				if (mBitmapThread != null) {
					mBitmapThread.interrupt();
					mBitmapThread = null;
				}

				mBitmapHandler.removeCallbacksAndMessages(null);
			}

			// A positive media id starts a new loader; any other id clears the thumbnail at once.
			if (data._id > 0) {
				mBitmapThread = new LoadBitmapThread(mResolver, mBitmapHandler, data._id);
				mBitmapThread.start();
			} else {
				mViewHolderBinding.ivTitle.setImageBitmap(null);
			}

		}

	}

	private class EmptyViewHolder extends RecyclerView.ViewHolder {
		final CardviewEmptyBinding mViewHolderBinding;

		public EmptyViewHolder(CardviewEmptyBinding viewHolderBinding) {
			super(viewHolderBinding.getRoot());
			mViewHolderBinding = viewHolderBinding;
			// The whole placeholder card is clickable and asks the listener, through the UI
			// handler, to create a new item.
			viewHolderBinding.getRoot().setOnClickListener(v -> mUIHandler.post(mListener::onNew));
		}
	}

	private class EmptyViewHolder2 extends RecyclerView.ViewHolder {

		public EmptyViewHolder2(CardviewEmpty2Binding viewHolderBinding) {
			super(viewHolderBinding.getRoot());
		}
	}

	private class ProgressHolder extends RecyclerView.ViewHolder {

		public ProgressHolder(CardviewProgressBinding viewHolderBinding) {
			super(viewHolderBinding.getRoot());
		}
	}

	private final ArrayList<DashBoardItem> mItems = new ArrayList<>();
	private final OnAdapterListener mListener;
	private final Handler mUIHandler;

	public DashBoardAdapter(Handler handler, OnAdapterListener listener) {
		mUIHandler = handler;
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final RecyclerView.ViewHolder viewHolder;
		// Any view type not listed here, including 2, gets the progress layout.
		switch (viewType) {
		case DashBoardItem.TYPE_ITEM_LIBRARY:
			viewHolder = new LibraryViewHolder(CardviewType1Binding.inflate(inflater, parent, false), parent.getContext()
					.getContentResolver());
			break;
		case DashBoardItem.TYPE_ITEM_NONE2:
			viewHolder = new EmptyViewHolder2(CardviewEmpty2Binding.inflate(inflater, parent, false));
			break;
		case DashBoardItem.TYPE_ITEM_NONE:
			viewHolder = new EmptyViewHolder(CardviewEmptyBinding.inflate(inflater, parent, false));
			break;
		case DashBoardItem.TYPE_ITEM_PROGRESS:
		default:
			viewHolder = new ProgressHolder(CardviewProgressBinding.inflate(inflater, parent, false));
			break;
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Only library rows need binding; the placeholder and progress cards have no per-item
		// content.
		switch (getItemViewType(position)) {
		case DashBoardItem.TYPE_ITEM_LIBRARY:
			((LibraryViewHolder) holder).setData(mItems.get(position).getData());
			break;
		}
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).getType();
	}

	/**
	 * Replaces every row with a single loading row. No change is signalled, so the caller must
	 * notify the adapter.
	 */
	public void setProgressItem() {
		mItems.clear();
		mItems.add(new DashBoardItem(DashBoardItem.TYPE_ITEM_PROGRESS));
	}

	public void setEmptyItem() {
		mItems.clear();
		mItems.add(new DashBoardItem(DashBoardItem.TYPE_ITEM_NONE));
	}


	public void addItems(DashBoardItem item) {
		mItems.add(item);
	}

	/**
	 * Finds the row by reference to the same VideoInfoData object, not by equal fields, and
	 * notifies the removal at the index it counted. When one row or none remains, the list becomes
	 * the single empty placeholder and is fully refreshed.
	 */
	public void removeItems(MediaStoreUtils.VideoInfoData data) {
		if (!mItems.isEmpty()) {
			int i = 0;
			for (DashBoardItem row : mItems) {
				if (row.getData() != null && (row.getData() == data)) {
					mItems.remove(row);
					break;
				}
				++i;
			}
			if (mItems.size() <= 1) {
				setEmptyItem();
				notifyDataSetChanged();
			} else {
				notifyItemRemoved(i);
			}
		}
	}

	public void clear() {
		mItems.clear();
	}

	public interface OnAdapterListener {
		void onNew();

		void onDelete(MediaStoreUtils.VideoInfoData data);

		void onShare(MediaStoreUtils.VideoInfoData data);

		void onPlay(MediaStoreUtils.VideoInfoData data);

		void onModify(MediaStoreUtils.VideoInfoData data);
	}

	/**
	 * Runs on the main looper so the image view is only touched on the UI thread. It keeps the
	 * view through a weak reference, so a queued message does not keep a discarded view alive.
	 */
	static class BitmapHandler extends Handler {
		final WeakReference<ImageView> _ref;

		public BitmapHandler(ImageView imageView) {
			super(Looper.getMainLooper());
			_ref = new WeakReference<>(imageView);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ImageView imageview = _ref.get();
			// A failed load posts a null bitmap; the instanceof check skips it, so the view keeps
			// its current image.
			if (imageview != null && (msg.obj instanceof Bitmap)) {
				GlideApp.with(imageview.getContext())
						.load((Bitmap) msg.obj)
						.transition(DrawableTransitionOptions.withCrossFade())
						.centerCrop()
						.into(imageview);
			}
		}
	}


	/**
	 * Loads one video thumbnail by MediaStore id and posts it to the given handler as message 0.
	 */
	static class LoadBitmapThread extends Thread {
		private final ContentResolver _resolver;
		private final long _id;
		private final Handler _handler;

		public LoadBitmapThread(ContentResolver resolver, Handler handler, long id) {
			_resolver = resolver;
			_id = id;
			_handler = handler;
		}

		@Override
		public void run() {
			super.run();

			Bitmap bitmap = null;
			// On Android Q and later the thumbnail comes from ContentResolver.loadThumbnail at up
			// to 480 by 480; older versions use the MINI_KIND thumbnail of
			// MediaStore.Video.Thumbnails.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				final Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, _id);
				try {
					bitmap = _resolver.loadThumbnail(uri, new Size(480, 480), null);
				} catch (IOException e) {
					LogUtils.e(e);
				}
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				bitmap = MediaStore.Video.Thumbnails.getThumbnail(_resolver, _id, MediaStore.Video.Thumbnails.MINI_KIND, options);
			}
			// Locks the same handler object that LibraryViewHolder.setData locks around its
			// interrupt and removeCallbacksAndMessages, so the check and the send happen as one
			// step.
			synchronized (_handler) {
				if (!isInterrupted()) {
					_handler.obtainMessage(0, bitmap).sendToTarget();
				}
			}
		}
	}
}
