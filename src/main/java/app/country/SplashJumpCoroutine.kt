/*
 * Waits one second, then opens the main page; cancelling during the wait skips the jump.
 */
package app.country

import com.seltazo.dou.ui.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashJumpCoroutine(activity: SplashActivity) {
    delay(1000L)
    SplashActivity.jumpMainPage(activity)
}
