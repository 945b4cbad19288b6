/*
 * Drives a font download's progress dialog on the main thread from four message codes. Code 0
 * opens a cancelable dialog and code 1 sets its progress. Code 2 copies the downloaded file from
 * the cache directory to the font directory and refreshes the list, and code 3 closes the dialog
 * and refreshes the list. The list view is held weakly, so messages are dropped once it is gone.
 * Cancelling from the dialog cancels the download task and sets a flag that makes codes 1 to 3
 * return early.
 */
package com.fenbenix.wmsg.fragment.edit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FileDownloadTask;
import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.util.IOUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.view.dialog.DialogDownLoad;

import java.io.File;
import java.lang.ref.WeakReference;

class FontDownLoadHandler extends Handler {
    private final WeakReference<RecyclerView> mRef;
    private FileDownloadTask mDownloadTask;
    private DialogDownLoad mProgressDialog;
    /**
     * Set only by the dialog's cancel button; once true, later progress and completion messages
     * are ignored.
     */
    private boolean mInterruppted;
    public FontDownLoadHandler(FileDownloadTask task, RecyclerView recyclerView){
            super(Looper.getMainLooper());
            mRef = new WeakReference<>(recyclerView);
            mDownloadTask = task;
            mInterruppted = false;
    }

    @Override
    public void handleMessage(Message msg) {
        RecyclerView recycleViewFont = mRef.get();
        if( recycleViewFont == null ){
            return;
        }
        switch( msg.what ){
            // Code 1 writes to the dialog created here without a null check, so a 0 must arrive
            // before any 1.
            case 0:
                mProgressDialog = new DialogDownLoad(recycleViewFont.getContext(), null);
                mProgressDialog.setNegativeButton(R.string.common_cancel, () -> {
                    mDownloadTask.cancel();
                    mInterruppted = true;
                });

                // The bar is scaled to 100, so the Integer in each code 1 message is read against
                // that maximum, e.g. 45 shows 45 of 100.
                mProgressDialog.setMax(100);
                mProgressDialog.show();

                break;
            case 1:
                if( mInterruppted ){
                    return;
                }

                mProgressDialog.setProgress((Integer) msg.obj);
                break;
            case 2:
                if( mInterruppted ){
                    return;
                }

                File cacheDirectory = Configure.GetCacheDir(recycleViewFont.getContext());
                // msg.obj is a file name used on both sides: the source in the cache directory and
                // the destination in the font directory.
                File fromFile = new File(cacheDirectory, (String)msg.obj);

                //Save Font
                File fontDirectory = Configure.GetFileDir(recycleViewFont.getContext());
                File toFile = new File(fontDirectory,(String) msg.obj);

                // A failed copy is logged and its partial file deleted, so the list still offers the
                // font for download; the dialog is still dismissed below.
                try {
                    IOUtils.copyFile(fromFile.getPath(), toFile.getPath());
                    recycleViewFont.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    toFile.delete();
                    LogUtils.e(e);
                }

                if( mProgressDialog != null ){
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                break;
            case 3:
                if( mInterruppted ){
                    LogUtils.d("FontDownload cancel 3");
                    return;
                }

                if( mProgressDialog != null ){
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }

                // Unlike code 2, no file is copied here; only the dialog is closed and the list
                // redrawn.
                recycleViewFont.getAdapter().notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
