// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** Wraps the ad listener of a native load. */
public final class ok {
    final c5.b_2 listener;

    public ok(c5.b_2 listener) {
        this.listener = listener;
    }
}
