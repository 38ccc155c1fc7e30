// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** Holds the client api: ql.f.b. */
public final class ql {
    public static final ql f = new ql();

    public final Object b = new Object();

    private ql() {}
}
