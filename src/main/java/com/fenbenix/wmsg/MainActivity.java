/*
 * Runs the launcher flow. onCreate wires the drawer, the list adapter and the billing check, then
 * asks only for the storage permission. A successful grant leads to consentGDPR, and grantGDPR
 * stores the answer and makes the first loadList call. loadList reads the videos on a worker
 * thread and posts setList to mUIThreadResposeHandler, which rebuilds DashBoardAdapter's rows. The
 * adapter calls back through OnAdapterListener, and each video maps to a content URI by its
 * MediaStore id and to a .dat project file by its display name.
 */
package com.fenbenix.wmsg;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenbenix.wmsg.adapter.DashBoardAdapter;
import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.databinding.ActivityMainBinding;
import com.fenbenix.wmsg.fragment.SettingFragment;
import com.fenbenix.wmsg.util.ActivityUtils;
import com.fenbenix.wmsg.util.BillingUtils;
import com.fenbenix.wmsg.util.FileNameUtils;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.util.MediaStoreUtils;

import java.io.File;
import java.util.List;

/**
 * Launcher screen: asks for storage and ad consent, checks the premium purchase and lists the saved
 * videos. The drawer leads to settings, mail, sharing the app and the store page.
 */
public class MainActivity extends PermissionActivity implements DashBoardAdapter.OnAdapterListener {

    private ActivityMainBinding mBinding;
    private DashBoardAdapter mAdapter;
    /**
     * Created in onCreate and disconnected in onDestroy, so onDestroy relies on onCreate having
     * run.
     */
    private BillingUtils mBillingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initActionBar(mBinding.toolbar);

        // The toggle draws the drawer icon on the toolbar and opens the drawer from it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mBinding.getRoot(), mBinding.toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        // As a drawer listener the toggle follows the drawer's open state, and syncState matches
        // the icon to the current state.
        mBinding.getRoot().addDrawerListener(toggle);
        toggle.syncState();

        mBinding.navigation.setNavigationItemSelectedListener(item -> {
            // The drawer closes for every item, even an id that matches no branch, and returning
            // true marks the item as handled.
            mBinding.getRoot().closeDrawers();
            int id = item.getItemId();
            if (id == R.id.nav_setting) {
                // Settings opens as a fragment over the container with a back-stack entry, so Back
                // removes it instead of leaving the screen.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new SettingFragment())
                        .addToBackStack(null)
                        .commit();
            } else if (id == R.id.nav_contact) {
                ActivityUtils.goMail(this);
            } else if (id == R.id.nav_share) {
                ActivityUtils.goShareApp(this);
            } else if (id == R.id.nav_rate) {
                ActivityUtils.goAppstore(this);
            }
            return true;
        });

        // This activity is the adapter's listener, so the row buttons come back to onNew,
        // onDelete, onShare, onPlay and onModify below.
        mAdapter = new DashBoardAdapter(mUIThreadResposeHandler, this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Without a Play store the purchase query never reports a purchase.
        mBillingUtils = new BillingUtils(this, hasPurchase -> HooPreference.getInstance(this).setPrimium(hasPurchase));

        // The list is not loaded here; in onCreate it loads only through grantGDPR, after the
        // storage grant succeeds and consent is answered.
        setPerminssion(PERMISSIONS_REQUESTCODE_STORAGE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBillingUtils.disConnection();
    }

    /**
     * Coming back from another screen, e.g. with CLEAR_TOP | SINGLE_TOP after a save, reloads the
     * list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new) {
            onNew();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void grantPermission(int requestCode, boolean bSuccess) {
        // On refusal nothing follows: consent is not asked and the list stays unloaded.
        if (bSuccess) {
            consentGDPR();
        }
    }

    @Override
    protected void grantGDPR(boolean bPersonAd) {
        // The consent answer is stored before the first load.
        HooPreference.getInstance(this).setGDPR(bPersonAd);
        loadList();
    }

    /**
     * Shows the progress row while the videos are read off the main thread.
     */
    private void loadList() {
        // The progress row is set and shown at once, before the worker thread starts.
        mAdapter.setProgressItem();
        mAdapter.notifyDataSetChanged();

        // The worker thread holds only the application context, not the activity.
        final Context context = getApplicationContext();
        new Thread(() -> {
            final List<MediaStoreUtils.VideoInfoData> datas = MediaStoreUtils.GetVideoInfoDatas(context);
            // Adapter changes must happen on the UI thread, so the result goes back through the
            // handler.
            mUIThreadResposeHandler.post(() -> setList(datas));
        }).start();
    }

    /**
     * With videos, a NONE2 row comes first, so removeItems turns the list into the empty card when
     * the last video goes.
     */
    private void setList(List<MediaStoreUtils.VideoInfoData> datas) {
        // With no videos the adapter shows its empty card instead of the list.
        if (datas.isEmpty()) {
            mAdapter.setEmptyItem();
        } else {
            // Clearing first keeps a reload from appending to the old rows.
            mAdapter.clear();
            mAdapter.addItems(new DashBoardAdapter.DashBoardItem(DashBoardAdapter.DashBoardItem.TYPE_ITEM_NONE2));
            for (MediaStoreUtils.VideoInfoData data : datas) {
                DashBoardAdapter.DashBoardItem item = new DashBoardAdapter.DashBoardItem(DashBoardAdapter.DashBoardItem.TYPE_ITEM_LIBRARY);
                item.setData(data);
                mAdapter.addItems(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The project file kept beside a video, the one DashBoardAdapter checks for the edit button.
     */
    private File getProjectFile(MediaStoreUtils.VideoInfoData data) {
        String name = FileNameUtils.getFileNameWithoutExtension(data._displayname, "mp4");
        // The name is the display name passed through FileNameUtils with mp4, plus .dat in the
        // project directory; the same path is used to delete and to reopen a project.
        return new File(Configure.GetProjectDir(this).getPath() + "/" + name + ".dat");
    }

    private Uri getVideoUri(MediaStoreUtils.VideoInfoData data) {
        // The content URI built from the MediaStore id serves both sharing and playing.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, data._id);
    }

    @Override
    public void onNew() {
        // ImsiData.createData runs before PhotoActivity starts, so the photo screen works on the
        // data it sets up.
        ImsiData.createData();
        startActivity(new Intent(this, PhotoActivity.class));
    }

    @Override
    public void onDelete(MediaStoreUtils.VideoInfoData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        builder.setTitle(R.string.common_trash);
        builder.setMessage(R.string.main_dialog_delete);
        builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
            // Only after the user confirms do the video, its project file and its list row go, in
            // that order.
            MediaStoreUtils.RemoveVideo(this, data._id);
            getProjectFile(data).delete();
            mAdapter.removeItems(data);
        });
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
        });
        builder.create().show();
    }

    @Override
    public void onShare(MediaStoreUtils.VideoInfoData data) {
        ActivityUtils.goShareVideo(this, getVideoUri(data), ActivityUtils.REQUEST_CODE_SHARE);
    }

    @Override
    public void onPlay(MediaStoreUtils.VideoInfoData data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getVideoUri(data), "video/mp4");
        // The flag lets the receiving player read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onModify(MediaStoreUtils.VideoInfoData data) {
        // loadData's boolean picks the path: true opens EditActivity on the loaded project, false
        // shows an error dialog and stays on the list.
        if (ImsiData.loadData(this, getProjectFile(data).getPath())) {
            startActivity(new Intent(this, EditActivity.class));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setTitle(R.string.edit_dialog_error);
            builder.setMessage(R.string.main_dialog_modify_error);
            builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
            });
            builder.create().show();
        }
    }
}
