// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

/** The ad listener: onAdClicked() on a click, onAdFailedToLoad(error) on a failed load. */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
