/*
 * Shows a saved video: the path comes from the arguments and is looked up with
 * MediaStoreUtils.GetVideoInfoData, whose result fills in the thumbnail, name, size and duration.
 * The MediaStore id from that lookup also drives the share and play buttons, which build a content
 * URI from it and grant the receiving app read access. The listener can be supplied only through
 * newInstance.
 */
package com.fenbenix.wmsg.fragment;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenix.wmsg.MainActivity;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.databinding.FragmentSavesuccessBinding;
import com.fenbenix.wmsg.media.VideoInfoThread;
import com.fenbenix.wmsg.util.BitmapUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.MediaStoreUtils;
import com.fenbenix.wmsg.util.MemoryInfoUtils;
import com.fenbenix.wmsg.util.TimeUtils;

import java.io.IOException;

/**
 * Use the {@link SaveSuccessFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaveSuccessFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the saved video's path.
     */
    private static final String ARG_PATH = "param1";

    private OnFragmentListener mListener;
    private FragmentSavesuccessBinding mViewBinding;
    private VideoInfoThread mVideoInfoThread;
    private MediaStoreUtils.VideoInfoData mVideoInfoData;
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private String mPath;

    public SaveSuccessFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SaveSuccessFragment.
     */
    public static SaveSuccessFragment newInstance(String path, OnFragmentListener listener) {
        SaveSuccessFragment fragment = new SaveSuccessFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        // The listener goes straight into the field rather than the arguments bundle, so an
        // instance the system recreates from arguments has no listener.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mPath stays null when no arguments were given.
            mPath = getArguments().getString(ARG_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentSavesuccessBinding.inflate(inflater, container, false);

        mVideoInfoData = MediaStoreUtils.GetVideoInfoData(mContext, mPath);
        // An id of zero or less means no MediaStore row was found, and the thumbnail is left
        // unset.
        if (mVideoInfoData._id > 0) {
            // From Android 10, ContentResolver.loadThumbnail is used with a 480x480 size bound;
            // before that, the older MediaStore.Video.Thumbnails MINI_KIND lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mVideoInfoData._id);

                try {
                    Bitmap bitmap = mContext.getContentResolver().loadThumbnail(uri, new Size(480, 480), null);
                    mViewBinding.thumnailImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    // A failed thumbnail load is only logged; the rest of the screen is still
                    // filled in.
                    LogUtils.e(e);
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), mVideoInfoData._id, MediaStore.Video.Thumbnails.MINI_KIND, options);
                mViewBinding.thumnailImage.setImageBitmap(bitmap);
            }
        }

        // Each field is shown only when present: a null name, or a negative size or duration,
        // leaves the layout's default text.
        if (mVideoInfoData._displayname != null) {
            mViewBinding.filePath.setText(mVideoInfoData._displayname);
        }
        if (mVideoInfoData._size >= 0) {
            mViewBinding.fileSize.setText(MemoryInfoUtils.humanReadableByteCount(mVideoInfoData._size, false));
        }
        if (mVideoInfoData._duration >= 0) {
            mViewBinding.fileTime.setText(TimeUtils.millesceond2String(mVideoInfoData._duration));
        }

        mViewBinding.btnHome.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MainActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        mViewBinding.btnShare.setOnClickListener(v -> {
            // The content URI is rebuilt from the MediaStore id rather than the file path, and
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read it.
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mVideoInfoData._id);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_body));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // createChooser shows the app picker each time instead of using a default target.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)));
        });
        mViewBinding.btnPlay.setOnClickListener(v -> {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mVideoInfoData._id);

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        });
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The thumbnail bitmap is recycled while the ImageView is still reachable, before the
        // binding is cleared.
        BitmapUtils.recycleBitmap(mViewBinding.thumnailImage);

        if (mVideoInfoThread != null) {
            if (mVideoInfoThread.isAlive()) {
                mVideoInfoThread.interrupt();
            }
        }

        mVideoInfoThread = null;
        mUIHandler.removeCallbacksAndMessages(null);
        mViewBinding = null;
        mListener = null;
    }

    public interface OnFragmentListener {
        void onHome();
    }
}
