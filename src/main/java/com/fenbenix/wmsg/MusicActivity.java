package com.fenbenix.wmsg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.MusicData;
import com.fenbenix.wmsg.databinding.ActivityBaseBinding;
import com.fenbenix.wmsg.fragment.MusicListFragment;
import com.fenbenix.wmsg.music.MusicItem;
import com.fenbenix.wmsg.music.MyMusicListTask;
import com.fenbenix.wmsg.view.MusicBoxView;
import com.fenbenix.wmsg.view.dialog.DialogMusicPlayer;

import java.util.ArrayList;

/**
 * Picks the background music: the device's songs in a MusicBoxView above the app's own tracks
 * (MusicListFragment). A tapped track plays in DialogMusicPlayer, whose button sets it as the BGM
 * and reports RESULT_OK.
 */
public class MusicActivity extends BaseActivity {

    /**
     * Songs the box shows before "more".
     */
    private static final int MUSIC_BOX_COUNT = 3;

    private MusicBoxView mMusicBox;

    private ArrayList<MusicItem> mMyMusic = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initActionBar(binding.toolbar, R.string.edit_music, R.drawable.iconfinder_back_white_24dp, true);

        mMusicBox = new MusicBoxView(this);
        mMusicBox.setDescription(R.string.music_my_title, R.string.music_my_empty);
        mMusicBox.setListener(new MusicBoxView.MusicBoxInterface() {
            @Override
            public void onClickMore() {
                // setItem appends, so only the songs not shown yet are added, and "more" goes.
                if (mMyMusic.size() > MUSIC_BOX_COUNT) {
                    mMusicBox.setItem(new ArrayList<>(mMyMusic.subList(MUSIC_BOX_COUNT, mMyMusic.size())));
                    mMusicBox.findViewById(R.id.btn_more).setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickRefresh() {
                loadMyMusic();
            }

            @Override
            public void onClickItem(MusicItem item) {
                showPlayer(item);
            }
        });
        LinearLayout root = binding.getRoot();
        root.addView(mMusicBox, root.indexOfChild(root.findViewById(R.id.container)),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Replaced on every creation: a fragment restored by the fragment manager has lost its
        // listener.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MusicListFragment.newInstance(this::showPlayer))
                .commit();

        loadMyMusic();
    }

    /**
     * Reads all the device's songs; the box shows the first few.
     */
    private void loadMyMusic() {
        new MyMusicListTask(this, new MyMusicListTask.TaskListener() {
            @Override
            public void onPrePare() {
                mMusicBox.showLoading();
            }

            @Override
            public void onFinish(ArrayList<MusicItem> result) {
                mMyMusic = result;
                mMusicBox.setItem(result, MUSIC_BOX_COUNT);
            }
        }).execute(0);
    }

    /**
     * The button enables once playback starts, which also fills the item's duration, the BGM's end.
     */
    private void showPlayer(MusicItem item) {
        DialogMusicPlayer dialog = new DialogMusicPlayer(this, item);
        dialog.setPositiveButton(R.string.action_confirm, () -> {
            ImsiData.getInstance().setBGM(new MusicData(item));
            setResult(RESULT_OK);
            finish();
        });
        dialog.show();
    }
}
