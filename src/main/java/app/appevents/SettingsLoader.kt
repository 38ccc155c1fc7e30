@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import com.facebook.appevents.internal.SessionInfo
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// Restores the stored session when none is active.
object SettingsLoader : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // An existing AppSession.currentSession is never overwritten.
            if (AppSession.currentSession == null) { AppSession.currentSession = SessionInfo.getStoredSessionInfo() }
        } catch (th: Throwable) {
            // Errors are passed on rather than thrown from run().
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
