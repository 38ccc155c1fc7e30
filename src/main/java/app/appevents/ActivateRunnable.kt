/*
 * Starts, renews or extends the shared AppSession.currentSession for an activation at timestamp. A
 * missing session is created and logged; a gap since the last event beyond the settings' timeout
 * (60 seconds by default) closes and replaces it; a shorter gap over 1000 ms counts an
 * interruption. The session then takes this timestamp and is saved to disk.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.FetchedAppSettingsManager

/**
 * ActivateRunnable(timestamp, activityName, context)
 */
class ActivateRunnable(val timestamp: Long, val activityName: String, val context: Context) :
    Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // A gap above the timeout starts a new session; a gap over 1000 ms and within it
            // counts an interruption.
            val lastActiveTime = AppSession.currentSession?.sessionLastEventTime
            if (AppSession.currentSession == null) {
                AppSession.currentSession = SessionInfo(timestamp, null)
                SessionLogger.logActivateApp(activityName, null, AppSession.appId, context)
            } else if (lastActiveTime != null) {
                // For example, a last event at 30000 and a timestamp of 100000 give 70000, which
                // is above the default 60000, so a new session starts.
                val sessionLength = timestamp - lastActiveTime
                val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
                // 60 seconds
                val timeoutInMillis = (settings?.sessionTimeoutInSeconds ?: 60) * 1000
                if (sessionLength > timeoutInMillis) {
                    // The deactivation is logged before the session is replaced, so it reports the
                    // old session.
                    SessionLogger.logDeactivateApp(activityName, AppSession.currentSession, AppSession.appId)
                    SessionLogger.logActivateApp(activityName, null, AppSession.appId, context)
                    AppSession.currentSession = SessionInfo(timestamp, null)
                } else if (sessionLength > 1000) {
                    AppSession.currentSession?.incrementInterruptionCount()
                }
            }
            // This runs on every path, so new and continued sessions alike carry this timestamp.
            AppSession.currentSession?.sessionLastEventTime = timestamp

            AppSession.currentSession?.writeSessionToDisk()

        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
