/*
 * Encodes the project stored by ImsiData into an MP4 on a background thread and reports the
 * outcome to an OnFragmentListener. VideoSaveThread starts as soon as the view is created: it
 * loads the saved temp data, runs MP4Muxer into a timestamped file, and posts PREPARE, PROGRESS
 * and FINISH messages to VideoSaveHandler on the main looper. The handler holds the fragment
 * weakly and either updates the progress bar or calls onOK with the output path, or onFail when
 * the path is null. Cancelling, or destroying the view, interrupts the thread, and that also
 * cancels the muxer.
 */
package com.fenbenix.wmsg.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.databinding.FragmentSaveBinding;
import com.fenbenix.wmsg.media.MP4Muxer;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 영상 만들기
 */
public class SaveFragment extends BaseFragment {

    /**
     * Set through newInstance or setOnFragmentListener and cleared in onDestroyView; once cleared,
     * FINISH calls no one.
     */
    private OnFragmentListener mListener;

    private FragmentSaveBinding mViewBinding;

    private VideoSaveThread mVideoThread;
    private VideoSaveHandler mVideoSaveHandler;

    public interface OnFragmentListener {
        void onOK(String path);
        void onFail(String error);
    }

    public SaveFragment() {
    }

    public static SaveFragment newInstance(OnFragmentListener listener) {
        return new SaveFragment().setOnFragmentListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentSaveBinding.inflate(inflater, container, false);

        mVideoSaveHandler = new VideoSaveHandler(this);
        // The thread gets the application context rather than the fragment's, so while it runs it
        // holds no reference to the activity.
        mVideoThread = new VideoSaveThread(mContext.getApplicationContext(), mVideoSaveHandler);
        mVideoThread.start();
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mVideoThread != null) {
            if (mVideoThread.isAlive()) {
                // Interrupting goes through VideoSaveThread.interrupt, which also cancels the
                // muxer; the handler's queued messages are then discarded, so no stale progress
                // arrives.
                mVideoThread.interrupt();
            }
        }

        if (mVideoSaveHandler != null) {
            mVideoSaveHandler.removeCallbacksAndMessages(null);
        }

        mVideoSaveHandler = null;
        mVideoThread = null;

