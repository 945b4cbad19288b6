// Stand-in for Google Mobile Ads' banner view (play-services-ads, not served here): an empty View.
// No ad server, so loadAd reports onAdFailedToLoad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(new LoadAdError("No ad server: no ad loaded"));
            }
        });
    }

    // The listener is all this view holds.
    public void destroy() {
        mAdListener = null;
    }
}
