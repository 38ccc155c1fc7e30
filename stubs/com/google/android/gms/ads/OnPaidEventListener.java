// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
