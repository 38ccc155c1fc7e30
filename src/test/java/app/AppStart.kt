/*
 * Launches the app through AppDriver and runs 30 rounds of 500 ms, about 15 s. After each round it
 * clicks the first view whose text matches "Close" to dismiss ads, then saves a screenshot of
 * whatever screen is on top.
 */
package app

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (not a test: Surefire's default patterns leave it out). Run with
 * `mvn -B -q test -Dtest=AppStart`: starts the launcher activity under DouApp (the log server up),
 * closes a full-screen ad as a user would, prints each screen and saves target/screen.png of the last one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver(log = true).launch()
        repeat(30) {
            driver.run(500)
            val close = ArrayList<View>()
            // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, so any
            // label with "close" in it can be clicked.
            driver.top.window.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
            close.firstOrNull()?.performClick()
        }
        driver.screenshot(File("target/screen.png"))
        println("== last screen: ${driver.top.javaClass.simpleName}, screenshot target/screen.png")
    }
}
