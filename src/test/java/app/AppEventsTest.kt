package app

import android.animation.ValueAnimator
import app.appevents.ActivateRunnable
import app.appevents.SettingsLoader
import app.appevents.AppSession
import app.reveal.RevealAnimatorListener
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.circularreveal.CircularRevealFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Two Robolectric tests. One calls ActivateRunnable with chosen timestamps against a
 * hand-initialised events SDK to check when a session starts, how it counts interruptions and how
 * it is restored. The other checks that RevealAnimatorListener builds and destroys a reveal view's
 * cache around an animation.
 */
@RunWith(RobolectricTestRunner::class)
class AppEventsTest {
    @Test
    fun sessionsStartAfterTheTimeoutCountInterruptionsAndAreRestored() {
        // The events SDK as the host app sets it up, kept off the network: its own requests go to
        // a closed loopback proxy and its queue is flushed only on request.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        val app = RuntimeEnvironment.getApplication()
        // Reflection sets the SDK's application context and initialised flag directly, so its
        // calls work without a full initialisation.
        FacebookSdk.setApplicationId("1000")
        FacebookSdk::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }.set(null, app)
        (FacebookSdk::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(true)
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        AppSession.currentSession = null
        ActivateRunnable(1_000_000L, "1000", app).run()
        val first = AppSession.currentSession!!
        // 800 ms after the first call is the same session with no interruption.
        ActivateRunnable(1_000_800L, "1000", app).run()
        assertEquals(0, first.interruptionCount)
        // A 1.2 s gap since the last call counts one interruption in the same session.
        ActivateRunnable(1_002_000L, "1000", app).run()
        assertEquals(1, first.interruptionCount)
        // 61 s after the previous call is past the session timeout, so a new SessionInfo starts at
        // 1_063_000.
        ActivateRunnable(1_063_000L, "1000", app).run()
        val second = AppSession.currentSession!!
        assertNotSame(first, second)
        assertEquals(1_063_000L, second.sessionStartTime)
        AppSession.currentSession = null
        // With the field cleared, SettingsLoader brings back the latest session, which still has
        // the start time of the second one.
        SettingsLoader.run()
        assertEquals(1_063_000L, AppSession.currentSession!!.sessionStartTime)
    }

    @Test
    fun revealAnimationBuildsTheCacheAtStartAndDestroysItAtTheEnd() {
        val calls = ArrayList<String>()
        val widget = object : CircularRevealFrameLayout(RuntimeEnvironment.getApplication()) {
            override fun buildCircularRevealCache() {
                calls.add("build")
            }

            override fun destroyCircularRevealCache() {
                calls.add("destroy")
            }
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addListener(RevealAnimatorListener(widget))
        // start fires onAnimationStart, which builds the cache; end fires onAnimationEnd, which
        // destroys it, each exactly once.
        animator.start()
        animator.end()
        assertEquals(listOf("build", "destroy"), calls)
    }
}
