/*
 * Lists the photo buckets read through MediaStoreUtils, with a combined entry first, and reports
 * the user's choice to an OnFragmentListener. onCreateView builds the bucket list once per view
 * and sets it on the list adapter. Taps on rows go to onSelectBucketID, and taps on spaceView go
 * to onBack.
 */
package com.fenbenix.wmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.adapter.PhotoBucketAdapter;
import com.fenbenix.wmsg.data.PhotoBucketData;
import com.fenbenix.wmsg.databinding.FragmentPhotolistBinding;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends BaseFragment {
    public interface OnFragmentListener {
        void onBack();
        void onSelectBucketID(PhotoBucketData bucketData);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PhotoListFragment.
     */
    public static PhotoListFragment newInstance(OnFragmentListener listener) {
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setOnFragmentListener(listener);
        return fragment;
    }
    private FragmentPhotolistBinding mFragmentBinding;
    private OnFragmentListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mFragmentBinding = FragmentPhotolistBinding.inflate(inflater, container, false);
        mFragmentBinding.spaceView.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.onBack();
            }
        });

        // getBucketList calls getString, which needs the fragment attached, as it is during
        // onCreateView; the media queries run here on the main thread.
        mFragmentBinding.list.setAdapter(new PhotoBucketAdapter(getBucketList(mContext)));
        mFragmentBinding.list.setOnItemClickListener((parent, view, position, id) -> {
            if(mListener != null) {
                Object item = parent.getAdapter().getItem(position);
                if(item instanceof PhotoBucketData) {
                    mListener.onSelectBucketID((PhotoBucketData) item);
                }
            }
        });

        return mFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentBinding = null;
    }

    private List<PhotoBucketData> getBucketList(Context context) {
        List<PhotoBucketData> bucketDataList = new ArrayList<>();

        for (String bucketId : MediaStoreUtils.GetPhotoBucketIDList(context)) {
            PhotoBucketData bucketData = MediaStoreUtils.GetPhotoBucketData(context, bucketId);
            // Buckets that could not be read (null) or hold no photos are left out.
            if(bucketData != null && bucketData.getCount() > 0)
                bucketDataList.add(bucketData);
        }

        // The combined entry is added only when at least one bucket remains, so a library with no
        // photos shows an empty list.
        if(bucketDataList.size() > 0) {
            int count = 0, coverMediaId = -1;
            for(PhotoBucketData data : bucketDataList) {
                count += data.getCount();
                // Takes the media id of the first bucket whose id is non-negative as the cover.
                // For example, buckets with counts 3 and 5 and media ids 12 and 40 give an entry
                // with count 8 and cover 12.
                if(coverMediaId < 0) {
                    coverMediaId = data.getMediaID();
                }
            }

            // A null bucket id marks this combined entry, the same null that PhotoGridFragment
            // passes for its first cursor.
            PhotoBucketData allData = new PhotoBucketData(null, getString(R.string.photo_all), count, coverMediaId);
            bucketDataList.add(0, allData);
        }

        return bucketDataList;
    }

    public PhotoListFragment setOnFragmentListener(OnFragmentListener listener) {
        mListener = listener;
        return this;
    }
}
