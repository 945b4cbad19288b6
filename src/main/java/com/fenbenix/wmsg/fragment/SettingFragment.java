package com.fenbenix.wmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbenix.wmsg.BuildConfig;
import com.fenbenix.wmsg.databinding.FragmentSettingBinding;

/**
 * Settings screen that shows the app version in tv_version. It extends Fragment directly rather
 * than BaseFragment.
 */
public class SettingFragment extends Fragment {

    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSettingBinding binding = FragmentSettingBinding.inflate(inflater, container, false);
        binding.tvVersion.setText(BuildConfig.VERSION_NAME);
        return binding.getRoot();
    }
}
