package app.appevents

import app.appevents.d_2
import app.appevents.i_2

// Restores the stored session when none is active.
object SettingsLoader : Runnable {
    override fun run() {
        if (m3.a_2.b(this)) {
            return
        }

        try {
            // An existing d_2.f is never overwritten.
            if (d_2.f == null) { d_2.f = i_2.a() }
        } catch (th: Throwable) {
            // Errors are passed on rather than thrown from run().
            m3.a_2.a(th, this)
        }
    }
}
