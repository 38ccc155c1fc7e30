// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** Wraps the app open ad load callback. */
public final class hg {
    final e5.a_2.a_3 listener;

    public hg(e5.a_2.a_3 listener, String adUnitId) {
        this.listener = listener;
    }
}
