// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** The interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdLoaded(InterstitialAd ad);
}
