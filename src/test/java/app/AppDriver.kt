package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.VpnService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adcache.ProtectedCache
import app.ads.AdManager
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.beanprotected.securestable.R
import com.seltazo.dou.ui.MainActivity
import com.seltazo.dou.ui.ResultActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * Runs the app as the system would: starts the launcher activity, then every activity the app
 * starts, keeps their lifecycles in order (the top one resumed), and closes finished ones.
 */
class AppDriver(private val log: Boolean = false) {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Back stack, oldest first; the last controller is the foreground activity.
     */
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity get() = stack.last().get()
    /** What the app handed to other apps (mail, share, browser). */
    val external = ArrayList<Intent>()

    init {
        // The sandbox keeps the app's static state from one test to the next: start each afresh.
        MainActivity.state = BaseService.State.Idle
        MainActivity.tabIndex = 0
        MainActivity.homeAd = null
        AdManager.adCache.keys.forEach { AdManager.adCache[it] = null }
        ProtectedCache.clickAdCount = 0
        ProtectedCache.showAdCount = 0
        // Animation frames follow the clock instead of moving it.
        ShadowChoreographer.setPaused(true)
    }

    fun launch(): AppDriver {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    fun start(intent: Intent) {
        // The system's VPN consent: the user agrees. Other apps' screens are only recorded.
        if (VpnService.prepare(app)?.filterEquals(intent) == true) return shadowOf(top).receiveResult(intent, Activity.RESULT_OK, null)
        val name = intent.component?.className
        // Only classes whose names start with com. are treated as the app's own; implicit intents
        // and other classes are just recorded in external.
        if (name == null || !name.startsWith("com.")) {
            external.add(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // Follows the system order: the old top pauses, the new one is created, started and
        // resumed, then the old one stops unless it is finishing, in which case settle destroys
        // it.
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.stop() }
        stack.add(controller)
        if (log) println("== screen: ${type.simpleName}  ${texts(controller.get().window.decorView)}")
    }

    /** Lets the app run for ms (its looper's clock and the wall clock), handling what it starts and finishes. */
    fun run(ms: Long) {
        // Time is spent in 100 ms steps, so a value that is not a multiple of 100 rounds up: 150
        // runs two steps, 200 ms in all.
        var left = ms
        while (left > 0) {
            // idleFor moves the looper clock; sleep moves the real clock for code that reads
            // System.currentTimeMillis or works on other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            left -= 100
            settle()
        }
    }

    private fun settle() {
        // Robolectric hands the started intents back newest first.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach(::start)
        // filter makes a copy, so stack can be changed inside the loop.
        for (controller in stack.filter { it.get().isFinishing }) {
            val wasTop = controller === stack.last()
            if (!controller.get().isDestroyed) controller.pause().stop().destroy()
            stack.remove(controller)
            // Only when the removed activity was on top does the one below come back through
            // restart and resume.
            if (wasTop && stack.isNotEmpty()) {
                stack.last().restart().resume()
                if (log) println("== back to: ${top.javaClass.simpleName}  ${texts(top.window.decorView)}")
            }
        }
        // Runs whatever the lifecycle calls above posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs until the top activity is of that type (closing full-screen ads when asked). */
    fun <T : Activity> runTo(type: Class<T>, maxMs: Long = 20000, closeAds: Boolean = true): T {
        var left = maxMs
        // Each round closes a full-screen ad if asked and runs 100 ms; if top still has the wrong
        // type after maxMs, type.cast throws.
        while (!type.isInstance(top) && left > 0) {
            if (closeAds && top is AdActivity) top.finish()
            run(100)
            left -= 100
        }
        return type.cast(top)
    }

    fun <T : View> view(id: Int): T = top.findViewById(id)

    /** Launches the app and goes through the splash (and its ad) to the main screen. */
    fun toMain(): MainActivity = launch().runTo(MainActivity::class.java)

    /** Connects from the home screen with the default choice, closing the interstitial after 1.5 s. */
    fun connect(): ResultActivity {
        toMain()
        run(600)
        view<View>(R.id.layoutConnectedBtn).performClick()
        // closeAds is false so the interstitial stays up for the 1.5 s below before runTo closes
        // it.
        runTo(AdActivity::class.java, closeAds = false)
        run(1500)
        return runTo(ResultActivity::class.java)
    }

    /** The app goes to the background (its top activity stops) and comes back after ms. */
    fun background(ms: Long) {
        // Only the top activity pauses and stops; the ones below keep their state.
        stack.last().pause().stop()
        run(ms)
        stack.last().restart().resume()
        run(200)
    }

    /**
     * Walks the tree depth first, so the texts come out in layout order; hidden subtrees and blank
     * texts are dropped.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(file: File) {
        val view = top.window.decorView
        // coerceAtLeast(1) avoids the exception createBitmap throws for zero width or height when
        // the view has no layout yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Creates target/ or any other parent directory if it is missing.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
