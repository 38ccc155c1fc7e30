// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** An ad request. */
public final class zn {
    public zn(yn builder) {}
}
