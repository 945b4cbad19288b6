package com.fenbenix.wmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbenix.wmsg.databinding.FragmentLetterWriteBinding;

/**
 * Fragment with a single text field for the letter; its initial text comes from the "param1"
 * argument.
 */
public class TextInputFragment extends Fragment {

    private static final String ARG_TEXT = "param1";

    String mText;
    FragmentLetterWriteBinding mViewBinding;

    public TextInputFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param text Initial text for the letter field; null keeps the layout's own text.
     * @return A new instance of fragment TextInputFragment.
     */
    public static TextInputFragment newInstance(String text) {
        TextInputFragment fragment = new TextInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used without newInstance, so mText
        // can stay null.
        if (getArguments() != null) {
            mText = getArguments().getString(ARG_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mViewBinding = FragmentLetterWriteBinding.inflate(inflater, container, false);
        // Prefill only when text was given; otherwise the layout's own text is kept.
        if (mText != null) {
            mViewBinding.etLetter.setText(mText);
        }

        // Inflate the layout for this fragment
        return mViewBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is gone while the fragment may live on, so the binding is dropped.
        mViewBinding = null;
    }

    public String getLetter() {
        // Returns "" before the view exists or after it is destroyed, never null.
        return mViewBinding != null ? mViewBinding.etLetter.getText().toString() : "";
    }
}
