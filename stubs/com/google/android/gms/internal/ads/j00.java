// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/** Receives a loaded native ad. */
public interface j00 {
    void a(NativeAd nativeAd);
}
