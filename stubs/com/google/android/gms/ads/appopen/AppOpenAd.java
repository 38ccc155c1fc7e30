// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

/** An app open ad. */
public class AppOpenAd extends FullScreenAd {
    /** The app open ad load callback. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdFailedToLoad(LoadAdError error);

        public abstract void onAdLoaded(AppOpenAd ad);
    }
}
