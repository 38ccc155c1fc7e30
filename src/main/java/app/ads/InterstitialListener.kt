package app.ads

import s2.h_2

/**
 * Failure moves on to the next bean. Success passes the interstitial to onLoaded.
 */
class InterstitialListener(
    private val adSlot: AdCache,
    private val onFailed: LoadMethod, private val onLoaded: LoadListener
) : l5.b_2() {
    override fun a(loadAdError: c5.j_2) {
        h_2.a("AdLog", "on Ad Interstitial failed ${adSlot.adSpace.spName}")
        onFailed.invoke()
    }

    override fun b(ad: Any) {
        ad as l5.a_2
        h_2.d("AdLog", "load Interstitial ad success --${adSlot.adSpace.spName}")
        onLoaded(ad)
    }
}
