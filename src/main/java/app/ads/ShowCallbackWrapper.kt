/*
 * The counters live in ProtectedCache and are read, then written back plus one for each show or
 * click. Only dismissal reaches the wrapped listener; a failure to show keeps the default
 * handling.
 */
package app.ads

import app.adcache.ProtectedCache
import com.google.android.gms.ads.FullScreenContentCallback

/** Counts the shows and clicks of a full-screen ad and reports its closing to the listener. */
class ShowCallbackWrapper(val callback: AdListener) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        ProtectedCache.setShowAdCount(ProtectedCache.showAdCount + 1)
    }

    override fun onAdClicked() {
        ProtectedCache.setClickAdCount(ProtectedCache.clickAdCount + 1)
    }

    override fun onAdDismissedFullScreenContent() {
        callback.onAdDismissed()
    }
}
