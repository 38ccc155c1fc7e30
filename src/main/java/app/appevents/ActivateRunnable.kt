package app.appevents

import android.content.Context
import app.appevents.d_2
import app.appevents.i_2
import app.appevents.j_2
import com.facebook.internal.FetchedAppSettingsManager

/**
 * ActivateRunnable(timestamp, appId, context)
 */
class ActivateRunnable(val timestamp: Long, val appId: String, val context: Context) :
    Runnable {
    override fun run() {
        if (m3.a_2.b(this)) {
            return
        }

        try {
            // A gap above the timeout starts a new i_2; a gap over 1000 ms and within it
            // increments a.
            val lastActiveTime = d_2.f?.e
            if (d_2.f == null) {
                d_2.f = i_2(timestamp, null)
                j_2.b(appId, null, d_2.h, context)
            } else if (lastActiveTime != null) {
                val sessionLength = timestamp - lastActiveTime
                val settings = FetchedAppSettingsManager.b(t2.o_2.c())
                // 60 seconds
                val timeoutInMillis = (settings?.d ?: 60) * 1000
                if (sessionLength > timeoutInMillis) {
                    j_2.d(appId, d_2.f, d_2.h)
                    j_2.b(appId, null, d_2.h, context)
                    d_2.f = i_2(timestamp, null)
                } else if (sessionLength > 1000) {
                    d_2.f?.a = (d_2.f?.a ?: 0) + 1
                }
            }
            d_2.f?.e = timestamp

            d_2.f?.b()

        } catch (th: Throwable) {
            m3.a_2.a(th, this)
        }
    }
}
