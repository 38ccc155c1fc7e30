// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** The app open ad orientation. */
public final class dl {
    public dl(int orientation) {}
}
