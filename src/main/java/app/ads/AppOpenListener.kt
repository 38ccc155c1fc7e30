package app.ads

import app.util.DebugLog

/**
 * Failure moves on to the next bean. Success passes the app open ad to onLoaded.
 */
class AppOpenListener(
    private val adSlot: AdCache,
    private val onFailed: LoadMethod, private val onLoaded: LoadListener
) : e5.a_2.a_3() {
    override fun a(loadAdError: c5.j_2) {
        DebugLog.e("AdLog", "load AppOpenAd Failed ${adSlot.adSpace.spName}")
        onFailed()
    }

    override fun b(ad: Any) {
        ad as e5.a_2
        DebugLog.d("AdLog", "load  AppOpenAd success--${adSlot.adSpace.spName}")
        onLoaded(ad)
    }
}
