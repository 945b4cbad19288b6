// Stand-in for Google Mobile Ads' ad listener (play-services-ads, not served here): callbacks do
// nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
