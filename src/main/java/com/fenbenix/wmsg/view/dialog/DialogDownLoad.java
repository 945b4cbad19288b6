/*
 * Shows download progress as a bar plus a whole-number percentage inside the base dialog, and the
 * given cancel listener makes the dialog cancelable.
 */
package com.fenbenix.wmsg.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbenix.wmsg.R;

import java.util.Locale;

public class DialogDownLoad extends BaseDialog {

    private View mRoot;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    private TextView mTvPercent;

    public DialogDownLoad(Context context, OnCancelListener cancelListener) {
        super(context);
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.view_download, null);
        mProgressBar = mRoot.findViewById(R.id.progressbar);
        mTvTitle = mRoot.findViewById(R.id.tv_title);
        mTvPercent = mRoot.findViewById(R.id.tv_persent);
        setView(mRoot);
        setCancelListener(cancelListener);
    }

    /**
     * Call this before setProgress, since the percentage is computed against the bar's current
     * max.
     */
    public void setMax(int progressMax) {
        mProgressBar.setMax(progressMax);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);

        // Float division keeps the fraction: progress 30 of max 120 gives 0.25 × 100 = 25, shown
        // as 25%, where integer division would give 0.
        int percent = (int)((float)progress / mProgressBar.getMax() * 100);
        mTvPercent.setText(String.format(Locale.US, "%d%%", percent));
    }
}
