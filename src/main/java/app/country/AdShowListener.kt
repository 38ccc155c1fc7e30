/*
 * Handles ad callbacks: on dismissal, once DouApp is initialized, it calls openResult and reloads
 * HOME_I, and it ignores empty results.
 */
package app.country

import app.ads.AdListener
import app.ads.AdManager
import com.seltazo.dou.DouApp
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.MainActivity

class AdShowListener(val activity: MainActivity) : AdListener() {
    override fun onAdDismissed() {
        if (DouApp.initialized) {
            activity.openResult()
            AdManager.loadAd(activity, ADSpace.HOME_I)
        }
    }

    override fun onAdEmpty() {}
}
