// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.internal.ads.AdLoaderApi;
import com.google.android.gms.internal.ads.wk;

/** An ad loader: a the request converter, b the context, c the loader. */
public class AdLoader {
    public final wk a;
    public final Context b;
    public final AdLoaderApi c;

    public AdLoader(Context b, AdLoaderApi c, wk a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
