// Stand-in for Google's User Messaging Platform (not served here): the consent form type. With
// no consent server, UserMessagingPlatform.loadConsentForm never hands one out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);
}
