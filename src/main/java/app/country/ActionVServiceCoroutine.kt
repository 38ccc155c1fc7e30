/*
 * Toggles the connection when run from a coroutine: a Connected snapshot leads to a stop, any
 * other state to a start. It first shows the transitional state and preloads the HOME_I and
 * RESULT_N ads. When starting, it also picks a server through the view model. It then retries the
 * HOME_I ad until it shows, the page leaves the foreground (which reverts the state and returns)
 * or maxWaitMs passes. Finally it broadcasts the close action or starts Core.
 */
package app.country

import android.content.Intent
import android.util.Log
import app.adcache.ProtectedCache
import app.ads.AdManager
import app.util.DebugLog
import com.github.shadowsocks.bg.BaseService.State
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.MainActivity
import core.Core
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ActionVServiceCoroutine(val activity: MainActivity) {

    suspend fun run() {
        // Read once, so every later branch follows this snapshot even if the state changes during
        // the waits.
        val currentState = MainActivity.state
        val isConnected = currentState == State.Connected

        activity.updateState(if (isConnected) State.Stopping else State.Connecting)
        AdManager.loadAd(activity, ADSpace.HOME_I, null)
        AdManager.loadAd(activity, ADSpace.RESULT_N, null)

        val startTime = System.currentTimeMillis()

        if (!isConnected) {
            val vm = activity.viewModel
            DebugLog.log(Log.ERROR, vm.TAG, "choiceService---")
            vm.choiceFinished = false
            // Throws if serverName holds no value.
            val serverName = vm.serverName.value!!
            // The automatic entry, or a name no longer in the cached list, falls back to
            // choiceFastSerBean.
            if (serverName == "Super Fast Server") vm.choiceFastSerBean() else {
                val services = ProtectedCache.loadServices()
                val selectedBean = services.find { it.name == serverName }
                if (selectedBean == null) vm.choiceFastSerBean() else vm.switchProfile(selectedBean)
            }
        }

        // startTime was taken before the server choice, so choosing counts toward maxWaitMs; with
        // 3000 ms, tries land near 1, 2 and 3 s and the loop ends near 4 s.
        delay(1000L)
        // Retry the home interstitial each second until it shows, the page leaves the foreground or the wait runs out
        while (true) {
            if (System.currentTimeMillis() - startTime > activity.maxWaitMs) {
                break
            }

            Log.i(activity.tag, "btnClick: isPageResume=" + activity.resumed)
            if (!activity.resumed) {
                // Restores the state that matches the snapshot, undoing the transitional state set
                // at the start.
                val fallbackState = if (isConnected) State.Connected else State.Stopped
                activity.updateState(fallbackState)
                activity.viewModel.loadLastChoice()
                return
            }

            // On a shown ad the loop ends at once; when the time runs out the code proceeds
            // without an ad.
            if (AdManager.showAd(activity, ADSpace.HOME_I, AdShowListener(activity))) break
            delay(1000L)
        }

        if (isConnected) {
            // setPackage limits the broadcast to this app's own receivers.
            Core.app.sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(Core.app.packageName))
        } else {
            val vm = activity.viewModel
            if (!vm.choiceFinished) {
                // Runs isChoiceSerFinish off the main thread and suspends until it returns, so the
                // service starts only after the choice completes.
                withContext(Dispatchers.IO) { vm.isChoiceSerFinish() }
            }
            Core.startService()
        }
    }
}
