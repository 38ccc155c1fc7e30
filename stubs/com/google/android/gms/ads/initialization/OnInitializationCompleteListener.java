// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
