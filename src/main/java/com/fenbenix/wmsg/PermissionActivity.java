/*
 * Checks and requests runtime permissions for notifications and media storage, and runs the User
 * Messaging Platform consent flow, reporting results to subclasses through grantPermission and
 * grantGDPR. A subclass calls setPerminssion with one of the two request codes. If nothing needs
 * asking, the callback fires at once; otherwise the system prompt is shown and the answer arrives
 * in onRequestPermissionsResult, which reports it or, for storage, shows a follow-up dialog.
 * consentGDPR must run before loadGDPR, because loadGDPR reads the ConsentInformation it stores.
 * loadGDPR calls itself again whenever a shown form is dismissed.
 */
package com.fenbenix.wmsg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.fenbenix.wmsg.gdpr.DialogGDPR;
import com.fenbenix.wmsg.util.LogUtils;
import com.fenbenix.wmsg.util.UMPHelper;

public abstract class PermissionActivity extends BaseActivity {
	/**
	 * Request codes given to requestPermissions and matched again in onRequestPermissionsResult,
	 * so they must stay distinct; for any other code setPerminssion does nothing.
	 */
	protected final int PERMISSIONS_REQUESTCODE_NOTIFICAION = 253;
	protected final int PERMISSIONS_REQUESTCODE_STORAGE = 254;

	/**
	 * Set by consentGDPR and read inside its callback and in loadGDPR to choose the consent
	 * branch.
	 */
	private ConsentInformation mConsentInformation;
	private ConsentForm mConsentForm;
	
	/**
	 * Calls grantPermission(requestCode, true) right away only when the check issues no system
	 * request; otherwise the answer comes later through onRequestPermissionsResult.
	 */
	protected void setPerminssion(int requestCode) {
		switch (requestCode) {
		case PERMISSIONS_REQUESTCODE_NOTIFICAION:
			if (this.requestNotificationPermission()) {
				grantPermission(requestCode, true);
			}
			break;
		case PERMISSIONS_REQUESTCODE_STORAGE: {
			if (requestStoragePermission()) {
				grantPermission(requestCode, true);
			}
		}
			break;
		}
	}

