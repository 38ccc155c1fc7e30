// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

/** An interstitial ad. */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {}

    /** Loads an interstitial; the result reaches the callback later on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.post(() -> {
            // Fills any well-formed unit id without a request, where the SDK asks its servers.
            if (MobileAds.fills(adUnitId)) callback.onAdLoaded(new InterstitialAd());
            else callback.onAdFailedToLoad(MobileAds.noFill(adUnitId));
        });
    }
}
