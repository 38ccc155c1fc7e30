// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** The loader behind c5.d_2: G1 starts a load. */
public interface AdLoaderApi {
    void G1(zn request);
}