	/**
	 * Returns true whenever no request is issued: before Android 13 notifications need no runtime
	 * grant, and on 13+ the permission is either held or a rationale is advised.
	 */
	private boolean requestNotificationPermission() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
				LogUtils.d("Check Permission Notifications Granted.");
				return true;
			} else {
				// When a rationale is advised, no request is made and true is returned, so
				// setPerminssion reports success for this case too.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
					LogUtils.d("Check Permission shouldshowpermission.");
					return true;
				} else {
					ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.POST_NOTIFICATIONS }, PERMISSIONS_REQUESTCODE_NOTIFICAION);
					LogUtils.d("Check Permission Notifications Denied. Request Permission.");
					return false;
				}
			}
		} else {
			return true;
		}
	}

	/**
	 * Picks the permission set by Android version and requests it only if some member is missing;
	 * below Android 6 permissions come with the install, so it returns true.
	 */
	private boolean requestStoragePermission() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			String[] permissions;
			// Example: on Android 13 all three READ_MEDIA permissions must be held, on 10 to 12
			// only READ_EXTERNAL_STORAGE, and on 6 to 9 both read and write.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				permissions = new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
				};
			} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
				permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE
				};
			} else {
				permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
				};
			}
			if (!checkSelfPermissions(permissions)) {
				LogUtils.d("Check Permission Storage Denied. Request Permission.");
				ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUESTCODE_STORAGE);
				return false;
			} else {
				LogUtils.d("Check Permission Storage Granted.");
			}
		}
		return true;
	}

	/**
	 * Turns the system's answer into a grantPermission call, except that a storage denial shows a
	 * dialog instead and grantPermission is not called.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case PERMISSIONS_REQUESTCODE_NOTIFICAION: {
			if (isPermissionGranted(grantResults)) {
				grantPermission(requestCode, true);
			} else {
				grantPermission(requestCode, false);
			}
		}
			break;
		case PERMISSIONS_REQUESTCODE_STORAGE: {
			// A single DENIED entry makes the whole storage set count as refused.
			if (isPermissionGranted(grantResults)) {
				grantPermission(requestCode, true);
			} else if (shouldShowRequestPermissionsRationale(permissions)) {
				// Should we show an explanation?
				AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this, R.style.MyDialog);
				builder.setTitle(R.string.intro_dlg_permission_setting_title);
				builder.setMessage(R.string.intro_dlg_permission);
				builder.setCancelable(false);
				// OK runs setPerminssion again, which issues a fresh system request if access is
				// still missing.
				builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
					setPerminssion(PERMISSIONS_REQUESTCODE_STORAGE);
				});
				AlertDialog myDialog = builder.create();
				myDialog.show();
				LogUtils.d("Result Storage Permission Denied.");
			} else {
				// Permanently denied: send the user to the app settings screen
				AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this, R.style.MyDialog);
				builder.setTitle(R.string.intro_dlg_permission_setting_title);
				builder.setMessage(R.string.intro_dlg_permission_setting_body);
				builder.setCancelable(false);
				// OK opens this app's details screen in system Settings, launched in a new task.
				builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				});
				builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
				});
				// The dialog cannot be cancelled, so it closes only through OK or Cancel, and
				// either way this activity then finishes.
				builder.setOnDismissListener(dialog -> finish());
				AlertDialog myDialog = builder.create();
				myDialog.show();
				LogUtils.d("Result Storage Permission Permanently Denied.");
			}
		}
			break;
		}
	}

	/**
	 * True only if every listed permission is granted; an empty array, or a device below Android
	 * 6, yields true.
	 */
	private boolean checkSelfPermissions(String[] permissions) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True if a rationale is advised for at least one permission; always false below Android 6.
	 */
	private boolean shouldShowRequestPermissionsRationale(String[] permissions) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only PERMISSION_DENIED counts as refusal; an empty array contains no denial and so yields
	 * true.
	 */
	private boolean isPermissionGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	protected void consentGDPR() {
		// Set tag for under age of consent. false means users are not under age of consent.
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
		// The no-form path and the error path both pass true, so a failed lookup reports the same
		// value as an allowed personalized grant.
		mConsentInformation.requestConsentInfoUpdate(this, params, () -> {
			// UMP 인스턴스에 지정된 콜백 입니다.
			// 콜백에 GDPR 동의에 필요한 모든 작업에 대해서 구현한다.
			if (mConsentInformation.isConsentFormAvailable()) {
				// GDPR 양식 데이터 있다면 로딩한다..
				LogUtils.d("GDPR Available");
				loadGDPR();
			} else {
				// 그외의 정책이 필요하다면 이곳에 정의한다.
				grantGDPR(true);
			}
		}, formError -> {
			// Handle the error.UMP 인스턴스의 제공된 콜백하지 않는 오류에 대해서 구현한다.
			// UMP 실패에 대한 정책 대응 방안을 이곳에 정의한다.
			grantGDPR(true);
		});
	}

	private void loadGDPR() {
		UserMessagingPlatform.loadConsentForm(this, consentForm -> {
			// (다이얼로그, 리스너) 양식에 대한 성공적인 로드를 구현한다.
			mConsentForm = consentForm;
			LogUtils.d("GDPR Load Success Concent Form Listener");
			LogUtils.d("GDPR Status = " + mConsentInformation.getConsentStatus());

			int consentStatus = mConsentInformation.getConsentStatus();
			// The status is read after the form has loaded; UNKNOWN and NOT_REQUIRED skip showing
			// it.
			if (consentStatus == ConsentStatus.UNKNOWN || consentStatus == ConsentStatus.NOT_REQUIRED) {
				/**
				 * 동의 상태를 알 수 없거나 동의가 필요하지 않은 상태에서는 자동으로 결과를 반환한다.
				 */
				grantGDPR(true);
			} else if (consentStatus == ConsentStatus.REQUIRED) {
				// The dismissal callback runs loadGDPR again, so the status is read anew and
				// handled by whichever branch it now matches.
				mConsentForm.show(this, formError -> {
					/**
					 * 폼에 등록
					 * Handle dismissal by reloading form.
					 */
					loadGDPR();
				});
			} else if (consentStatus == ConsentStatus.OBTAINED) {
				/**
				 * ConsentStatus.OBTAINED
				 *
				 * 이 그룹에 대해서 동의 상태를 확인한 상태로서 추가 응차가 필요하지 않은 상태임.
				 */
				if (UMPHelper.canShowAds(this)) {
					// The only path that passes false: consent is obtained and ads are allowed,
					// but personalized ads are not.
					if (UMPHelper.canShowPersonalizedAds(this)) {
						/**
						 * 개인 설정된 광고 표시하도록 한다.
						 */
						grantGDPR(true);
					} else {
						/**
						 * 일반적 목적의 광고만 표시하도록 한다.
						 */
						grantGDPR(false);
					}
				} else {
					/**
					 * 해당언어 및 국제법에 의해서 광고 표시금지 상태 이며,
					 * 이 상태에서 수익창출 모델은 없다.
					 *
					 * 광고 표시불가 처리
					 */
					new DialogGDPR(this, () -> {
						// DialogGDPR's callback reopens the form; grantGDPR is not called in this
						// branch, so the subclass waits until a later reload reaches another
						// branch.
						mConsentForm.show(this, formError -> {
							/**
							 * 폼에 등록
							 * Handle dismissal by reloading form.
							 */
							loadGDPR();
						});
					}).show();
				}
			} else {
				// Any status outside the four handled above is reported as true.
				grantGDPR(true);
			}
		}, formError -> {
			// A form that fails to load is reported as true, matching the error path in
			// consentGDPR.
			LogUtils.d("GDPR Load Fail Concent Form Listener");
			grantGDPR(true);
		});
	}

	protected abstract void grantGDPR(boolean bPersonAd);
	protected abstract void grantPermission(int requestCode, boolean bSuccess);
}
