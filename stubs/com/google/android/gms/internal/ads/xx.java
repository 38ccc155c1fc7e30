// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** The adapter creator. */
public final class xx {
    public xx() {}
}
