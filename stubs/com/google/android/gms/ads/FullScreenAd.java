// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

/** Common part of the full-screen ads (e5.a_2, l5.a_2): shown in AdActivity. */
public abstract class FullScreenAd {
    static FullScreenAd showing;

    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean paid;

    protected void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void setPaidListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    void shown() {
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (!paid) {
            paid = true;
            if (paidListener != null) paidListener.onPaidEvent(new c5.g_2(3, "USD", 1000L));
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
