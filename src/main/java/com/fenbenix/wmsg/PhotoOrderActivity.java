/*
 * Lets the user reorder the project's photos: a PhotoOrderFragment holds the editable list, and
 * this activity commits or discards the result in ImsiData. onCreate takes a copy of the photo
 * list. Confirming copies the fragment's items and scale type into ImsiData, while back or any
 * other menu item restores the copy. The fragment is found by tag, so getDataProvider and
 * getScaleType need it to have been added under FRAGMENT_TAG_DATA_PROVIDER.
 */
package com.fenbenix.wmsg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.fenbenix.wmsg.adapter.AbstractDataProvider;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.databinding.ActivityBaseBinding;
import com.fenbenix.wmsg.fragment.PhotoOrderFragment;
import com.fenbenix.wmsg.util.HooPreference;

import java.util.ArrayList;

public class PhotoOrderActivity extends BaseActivity {
	private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";
	/**
	 * Snapshot taken before editing; it is a new list, so changes to ImsiData's list do not alter
	 * it, though the PhotoData objects themselves are shared.
	 */
	private ArrayList<PhotoData> mPhotosBackup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		this.initActionBar(binding.toolbar, com.fenbenix.wmsg.R.drawable.iconfinder_back_white_24dp, true);

		mPhotosBackup = new ArrayList<>();
		mPhotosBackup.addAll(ImsiData.getInstance().getPhotos());
			// After recreation the tagged fragment is restored by the FragmentManager, so it is
			// added only on first creation.
			if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(com.fenbenix.wmsg.R.id.container, new PhotoOrderFragment(), FRAGMENT_TAG_DATA_PROVIDER).commit();
		}
		// Shown on every onCreate, recreation included, until the negative button stores the
		// opt-out.
		if (!HooPreference.getInstance(this).getPhotoOrderAlert()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoOrderActivity.this, com.fenbenix.wmsg.R.style.MyDialog);
			builder.setTitle(com.fenbenix.wmsg.R.string.common_confirm);
			builder.setMessage(com.fenbenix.wmsg.R.string.photoorder_alert);
			builder.setCancelable(true);
			builder.setPositiveButton(com.fenbenix.wmsg.R.string.common_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});
			builder.setNegativeButton(com.fenbenix.wmsg.R.string.common_noretry, new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					HooPreference.getInstance(PhotoOrderActivity.this).setPhotoOrderAlert();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem submit = menu.add(0, R.id.confirm, 1, com.fenbenix.wmsg.R.string.action_confirm);
		submit.setIcon(com.fenbenix.wmsg.R.drawable.iconfinder_ok_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		submit.setVisible(true).setEnabled(true);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Any item other than confirm, such as the home arrow, takes the else branch and restores
		// the snapshot.
		if (id == R.id.confirm) {
			ArrayList<PhotoData> photos = new ArrayList<>();
			AbstractDataProvider provider = getDataProvider();
			int scaleType = getScaleType();
			int count = provider.getCount();
			// With no photos the screen stays open and nothing is written to ImsiData.
			if (count==0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PhotoOrderActivity.this, com.fenbenix.wmsg.R.style.MyDialog);
				builder.setMessage(com.fenbenix.wmsg.R.string.photo_one_exist);
				builder.setCancelable(true);
				builder.setPositiveButton(com.fenbenix.wmsg.R.string.common_ok, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				return false;
			}
			// Items are copied in the provider's index order, and that order becomes the project's
			// photo order.
			for (int i=0; i<count; i++) {
				photos.add((PhotoData)provider.getItem(i).getObj());
			}
			// The scale type is written only when it differs from the stored one.
			if (ImsiData.getInstance().getScaleType() != scaleType) {
				ImsiData.getInstance().setScaleType(scaleType);
			}
			ImsiData.getInstance().setPhotos(photos);

		} else {
			ImsiData.getInstance().setPhotos(mPhotosBackup);
		}
		finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Restores the snapshot before leaving, so ImsiData keeps the list from before editing.
		ImsiData.getInstance().setPhotos(mPhotosBackup);
		super.onBackPressed();
	}

	public AbstractDataProvider getDataProvider() {
		return ((PhotoOrderFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER)).getDataProvider();
	}

	public int getScaleType() {
		return ((PhotoOrderFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER)).getScaleType();
	}
}
