// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** A loader that loads nothing. */
public final class ho implements AdLoaderApi {
    public ho(io unused) {}

    @Override
    public void G1(zn request) {}
}
