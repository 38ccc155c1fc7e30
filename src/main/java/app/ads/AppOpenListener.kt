/*
 * Adapts the app-open load callback to AdManager's chain. A failure calls onFailed so that the
 * next bean is tried, and a success passes the AppOpenAd to onLoaded.
 */
package app.ads

import app.util.DebugLog
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenListener(
    private val adSlot: AdCache,
    private val onFailed: LoadMethod, private val onLoaded: LoadListener
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        DebugLog.e("AdLog", "load AppOpenAd Failed ${adSlot.adSpace.spName}")
        onFailed()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        DebugLog.d("AdLog", "load  AppOpenAd success--${adSlot.adSpace.spName}")
        onLoaded(ad)
    }
}
