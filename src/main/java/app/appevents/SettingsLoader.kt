@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import app.appevents.d_2
import com.facebook.appevents.internal.SessionInfo
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// Restores the stored session when none is active.
object SettingsLoader : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // An existing d_2.f is never overwritten.
            if (d_2.f == null) { d_2.f = SessionInfo.getStoredSessionInfo() }
        } catch (th: Throwable) {
            // Errors are passed on rather than thrown from run().
            CrashShieldHandler.handleThrowable(th, this)
        }
    }
}
