// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

/** Common part of the full-screen ads (AppOpenAd, InterstitialAd): shown in AdActivity. */
public abstract class FullScreenAd {
    static FullScreenAd showing;

    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean paid;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    void shown() {
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (!paid) {
            paid = true;
            // Fires once with a fixed value, where the SDK reports each impression's earned value.
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(3, "USD", 1000L));
        }
    }

    void clicked() {
        if (callback != null) callback.onAdClicked();
    }

    void dismissed() {
        if (showing == this) showing = null;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
