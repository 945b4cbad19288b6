// Stand-in for Google's User Messaging Platform (not served here): no consent server, so the
// update always fails, no form is available and the status stays UNKNOWN.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // The activity, the params and the success listener are ignored here; only the failure
        // listener is called, once the post runs on the main looper.
        new Handler(Looper.getMainLooper()).post(() ->
                failureListener.onConsentInfoUpdateFailure(new FormError("No consent server: consent info not updated")));
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public int getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
