/*
 * Handles the open ad's load status: status 10 goes straight to the main page. Any other status
 * loads again with a new listener until launchCount reaches maxAttempts, then jumps.
 */
package app.country

import app.ads.AdBase
import app.ads.AdManager
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.SplashActivity

class SplashAdListener(private val activity: SplashActivity) : AdBase() {
    override fun load() {

    }

    override fun onAdStatus(adStatus: Int) {
        if (adStatus != 10) {
            // A paused activity ends the retry chain with no jump at all.
            if (!activity.resumed) return
            // With maxAttempts 2 and launchCount 0, two reloads happen, and the third failure
            // jumps.
            if (activity.launchCount < activity.maxAttempts) {
                activity.launchCount++
                AdManager.loadAd(activity, ADSpace.OPEN, SplashAdListener(activity))
            } else {
                SplashActivity.jumpMainPage(activity)
            }
        } else {
            SplashActivity.jumpMainPage(activity)
        }
    }
}
