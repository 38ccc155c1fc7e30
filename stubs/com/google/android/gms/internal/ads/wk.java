// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The request converter: wk.a.a(context, request). */
public final class wk {
    public static final wk a = new wk();

    private wk() {}

    public zn a(Context context, zn request) {
        return request;
    }
}
