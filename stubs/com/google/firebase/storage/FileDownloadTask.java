// Stand-in for Firebase Storage (not served here): copies the local storage file to the
// destination on a background thread. Progress, then success or failure (missing file, I/O error,
// cancel) go to the listeners on the main looper, as Firebase's do.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadTask {
    public static class TaskSnapshot {
        private final long mBytesTransferred;
        private final long mTotalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            mBytesTransferred = bytesTransferred;
            mTotalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return mBytesTransferred;
        }

        public long getTotalByteCount() {
            return mTotalByteCount;
        }
    }

    // Touched on the main looper only: listeners are added there and called there.
    private final List<OnSuccessListener<? super TaskSnapshot>> mSuccessListeners = new ArrayList<>();
    private final List<OnFailureListener> mFailureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> mProgressListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mCancelled;

    FileDownloadTask(File source, File destination) {
        // Copying starts at construction on a new thread. Firebase still calls a listener that is
        // added after its task ends, but here a listener added after the posted callback has run
        // is never called.
        new Thread(() -> copy(source, destination)).start();
    }

    private void copy(File source, File destination) {
        long total = source.length();
        long transferred = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while (!mCancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                transferred += read;
                TaskSnapshot snapshot = new TaskSnapshot(transferred, total);
                mHandler.post(() -> {
                    for (OnProgressListener<? super TaskSnapshot> listener : mProgressListeners) {
                        listener.onProgress(snapshot);
                    }
                });
            }
            if (mCancelled) {
                throw new IOException("The operation was cancelled.");
            }
        } catch (Exception e) {
            mHandler.post(() -> {
                for (OnFailureListener listener : mFailureListeners) {
                    listener.onFailure(e);
                }
            });
            return;
        }
        TaskSnapshot snapshot = new TaskSnapshot(transferred, total);
        mHandler.post(() -> {
            for (OnSuccessListener<? super TaskSnapshot> listener : mSuccessListeners) {
                listener.onSuccess(snapshot);
            }
        });
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        mSuccessListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        mFailureListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        mProgressListeners.add(listener);
        return this;
    }

    public boolean cancel() {
        // This always returns true, even once the copy has finished, whereas Firebase's cancel
        // returns false for a task that is already complete.
        mCancelled = true;
        return true;
    }
}
