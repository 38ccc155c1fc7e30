// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/** A native ad image: b its drawable. */
public final class h00 {
    public final Drawable b;

    public h00(Drawable b) {
        this.b = b;
    }
}
