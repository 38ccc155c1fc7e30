@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import android.content.Context
import app.appevents.d_2
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.FetchedAppSettingsManager

/**
 * ActivateRunnable(timestamp, appId, context)
 */
class ActivateRunnable(val timestamp: Long, val appId: String, val context: Context) :
    Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // A gap above the timeout starts a new session; a gap over 1000 ms and within it
            // counts an interruption.
            val lastActiveTime = d_2.f?.sessionLastEventTime
            if (d_2.f == null) {
                d_2.f = SessionInfo(timestamp, null)
                SessionLogger.logActivateApp(appId, null, d_2.h, context)
            } else if (lastActiveTime != null) {
                val sessionLength = timestamp - lastActiveTime
                val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                // 60 seconds
                val timeoutInMillis = (settings?.sessionTimeoutInSeconds ?: 60) * 1000
                if (sessionLength > timeoutInMillis) {
                    SessionLogger.logDeactivateApp(appId, d_2.f, d_2.h)
                    SessionLogger.logActivateApp(appId, null, d_2.h, context)
                    d_2.f = SessionInfo(timestamp, null)
                } else if (sessionLength > 1000) {
                    d_2.f?.incrementInterruptionCount()
                }
            }
            d_2.f?.sessionLastEventTime = timestamp

            d_2.f?.writeSessionToDisk()

        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
