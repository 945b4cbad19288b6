// Stand-in for Google Mobile Ads' load error (play-services-ads, not served here): a message only.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String mMessage;

    public LoadAdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
