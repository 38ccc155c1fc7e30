// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** A plain native ad: headline, body, call to action, icon and media. */
public class NativeAd {
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean impressed;
    private final Image icon = new Image() {
        private final Drawable drawable = new ColorDrawable(Color.rgb(0x30, 0x90, 0x60));

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    };
    private final MediaContent media = new MediaContent(Color.rgb(0x30, 0x60, 0x90));

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getBody() {
        // Every ad gets the same fixed text, where the SDK gives each ad its own assets.
        return "A plain stand-in ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getHeadline() {
        return "Test ad";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return media;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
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
        // Fires once with a fixed value, where the SDK reports the impression's earned value.
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(3, "USD", 1000L));
    }

    void click() {
        if (adListener != null) adListener.onAdClicked();
    }

    /** A native ad image. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
