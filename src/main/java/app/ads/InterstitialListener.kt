/*
 * Adapts the interstitial load callback to AdManager's retry chain. A failure invokes onFailed so
 * that loadNext tries the next bean, and a loaded InterstitialAd goes to onLoaded. adSlot is used
 * only for log text.
 */
package app.ads

import app.util.DebugLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialListener(
    private val adSlot: AdCache,
    private val onFailed: LoadMethod, private val onLoaded: LoadListener
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        DebugLog.e("AdLog", "on Ad Interstitial failed ${adSlot.adSpace.spName}")
        onFailed.invoke()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        DebugLog.d("AdLog", "load Interstitial ad success --${adSlot.adSpace.spName}")
        onLoaded(ad)
    }
}
