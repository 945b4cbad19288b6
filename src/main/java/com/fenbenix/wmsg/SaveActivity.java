/*
 * Hosts the save-progress screen: a SaveFragment performs the save and reports through a listener,
 * and this activity swaps in a success or failure fragment with matching bottom texts. A banner ad
 * is loaded unless the premium preference is set. mFragment points at the SaveFragment only while
 * the save runs, so leaving through the confirm dialog cancels the save only then. The success
 * screen's callback returns to the existing MainActivity.
 */
package com.fenbenix.wmsg;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.fenbenix.wmsg.databinding.ActivitySaveBinding;
import com.fenbenix.wmsg.fragment.SaveFailFragment;
import com.fenbenix.wmsg.fragment.SaveFragment;
import com.fenbenix.wmsg.fragment.SaveSuccessFragment;
import com.fenbenix.wmsg.util.HooPreference;
import com.fenbenix.wmsg.util.LogUtils;

public class SaveActivity extends BaseActivity {
	/**
	 * Non-null only while a SaveFragment is the active screen; it is cleared on replacement, so
	 * onBack calls onCancel only during a save in progress.
	 */
	private SaveFragment mFragment;
	private ActivitySaveBinding mActivityBinding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityBinding = ActivitySaveBinding.inflate(getLayoutInflater());
		setContentView(mActivityBinding.getRoot());
		this.initActionBar(mActivityBinding.toolbar, com.fenbenix.wmsg.R.string.title_save, com.fenbenix.wmsg.R.drawable.iconfinder_back_white_24dp, true);

		// Premium hides the banner and skips the ad request; the view still exists either way, so
		// onDestroy can destroy it in both cases.
		if (HooPreference.getInstance(this).getPrimium()) {
			mActivityBinding.adView.setVisibility(View.GONE);
		} else {
			mActivityBinding.adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError error) {
					super.onAdFailedToLoad(error);
					LogUtils.d("Admob load fail = " + error);
				}
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					LogUtils.d("Admob load success");
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			mActivityBinding.adView.loadAd(adRequest);
		}

		if (savedInstanceState == null) {
			addFragment();
		} else {
			// On recreation the restored fragment in the container decides the bottom texts, and
			// mFragment is rebound only for a SaveFragment, so cancel still reaches it.
			Fragment fragment = getSupportFragmentManager().findFragmentById(com.fenbenix.wmsg.R.id.container);
			if (fragment instanceof SaveFragment) {
				mFragment = (SaveFragment)fragment;
				mActivityBinding.saveBottomTitle.setText(com.fenbenix.wmsg.R.string.save_comment);
				mActivityBinding.saveBottomSub.setText(com.fenbenix.wmsg.R.string.common_wait);
			}
			else if (fragment instanceof SaveSuccessFragment) {
				mActivityBinding.saveBottomTitle.setText(com.fenbenix.wmsg.R.string.save_comment_done);
				mActivityBinding.saveBottomSub.setText(com.fenbenix.wmsg.R.string.save_comment_sub);
			}
			else if (fragment instanceof SaveFailFragment) {
				mActivityBinding.saveBottomTitle.setText(com.fenbenix.wmsg.R.string.dialog_errorreport_msg1);
				mActivityBinding.saveBottomSub.setText(com.fenbenix.wmsg.R.string.dialog_errorreport_msg2);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow goes through the same confirmation as the back key.
		if (id == android.R.id.home) {
			onBack();
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed() {
		// Back never leaves directly; the activity closes only after OK in onBack's dialog.
		onBack();
	}
	@Override
	protected void onDestroy() {
		mActivityBinding.adView.destroy();
		super.onDestroy();
	}
	private void moveHome() {
		Intent intent = new Intent(SaveActivity.this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
		// activities above it, instead of starting another instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void addFragment() {
		mFragment = SaveFragment.newInstance(new SaveFragment.OnFragmentListener() {
			@Override
			public void onFail(String error) {
				replaceFailFragment();
			}

			@Override
			public void onOK(String path) {
				replaceSuccessFragment(path);
			}
		});
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Added without a tag; after recreation onCreate finds it by container id.
		transaction.add(R.id.container, mFragment);
		transaction.commit();
	}

	public void replaceFailFragment() {
		mFragment = null;
		mActivityBinding.saveBottomTitle.setText(com.fenbenix.wmsg.R.string.dialog_errorreport_msg1);
	mActivityBinding.saveBottomSub.setText(com.fenbenix.wmsg.R.string.dialog_errorreport_msg2);
		Fragment fragment = SaveFailFragment.newInstance();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(com.fenbenix.wmsg.R.anim.photogallery_grid_appear, com.fenbenix.wmsg.R.anim.photogallery_list_disappear);
		transaction.replace(com.fenbenix.wmsg.R.id.container, fragment);
		// commitAllowingStateLoss lets the swap happen even when the save result arrives after the
		// activity state was saved, a case where commit would throw.
		transaction.commitAllowingStateLoss();
	}

	public void replaceSuccessFragment(String path) {
		mFragment = null;
		mActivityBinding.saveBottomTitle.setText(com.fenbenix.wmsg.R.string.save_comment_done);
	mActivityBinding.saveBottomSub.setText(com.fenbenix.wmsg.R.string.save_comment_sub);
		Fragment fragment = SaveSuccessFragment.newInstance(path, () -> {
			moveHome();
		});
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(com.fenbenix.wmsg.R.anim.photogallery_grid_appear, com.fenbenix.wmsg.R.anim.photogallery_list_disappear);
		transaction.replace(com.fenbenix.wmsg.R.id.container, fragment);
		transaction.commitAllowingStateLoss();
	}

	private void onBack() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SaveActivity.this, R.style.MyDialog);
		builder.setTitle(com.fenbenix.wmsg.R.string.common_confirm);
		builder.setMessage(com.fenbenix.wmsg.R.string.save_back);
		builder.setCancelable(true);
		builder.setPositiveButton(com.fenbenix.wmsg.R.string.common_ok, (dialog, which) -> {
			// After success or failure mFragment is null, so only the log line runs before
			// finishing.
			if (mFragment != null) {
				mFragment.onCancel();
			} else {
				LogUtils.d("SaveFragment fini sh null");
			}
			finish();
		});
		builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
		});
		AlertDialog myDialog = builder.create();
		myDialog.show();
	}
}
