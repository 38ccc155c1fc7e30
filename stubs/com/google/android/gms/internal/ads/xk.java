// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** An ad size. */
public final class xk {
    private xk() {}

    public static xk q() {
        return new xk();
    }
}
