package com.fenbenix.wmsg.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.adapter.PhotoGridCursorAdapter;
import com.fenbenix.wmsg.databinding.FragmentPhotogridBinding;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class PhotoGridFragment extends BaseFragment {
    private FragmentPhotogridBinding mFragmentBinding;
    private ArrayList<String> mInputList;
    private PhotoGridCursorAdapter mAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param inputlist paths of the photos selected beforehand.
     * @return A new instance of fragment PhotoGridFragment.
     */
    public static PhotoGridFragment newInstance(ArrayList<String> inputlist) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        // With a null list no arguments are set. mInputList then stays null and is passed as null
        // to setSelectedItems.
        if(inputlist != null) {
            Bundle args = new Bundle();
            args.putStringArrayList("param1", inputlist);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInputList = getArguments().getStringArrayList("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mFragmentBinding = FragmentPhotogridBinding.inflate(inflater, container, false);

        // GridView spacing is in pixels, so the 2 px gaps do not scale with screen density.
        mFragmentBinding.list.setNumColumns(3);
        mFragmentBinding.list.setHorizontalSpacing(2);
        mFragmentBinding.list.setVerticalSpacing(2);

        // The first cursor is queried with a null bucket id. setBucket later swaps in a cursor for
        // a chosen bucket. A view made again gets a new adapter; the old one's cursor is closed.
        if (mAdapter != null)
            mAdapter.changeCursor(null);
        mAdapter = new PhotoGridCursorAdapter(mContext, MediaStoreUtils.GetPhotoIdsCursor(mContext, null), 0);
        mAdapter.setSelectedItems(mInputList);
        mFragmentBinding.list.setAdapter(mAdapter);
        mFragmentBinding.list.setOnItemClickListener((parent, view, position, id) -> {
            Cursor cursor = mAdapter.getCursor();
            // Grid positions map directly to cursor rows, so the cursor is moved to the tapped row
            // before reading it.
            cursor.moveToPosition(position);

            String path;
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Rows without a DATA column are ignored. A false result from tapItem means the
            // selection was refused, and the limit message is shown.
            if(columnIndex >= 0) {
                path = cursor.getString(columnIndex);
                if(!mAdapter.tapItem(path)) {
                    Toast.makeText(mContext, R.string.photo_limit_max, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // changeCursor closes the cursor the adapter held before.
        mAdapter.changeCursor(null);
    }

    /**
     * This needs onCreateView to have run, because mAdapter is created there. The old cursor is
     * closed when it is replaced.
     */
    public void setBucket(String bucketId) {
        mAdapter.changeCursor(MediaStoreUtils.GetPhotoIdsCursor(mContext, bucketId));
    }

    public LinkedList<String> getData() {
        return mAdapter.getData();
    }
}
