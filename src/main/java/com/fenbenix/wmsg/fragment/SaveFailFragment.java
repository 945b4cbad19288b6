/*
 * Gives two ways out after a failed save: go back to the home screen, or send an error report mail
 * carrying the device info from DeviceInfoUtils.
 */
package com.fenbenix.wmsg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenix.wmsg.MainActivity;
import com.fenbenix.wmsg.databinding.FragmentSavefailBinding;
import com.fenbenix.wmsg.util.ActivityUtils;
import com.fenbenix.wmsg.util.DeviceInfoUtils;

/**
 * Shown when saving the video fails.
 */
public class SaveFailFragment extends BaseFragment {

    private FragmentSavefailBinding mFragmentBinding;

    public SaveFailFragment() {
    }

    public static SaveFailFragment newInstance() {
        return new SaveFailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentBinding = FragmentSavefailBinding.inflate(inflater, container, false);
        mFragmentBinding.btnHome.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MainActivity.class);

            // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity in the task
            // and closes the activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        mFragmentBinding.btnReport.setOnClickListener(v -> {
            // The device info is gathered at click time and handed to the mail helper.
            ActivityUtils.errorMail(mContext, DeviceInfoUtils.getInfo());
        });
        return mFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentBinding = null;
    }
}
