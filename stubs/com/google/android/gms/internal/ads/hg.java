// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Wraps the app open ad load callback. */
public final class hg {
    final AppOpenAd.AppOpenAdLoadCallback listener;

    public hg(AppOpenAd.AppOpenAdLoadCallback listener, String adUnitId) {
        this.listener = listener;
    }
}
