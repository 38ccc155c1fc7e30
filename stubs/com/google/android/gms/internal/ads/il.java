// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Makes the app open ad manager km. */
public final class il {
    private final String adUnitId;

    public il(Object clientApi, Context context, xk adSize, String adUnitId, xx adapterCreator, int format) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new km(adUnitId);
    }
}
