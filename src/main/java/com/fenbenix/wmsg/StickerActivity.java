/*
 * Hosts a sticker picker fragment under the shared toolbar and, when the user confirms, hands the
 * fragment's chosen drawables to the ImsiData singleton before closing. onCreate adds the fragment
 * only on first creation. After recreation it looks up the restored fragment in the container, so
 * mFragment is set before any menu action reads it. Every options item finishes the activity, and
 * only the confirm item sets a result.
 */
package com.fenbenix.wmsg;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.fenbenix.wmsg.data.DrawableData;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.databinding.ActivityBaseBinding;
import com.fenbenix.wmsg.fragment.StickerFragment;

import java.util.ArrayList;

public class StickerActivity extends BaseActivity {

    private StickerFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initActionBar(binding.toolbar, R.string.title_sticker, R.drawable.iconfinder_back_white_24dp, true);

        // Adding only when there is no saved state keeps a second fragment from stacking on top of
        // the one the fragment manager restores.
        if (savedInstanceState == null) {

            addFragment();
        } else {
            // The fragment was restored by the fragment manager
            mFragment = (StickerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.confirm, 1, R.string.action_confirm)
                .setIcon(R.drawable.iconfinder_ok_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.confirm) {

            ArrayList<DrawableData> datas = mFragment.getData();

            // A null or empty selection reports RESULT_CANCELED, so callers can tell "nothing
            // chosen" from a real addition.
            if (datas != null && datas.size() > 0) {
                ImsiData.getInstance().addStickers(datas);
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
        }

        // This runs for every menu item, not only confirm, so the toolbar's back item also closes
        // the screen without setting a result here.
        finish();

        return super.onOptionsItemSelected(item);
    }

    public void addFragment() {
        mFragment = new StickerFragment();
        // commit schedules the transaction rather than running it at once, but mFragment is
        // assigned before that, so later menu calls already see it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, mFragment);
        transaction.commit();
    }
}
