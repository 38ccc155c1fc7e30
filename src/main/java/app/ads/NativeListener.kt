/*
 * Sends native load failures to onFailed so the next bean is tried, and counts each click in
 * ProtectedCache. Loaded native ads arrive through AdManager's separate j00 listener.
 */
package app.ads

import app.adcache.ProtectedCache
import app.util.DebugLog
import com.google.android.gms.ads.LoadAdError

class NativeListener(private val adSlot: AdCache, val onFailed: LoadMethod) : com.google.android.gms.ads.AdListener() {
    override fun onAdClicked() {
        ProtectedCache.setClickAdCount(ProtectedCache.clickAdCount + 1)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        DebugLog.e("AdLog", "load Native Failed ---${adSlot.adSpace.spName}")
        onFailed()
    }
}
