/*
 * Raises bar.progress by one every bar.stepDelay ms until it passes maxProgress, ending at
 * maxProgress + 1, then clears running.
 */
package app.adcache

import com.seltazo.dou.SpProgressBar
import kotlinx.coroutines.delay

suspend fun animateProgress(bar: SpProgressBar) {
    while (bar.progress <= bar.maxProgress) {
        bar.progress++
        bar.updateProgress()
        delay(bar.stepDelay)
    }
    bar.running = false
}
