// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app open ad manager: h4 starts the load. */
public final class km {
    private final String adUnitId;
    private hg callback;

    km(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void o4(dl orientation) {}

    public void T4(hg callback) {
        this.callback = callback;
    }

    public void h4(zn request) {
        final hg cb = callback;
        MobileAds.post(() -> {
            if (cb == null) return;
            if (MobileAds.fills(adUnitId)) cb.listener.onAdLoaded(new AppOpenAd());
            else cb.listener.onAdFailedToLoad(MobileAds.noFill(adUnitId));
        });
    }
}
