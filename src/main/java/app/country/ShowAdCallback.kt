package app.country

import ads.AdCallback
import androidx.lifecycle.lifecycleScope
import com.seltazo.dou.ui.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.logD

class ShowAdCallback(private val activity: SplashActivity) : AdCallback() {
    /**
     * If the activity is not yet resumed, waits 200 ms. It then opens the main screen either way.
     */
    override fun adClose() {
        activity.lifecycleScope.launch {
            logD("isPageResume-->${activity.resumed}")
            if (!activity.resumed) {
                delay(200L)
            }
            SplashActivity.startMainActivity(activity)
        }
    }
}
