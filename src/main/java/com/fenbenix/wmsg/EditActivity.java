/*
 * Hosts an EditFragment over the shared ImsiData instance. It reloads saved temp data on start
 * when no photos are held, and writes the data to Configure.IMSI_DATA both on pause and on confirm
 * before opening SaveActivity. Back, from the key or the toolbar home button, is routed to the
 * fragment, and the fragment's mode reported through onViewMode decides whether the confirm action
 * shows.
 */
package com.fenbenix.wmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.databinding.ActivityEditBinding;
import com.fenbenix.wmsg.fragment.edit.EditFragment;
import com.fenbenix.wmsg.fragment.edit.EditFragmentConstant;
import com.fenbenix.wmsg.util.LogUtils;

public class EditActivity extends BaseActivity implements EditFragment.OnFragmentInteractionListener {

    /**
     * Null until onCreateOptionsMenu runs, so onViewMode ignores mode changes before then.
     */
    private MenuItem mMenuItem = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityEditBinding binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initActionBar(binding.toolbar, R.string.title_edit, R.drawable.iconfinder_back_white_24dp, true);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        mMenuItem = menu.add(0, R.id.confirm, 1, R.string.action_confirm);
        mMenuItem.setIcon(R.drawable.iconfinder_ok_white_24dp);
        mMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        mMenuItem.setVisible(true).setEnabled(true);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBack();
            return true;
        }

        if (itemId == R.id.confirm) {
            try {
                // The fragment's slide and GL view are halted before the data is written and
                // SaveActivity starts. An exception from any step, including a fragment that is
                // not an EditFragment, shows the error dialog instead of navigating.
                final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragment != null) {
                    ((EditFragment) fragment).stopSlide();
                    ((EditFragment) fragment).onGlViewHalt();
                }
                ImsiData.getInstance().write(this, Configure.IMSI_DATA);
                startActivity(new Intent(this, SaveActivity.class));
            }catch(Exception e) {
                createErrorAlert();
            }
        }

        // Confirm is not consumed here: after it is handled, the call still falls through to the
        // superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity itself;
        // leaving happens only through the dialog in onBack.
        onBack();
    }

    @Override
    protected void onStart() {
        // Zero photos in the shared instance triggers a reload of the saved temp data, which
        // becomes the shared instance before super.onStart. A null result or an exception shows
        // the error dialog.
        if(ImsiData.getInstance().getPhotoCount() == 0) {
            try {
                final ImsiData data = ImsiData.LoadTempData(this);
                if (data == null)
                    createErrorAlert();
                else
                    ImsiData.setInstance(data);
            } catch (Exception e) {
                createErrorAlert();
            }
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        try {
            // Runs on every pause. A failed write is only logged here, whereas a failure on
            // confirm shows the error dialog.
            ImsiData.getInstance().write(this, Configure.IMSI_DATA);
        }catch(Exception e){
            LogUtils.e(e);
        }
        super.onPause();

    }

    private void createErrorAlert(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        builder.setTitle(R.string.edit_dialog_error);
        builder.setMessage(R.string.edit_dialog_error_msg2);

        // The dialog is not cancelable, so OK is the only way out. Its intent brings MainActivity
        // to the top, clearing the activities above it if one is in the back stack.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
            final Intent intent = new Intent(EditActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null)
            ((EditFragment) fragment).onGlViewHalt();
        super.onDestroy();
    }

    private void  onBack(){
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null) {
            // The fragment's result decides the flow. On true, a cancelable dialog appears whose
            // OK returns to MainActivity the same way the error dialog does, and whose Cancel does
            // nothing. On false, nothing happens here.
            if (((EditFragment) fragment).onBack()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
                builder.setTitle(R.string.edit_dialog_back);
                builder.setMessage(R.string.edit_dialog_back_msg);

                builder.setCancelable(true);
                builder.setPositiveButton(R.string.common_ok, (dialog, id) -> {
                    final Intent intent = new Intent(EditActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                });
                builder.setNegativeButton(R.string.common_cancel, (dialog, id) -> {
                });

                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    public void onViewMode(final int mode){
        if(mMenuItem != null){
            // Any mode other than MODE_MAIN hides and disables confirm, so confirm can be chosen
            // only in MODE_MAIN.
            if(mode == EditFragmentConstant.MODE_MAIN) {
                mMenuItem.setVisible(true).setEnabled(true);
            }else{
                mMenuItem.setVisible(false).setEnabled(false);
            }
        }
    }

}
