// Stand-in for the tunnel core's Core (not served by any registry). No real tunnel: it holds one
// service state. startService() moves it Connecting then Connected; the broadcast
// "com.github.shadowsocks.CLOSE" (to this package) moves it Stopping then Stopped. Each change goes
// to every ConnectionManager bound at that time. The state starts at Stopped.
package core

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import store.DataStore
import tunnel.ConnectionManager

object Core {
    private const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"
    private const val STEP_MS = 500L

    private var application: Application? = null

    /** Setting it (a new app) resets the state to Stopped, drops old bindings and listens for CLOSE. */
    var app: Application
        get() = application ?: error("Core.app is not set")
        set(value) {
            if (value === application) return
            application = value
            state = BaseService.State.Stopped
            bound.clear()
            val filter = IntentFilter(ACTION_CLOSE)
            if (Build.VERSION.SDK_INT >= 33) {
                value.registerReceiver(CloseReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                value.registerReceiver(CloseReceiver(), filter)
            }
        }

    lateinit var configureIntent: ConfigureIntent

    val deviceStorage: Context get() = app

    val user: UserManager get() = app.getSystemService(UserManager::class.java)

    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)

    var state: BaseService.State = BaseService.State.Stopped
        private set

    internal val bound = mutableListOf<ConnectionManager>()

    /** This stand-in keeps the app's default night mode. */
    fun updateNightTheme() {}

    fun startService() {
        changeState(BaseService.State.Connecting)
        Handler(Looper.getMainLooper()).postDelayed({
            if (state == BaseService.State.Connecting) changeState(BaseService.State.Connected)
        }, STEP_MS)
    }

    private fun stopService() {
        if (state != BaseService.State.Connected && state != BaseService.State.Connecting) return
        changeState(BaseService.State.Stopping)
        Handler(Looper.getMainLooper()).postDelayed({
            if (state == BaseService.State.Stopping) changeState(BaseService.State.Stopped)
        }, STEP_MS)
    }

    private fun changeState(newState: BaseService.State) {
        state = newState
        val id = DataStore.publicStore.getLong("profileId")
        val profileName = if (id == null) null else ProfileManager.getProfile(id)?.name
        for (connection in bound.toList()) connection.callback?.onStateChanged(newState, profileName, null)
    }

    private class CloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_CLOSE) stopService()
        }
    }
}
