package app.ads

import app.adcache.ProtectedCache
import app.util.DebugLog

/**
 * Counts native ad clicks. A failed load moves on to the next bean; success arrives through the
 * separate j00 listener.
 */
class NativeListener(private val adSlot: AdCache, val onFailed: LoadMethod) : c5.b_2() {
    override fun J() {
        ProtectedCache.setClickAdCount(ProtectedCache.clickAdCount + 1)
    }

    override fun c(loadAdError: c5.j_2) {
        DebugLog.e("AdLog", "load Native Failed ---${adSlot.adSpace.spName}")
        onFailed()
    }
}
