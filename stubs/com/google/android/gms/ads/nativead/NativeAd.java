// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.h00;

/** A plain native ad: headline, body, call to action, icon and media. */
public class NativeAd {
    private c5.b_2 adListener;
    private OnPaidEventListener paidListener;
    private boolean impressed;
    private final h00 icon = new h00(new ColorDrawable(Color.rgb(0x30, 0x90, 0x60)));
    private final MediaContent media = new MediaContent(Color.rgb(0x30, 0x60, 0x90));

    public NativeAd(c5.b_2 adListener) {
        this.adListener = adListener;
    }

    /** Body. */
    public String b() {
        return "A plain stand-in ad.";
    }

    /** Call to action. */
    public String c() {
        return "Open";
    }

    /** Headline. */
    public String d() {
        return "Test ad";
    }

    /** Icon, an h00. */
    public Object e() {
        return icon;
    }

    /** Media content. */
    public MediaContent f() {
        return media;
    }

    public void g(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void destroy() {
        adListener = null;
        paidListener = null;
    }

    /** Counted when the ad is set on a NativeAdView: the paid event fires once. */
    void impression() {
        if (impressed) return;
        impressed = true;
        if (paidListener != null) paidListener.onPaidEvent(new c5.g_2(3, "USD", 1000L));
    }

    void click() {
        if (adListener != null) adListener.J();
    }
}