        mViewBinding = null;
        mListener = null;
    }

    /**
     * Cancels the same way onDestroyView does but keeps the view and the handler's queue, so the
     * interrupted run still posts FINISH with a null path and the listener gets onFail.
     */
    public void onCancel() {
        if (mVideoThread != null) {
            mVideoThread.interrupt();
        }
    }

    public SaveFragment setOnFragmentListener(OnFragmentListener listener) {
        mListener = listener;
        return this;
    }


    /**
     * 저장
     */
    static class VideoSaveThread extends Thread {

        private final Context _context;
        private final Handler _callback;

        public VideoSaveThread(Context context, Handler callback) {
            _context = context;
            _callback = callback;
        }

        /**
         * Created inside run and read by interrupt from another thread; until run reaches that
         * point it is null, and an interrupt then only sets the flag.
         */
        private MP4Muxer _muxer;

        @Override
        public void interrupt() {
            super.interrupt();

            if (_muxer != null) {
                _muxer.cancel();
            }
        }

        /**
         * Path used from Android 10 on: it inserts a pending MediaStore row under Movies/WHOO,
         * writes through the row's file descriptor, then clears IS_PENDING to publish it. On
         * interruption or any exception the row is deleted and null is returned; on success, the
         * returned path is the directory argument joined with the file name.
         */
        private String encodeByMediaStore(ImsiData imsidata, MusicData music, String directory, String fileName) {
            String resultPath = null;

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + "/WHOO");
            // IS_PENDING set to 1 keeps the row hidden from other apps while it is being written.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);

            ContentResolver resolver = _context.getContentResolver();
            Uri collection = MediaStore.Video.Media
                    .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = resolver.insert(collection, values);

            if (uri != null) {
                try {
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");

                    try {
                        _muxer.prepare(imsidata, pfd.getFileDescriptor(), music);
                        _muxer.encode();
                    } finally {
                        // The descriptor is closed even if encoding throws, and before the row is
                        // published or deleted.
                        pfd.close();
                    }

                    // Checked after encode returns, so a cancelled run deletes the row instead of
                    // publishing it.
                    if (this.isInterrupted()) {
                        resolver.delete(uri, null, null);
                    } else {
                        values.clear();
                        values.put(MediaStore.Video.Media.IS_PENDING, 0);

                        resolver.update(uri, values, null, null);

                        resultPath = directory + "/" + fileName;
                    }
                } catch (Exception e) {
                    resolver.delete(uri, null, null);
                    LogUtils.e(e);
                }
            }
            return resultPath;
        }

        /**
         * Path used before Android 10: it creates the folder, then writes straight to
         * directory/fileName. An interrupted run deletes the partial file; after an exception,
         * null is returned.
         */
        private String encodeByFile(ImsiData imsidata, MusicData music, String directory, String fileName) {
            String resultPath = null;

            File folder = new File(directory);
            folder.mkdirs();

            File outFile = new File(folder, fileName);
            try {
                _muxer.prepare(imsidata, outFile.getPath(), music);
                _muxer.encode();

                if (this.isInterrupted()) {
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                } else {
                    resultPath = outFile.getPath();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }

            return resultPath;
        }

        /**
         * Chooses the write path by API level: MediaStore from Android 10 (API 29), a direct file
         * before that.
         */
        private String encode(ImsiData imsidata, MusicData music, String directory, String fileName) {
            String resultPath = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resultPath = encodeByMediaStore(imsidata, music, directory, fileName);
            } else {
                resultPath = encodeByFile(imsidata, music, directory, fileName);
            }
            return resultPath;
        }

        @Override
        public void run() {
            super.run();

            _callback.obtainMessage(VideoSaveHandler.PREPARE, null).sendToTarget();

            String resultPath = null;
            try {
                // Any failure, from loading the data through encoding, ends in the catch below and
                // leaves resultPath null, which the handler turns into onFail.
                ImsiData imsidata = ImsiData.LoadTempData(_context);

                Date date = new Date(System.currentTimeMillis());
                // The timestamp, to the second, names the file and is also passed to
                // imsidata.write after a successful save.
                String timeStemp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
                String fileName = timeStemp + ".mp4";

                MusicData music = null;
                // A muted project passes a null MusicData to the muxer.
                if (!imsidata.getMute()) {
                    music = imsidata.getBGM();
                }

                _muxer = new MP4Muxer(_context, value -> {
                    // Progress arrives as a fraction and the int cast truncates, so 0.457 is sent
                    // as 45. The return value reports interruption back to the muxer.
                    _callback.obtainMessage(VideoSaveHandler.PROGRESS, (int) (value * 100)).sendToTarget();
                    if (this.isInterrupted()) {
                        return true;
                    } else {
                        return false;
                    }
                });

                resultPath = encode(imsidata, music, Configure.GetVideoDir(), fileName);
                if (resultPath != null) {
                    imsidata.write(_context, timeStemp);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }

            // From Android 10 the MediaStore insert has already indexed the video, so FINISH is
            // posted at once, as it is for a null result. Otherwise the file is scanned first, and
            // FINISH carries the path the scanner reports.
            if (resultPath == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                _callback.obtainMessage(VideoSaveHandler.FINISH, resultPath).sendToTarget();
            } else {
                MediaScannerConnection.scanFile(_context, new String[]{resultPath}, new String[]{"video/mp4"}
                        , (path, uri) -> _callback.obtainMessage(VideoSaveHandler.FINISH, path).sendToTarget());
            }
        }
    }

    /**
     * Runs on the main looper so the UI updates happen there, and the weak reference lets the
     * fragment be collected while the thread is still posting.
     */
    static final class VideoSaveHandler extends Handler {
        public static final int PREPARE = 0;
        public static final int PROGRESS = 1;
        public static final int FINISH = 2;
        private final WeakReference<SaveFragment> _ref;

        public VideoSaveHandler(SaveFragment fragment) {
            super(Looper.getMainLooper());
            _ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SaveFragment fragment = _ref.get();
            // The fragment may already be collected, or its view destroyed (mViewBinding is null
            // after onDestroyView); such messages are dropped.
            if (fragment != null && fragment.mViewBinding != null) {
                switch (msg.what) {
                    case VideoSaveHandler.PREPARE:
                        fragment.mViewBinding.progressbar.setProgress(0.0, 100.0);
                        break;
                    case VideoSaveHandler.PROGRESS:
                        // Clamped to 100 in case the muxer reports a fraction above 1.
                        int value = Math.min((Integer) msg.obj, 100);
                        fragment.mViewBinding.progressbar.setProgress(value, 100.0);
                        break;
                    case VideoSaveHandler.FINISH:
                        // A null obj means the save failed; the only failure call here passes
                        // null, with no error text.
                        if (msg.obj != null) {
                            if (fragment.mListener != null) {
                                fragment.mListener.onOK((String) msg.obj);
                            }
                        } else {
                            if (fragment.mListener != null) {
                                fragment.mListener.onFail(null);
                            }
                        }
                        break;
                }
            }
        }
    }
}
