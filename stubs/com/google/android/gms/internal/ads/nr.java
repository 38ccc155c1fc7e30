// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** Native ad options. */
public final class nr {
    public nr(int a, boolean b, int c, boolean d, int e, Object f, boolean g, int h) {}
}
