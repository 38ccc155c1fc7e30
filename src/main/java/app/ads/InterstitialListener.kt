package app.ads

import app.util.DebugLog

/**
 * Failure moves on to the next bean. Success passes the interstitial to onLoaded.
 */
class InterstitialListener(
    private val adSlot: AdCache,
    private val onFailed: LoadMethod, private val onLoaded: LoadListener
) : l5.b_2() {
    override fun a(loadAdError: c5.j_2) {
        DebugLog.e("AdLog", "on Ad Interstitial failed ${adSlot.adSpace.spName}")
        onFailed.invoke()
    }

    override fun b(ad: Any) {
        ad as l5.a_2
        DebugLog.d("AdLog", "load Interstitial ad success --${adSlot.adSpace.spName}")
        onLoaded(ad)
    }
}
