package com.fenbenix.wmsg.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's fragments. It keeps the context it was attached to in mContext, which is
 * null before onAttach.
 */
public class BaseFragment extends Fragment {

    /**
     * Public because SlideShowHandler, outside this package, reads it from an EditFragment.
     */
    public Context mContext;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
