// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    /** Completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once with no status, where the SDK calls later with an
        // InitializationStatus.
        if (listener != null) listener.onInitializationComplete();
    }

    /** A request is filled only for a well-formed ad unit id. */
    public static boolean fills(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }

    /** The load error for an ad unit id that is not filled. */
    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId);
    }

    /** Load results are delivered later on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
