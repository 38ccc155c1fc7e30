// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

/** Wraps the ad listener of a native load. */
public final class ok {
    final AdListener listener;

    public ok(AdListener listener) {
        this.listener = listener;
    }
}
