// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Makes the native ad loader builder gm. */
public final class ll {
    private final String adUnitId;

    public ll(Object clientApi, Context context, String adUnitId, xx adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new gm(adUnitId);
    }
}
