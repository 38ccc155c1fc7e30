// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

/** The native ad loader builder; zze() gives the loader. */
public final class gm {
    private final String adUnitId;
    private j00 onLoaded;
    private ok adListener;

    gm(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void B4(j00 onLoaded) {
        this.onLoaded = onLoaded;
    }

    public void f5(ok adListener) {
        this.adListener = adListener;
    }

    public void b4(nr options) {}

    public AdLoaderApi zze() {
        final j00 loaded = onLoaded;
        final AdListener listener = adListener == null ? null : adListener.listener;
        // The SDK fetches over the network; this load only posts a fill or no-fill picked by
        // MobileAds.fills.
        return request -> MobileAds.post(() -> {
            if (MobileAds.fills(adUnitId)) {
                if (loaded != null) loaded.a(new NativeAd(listener));
            } else if (listener != null) {
                listener.onAdFailedToLoad(MobileAds.noFill(adUnitId));
            }
        });
    }
}
