// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** The loader behind AdLoader: G1 starts a load. */
public interface AdLoaderApi {
    void G1(zn request);
}
