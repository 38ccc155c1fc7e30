/*
 * Tracks whether any activity is started and, after more than 3 s in the background, relaunches
 * SplashActivity with an "isHotReboot" extra. onActivityStarted and onActivityStopped share
 * startedActivityCount and backgroundSince. A stop that brings the count to 0 records the time and
 * clears DouApp.isAppForeground, and the next start compares against that time. The other
 * callbacks only log.
 */
package app.adcache

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Intent
import com.google.android.gms.ads.AdActivity
import com.seltazo.dou.DouApp
import com.seltazo.dou.ui.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.DebugLog

class DouLifecycleListener : Application.ActivityLifecycleCallbacks {
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so 0 means no
     * activity is visible.
     */
    @JvmField
    var startedActivityCount: Int = 0

    // Time the app went to the background, -1 while it is in the foreground
    @JvmField
    var backgroundSince: Long = -1L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DebugLog.d(activity.toString())
    }

    override fun onActivityStarted(activity: Activity) {
        DebugLog.d(activity.toString())
        ++startedActivityCount
        // For example, stopping at t=10000 and starting again at t=13500 gives 3500 > 3000, so the
        // splash is shown; a gap of exactly 3000 ms is not enough.
        if (backgroundSince != -1L && (System.currentTimeMillis() - backgroundSince) > 3000) {
            backgroundSince = -1L

            // Skipping SplashActivity keeps the splash from starting another copy of itself.
            if (activity !is SplashActivity) {
                val bundle = Bundle()
                bundle.putBoolean("isHotReboot", true)
                activity.startActivity(Intent(activity, SplashActivity::class.java).putExtras(bundle))
            }
        }
        DouApp.isAppForeground = true
        // Reset on every start, so a short trip to the background never carries over to a later
        // start.
        backgroundSince = -1L
    }

    override fun onActivityResumed(activity: Activity) {
        DebugLog.d(activity.toString())
    }

    override fun onActivityPaused(activity: Activity) {
        DebugLog.d(activity.toString())
    }

    override fun onActivityStopped(activity: Activity) {
        DebugLog.d(activity.toString())
        --startedActivityCount
        if (startedActivityCount == 0) {
            DebugLog.d("isAppForeground false ")
            DouApp.isAppForeground = false
            backgroundSince = System.currentTimeMillis()
            if (activity is AdActivity) {
                // Close the ad screen if the app is still in the background after 3 s
                CoroutineScope(Dispatchers.Default).launch {
                    delay(3000)
                    // An onActivityStarted during the delay sets backgroundSince to -1, so the ad
                    // activity is finished only if the app stayed in the background.
                    if (backgroundSince != -1L && System.currentTimeMillis() - backgroundSince >= 3000) {
                        DebugLog.d("onActivityStopped: finish $activity")
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        DebugLog.d(activity.toString())
    }

    override fun onActivityDestroyed(activity: Activity) {
        DebugLog.d(activity.toString())
    }
}
