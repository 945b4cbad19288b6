// Stand-in for Google Mobile Ads' ad request (play-services-ads, not served here): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
