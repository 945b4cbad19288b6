/*
 * Lets the user pick photos for a project from a gallery grid and an album list, then writes the
 * picks to the shared ImsiData store. onCreate seeds the grid with the paths already in ImsiData.
 * The album button slides a bucket list over the grid; picking a bucket retargets the grid and
 * pops the list. The next button reads the grid's selection and reuses existing PhotoData for
 * known paths. It then stores the list and either finishes, when launched with the add flag, or
 * opens EditActivity.
 */
package com.fenbenix.wmsg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.PhotoBucketData;
import com.fenbenix.wmsg.data.PhotoData;
import com.fenbenix.wmsg.databinding.ActivityPhotoBinding;
import com.fenbenix.wmsg.fragment.PhotoGridFragment;
import com.fenbenix.wmsg.fragment.PhotoListFragment;
import com.fenbenix.wmsg.util.HooPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class PhotoActivity extends AppCompatActivity {
	public static final String INTENT_KEY = "add";
	private static final String FRAGMENT_TAG_LIST = "list_fragment";
	private static final String FRAGMENT_TAG_GRID = "grid_fragment";
	/**
	 * Index by path of the photos already in the project, used on next to keep their existing
	 * PhotoData objects.
	 */
	private HashMap<String, PhotoData> mProjectPhotos;
	/**
	 * The same paths in their original order, handed to the grid fragment when it is first added.
	 */
	private ArrayList<String> mProjectPhotsPathList;
	private boolean isAdd = false;
	private ActivityPhotoBinding mActivityBinding;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityBinding = ActivityPhotoBinding.inflate(getLayoutInflater());
		setContentView(mActivityBinding.getRoot());
		mProjectPhotos = new HashMap<>();
		mProjectPhotsPathList = new ArrayList<>();
		// If a path appears twice, the map keeps the last PhotoData while the list keeps both
		// entries.
		for (PhotoData data : ImsiData.getInstance().getPhotos()) {
			mProjectPhotos.put(data.getPath(), data);
			mProjectPhotsPathList.add(data.getPath());
		}
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Missing extras or a missing key leave isAdd false, so the flow continues to
			// EditActivity.
			if (b.containsKey(INTENT_KEY)) {
				isAdd = b.getBoolean(INTENT_KEY);
			}
		}
		mActivityBinding.closeBtn.setOnClickListener(v -> {
			onBackPressed();
		});
		mActivityBinding.albumBtn.setOnClickListener(v -> {
			replacePhotoListFragment();
		});
		mActivityBinding.nextBtn.setOnClickListener(v -> {
			PhotoGridFragment fragment = (PhotoGridFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GRID);
			LinkedList<String> paths = fragment.getData();
			if (paths == null || paths.isEmpty()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this, R.style.MyDialog);
				builder.setTitle(R.string.common_confirm);
				builder.setMessage(R.string.photo_is_empty);
				builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
				});
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				PhotoData d;
				ArrayList<PhotoData> datas = new ArrayList<>();
				// Example: selected paths [a, c] where only a was in the project give [existing a,
				// new PhotoData(c)], kept in the grid's order.
				for (String path : paths) {
					if (mProjectPhotos.containsKey(path)) {
						d = mProjectPhotos.get(path);
					} else {
						d = null;
					}
					if (d == null) {
						d = new PhotoData(path);
					}
					datas.add(d);
				}
				ImsiData.getInstance().setPhotos(datas);
				if (isAdd) {
					finish();
				} else {
					// one second per photo
					long playtime = datas.size() * 1000;
					// Example: 5 selected photos give a duration of 5000 ms.
					ImsiData.getInstance().setDuration(playtime);
					Intent intent = new Intent(PhotoActivity.this, EditActivity.class);
					startActivity(intent);
				}
			}
		});
		// After recreation the FragmentManager restores the grid itself, so adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			startApp();
		}
	}

	public void addPhotoGridFragment(ArrayList<String> paths) {
		Fragment fragment = PhotoGridFragment.newInstance(paths);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.photogallery_grid_appear, R.anim.photogallery_list_disappear);
		transaction.add(R.id.container, fragment, FRAGMENT_TAG_GRID);
		transaction.commit();
	}

	/**
	 * Toggles the album list: if it is already shown, back pops it; otherwise it is added over the
	 * grid with a back-stack entry, so back removes it.
	 */
	public void replacePhotoListFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_LIST);
		if (fragment != null) {
			onBackPressed();
		} else {
			fragment = PhotoListFragment.newInstance(new PhotoListFragment.OnFragmentListener() {
				@Override
				public void onBack() {
					PhotoActivity.this.onBackPressed();
				}

				@Override
				public void onSelectBucketID(PhotoBucketData data) {
					// Posted to the main looper, so the grid update runs only after the
					// onBackPressed call below has returned.
					new Handler(Looper.getMainLooper()).postDelayed(() -> {
						Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_GRID);
						if (fragment != null) {
							((PhotoGridFragment) fragment).setBucket(data.getID());
							mActivityBinding.albumName.setText(data.getName());
						}
					}, 0);
					PhotoActivity.this.onBackPressed();
				}
			});
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.photogallery_list_appear, R.anim.photogallery_grid_disappear);
			transaction.add(R.id.container, fragment, FRAGMENT_TAG_LIST);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	/**
	 * Adds the grid, then shows the guide unless the user opted out; only the negative button
	 * stores that opt-out.
	 */
	private void startApp() {
		addPhotoGridFragment(mProjectPhotsPathList);
		if (!HooPreference.getInstance(this).getPhotoGuide()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(PhotoActivity.this, R.style.MyDialog);
			builder.setTitle(R.string.common_confirm);
			builder.setMessage(R.string.photo_guide);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
			});
			builder.setNegativeButton(R.string.common_noretry, (dialog, which) -> {
				HooPreference.getInstance(this).setPhotoGuide();
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}
