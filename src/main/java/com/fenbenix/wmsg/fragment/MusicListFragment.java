/*
 * Shows the music files bundled in the assets under music as a list, copying them into the app's
 * music directory on a background thread. onCreateView hides the list behind a progress bar and
 * starts MymusicThread. The thread's listener posts the finished list as a message to MusicHandler
 * on the main looper, which swaps the progress bar for the list and fills the adapter. Row taps go
 * to the OnFragmentListener given to newInstance.
 */
package com.fenbenix.wmsg.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenbenix.wmsg.adapter.MusicAdapter;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.databinding.FragmentMusicListBinding;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.music.MusicItemUtils;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MusicListFragment extends BaseFragment {
    /**
     * Runs off the main thread, so onLoaded is called on this worker thread and the listener must
     * hand the list over to the main thread itself.
     */
    static class MymusicThread extends Thread
    {
        interface OnMymusicListener {
            void onLoaded(ArrayList<MusicItem> list);
        }

        private final Context _context;
        private final OnMymusicListener _listener;

        public MymusicThread(Context context, OnMymusicListener listener) {
            _context = context;
            _listener = listener;
        }

        @Override
        public void run() {
            super.run();

            // The list is delivered even if listing or copying throws: the catch logs the error
            // and onLoaded still gets whatever items were added before the failure, possibly none.
            ArrayList<MusicItem> list = new ArrayList<>();
            AssetManager am = _context.getResources().getAssets();

            try {
                String[] files = am.list("music");
                // A file that already exists is not copied again and is used as is, but an item is
                // still added for it. A copy that fails is deleted, so a later run copies it anew.
                for(String file : files) {
                    // Each asset keeps its file name in the target directory, so music/a.mp3
                    // becomes a.mp3 inside the music directory, and the item is built from that
                    // copied path.
                    File f = new File(Configure.GetMusicDir(_context), file);
                    if(!f.exists()) {
                        InputStream is = am.open("music/" + file);
                        OutputStream os = new FileOutputStream(f);
                        boolean copied = false;
                        try {
                            StreamUtils.copy(is, os);
                            copied = true;
                        } finally {
                            is.close();
                            os.close();
                            if (!copied)
                                f.delete();
                        }
                    }
                    list.add(MusicItemUtils.CreateMusicItem(f.getPath()));
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }

            _listener.onLoaded(list);
        }
    }

    static class MusicHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the fragment; a null fragment or
         * binding means the view is gone, and the message is dropped.
         */
        private final WeakReference<MusicListFragment> _ref;

        public MusicHandler(MusicListFragment fragment) {
            // Bound to the main looper so handleMessage runs on the UI thread even though messages
            // are sent from the worker.
            super(Looper.getMainLooper());
            _ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MusicListFragment fragment = _ref.get();
            if(fragment != null && fragment.mViewBinding != null) {
                fragment.mViewBinding.progressbar.setVisibility(View.GONE);
                fragment.mViewBinding.list.setVisibility(View.VISIBLE);
                if(msg.obj != null)
                    fragment.mAdapter.setDatas((ArrayList<MusicItem>) msg.obj);
            }
        }
    }

    public interface OnFragmentListener {
        void onItemClick(MusicItem item);
    }

    public static MusicListFragment newInstance(OnFragmentListener listener) {
        MusicListFragment fragment = new MusicListFragment();
        fragment.mListener = listener;
        return fragment;
    }
    private MusicAdapter mAdapter;
    private FragmentMusicListBinding mViewBinding;
    private MusicHandler mUIHandler;
    private MymusicThread mMyMusicThread;
    private OnFragmentListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = FragmentMusicListBinding.inflate(inflater, container, false);
        // Created before the thread starts, because the thread's listener reads mUIHandler when it
        // calls back.
        mUIHandler = new MusicHandler(this);

        mAdapter = new MusicAdapter(mContext);
        mViewBinding.list.setAdapter(mAdapter);
        mViewBinding.list.setOnItemClickListener((parent, view, position, id) -> {
            if(mListener != null)
                mListener.onItemClick(mAdapter.getItem(position));
        });

        mViewBinding.list.setVisibility(View.GONE);
        mViewBinding.progressbar.setVisibility(View.VISIBLE);

        // obtainMessage(0, list) carries the list in msg.obj; MusicHandler reads only obj and
        // ignores what.
        mMyMusicThread = new MymusicThread(mContext, list -> mUIHandler.obtainMessage(0, list).sendToTarget());
        mMyMusicThread.start();

        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewBinding = null;

        if(mMyMusicThread != null && mMyMusicThread.isAlive())
            mMyMusicThread.interrupt();
        mMyMusicThread = null;

        // Removes messages already queued; a message posted later still arrives but finds
        // mViewBinding null and is ignored.
        mUIHandler.removeCallbacksAndMessages(null);
    }
}
