/*
 * When the splash ad is dismissed, opens the main page from the activity's lifecycle scope,
 * waiting 200 ms first if the activity is not resumed.
 */
package app.country

import app.ads.AdListener
import androidx.lifecycle.lifecycleScope
import com.seltazo.dou.ui.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.DebugLog

class ShowAdCallback(private val activity: SplashActivity) : AdListener() {
    override fun onAdDismissed() {
        activity.lifecycleScope.launch {
            DebugLog.d("isPageResume-->${activity.resumed}")
            if (!activity.resumed) {
                // If the activity is destroyed during this wait, lifecycleScope cancels the
                // coroutine and no jump happens.
                delay(200L)
            }
            SplashActivity.jumpMainPage(activity)
        }
    }
}
