// Stand-in for Google Mobile Ads (no real ads, no network).
package c5;

import android.content.Context;
import com.google.android.gms.internal.ads.AdLoaderApi;
import com.google.android.gms.internal.ads.wk;

/** An ad loader: a the request converter, b the context, c the loader. */
public class d_2 {
    public final wk a;
    public final Context b;
    public final AdLoaderApi c;

    public d_2(Context b, AdLoaderApi c, wk a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
