// Stand-in for the tunnel core's service connection (not served by any registry). bind() registers
// the callback with Core and, on a later main-looper turn, reports onServiceConnected with the
// current state; Core then reports every state change through onStateChanged until unbind().
package tunnel

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import core.Core
import storage.PreferenceStore

class ConnectionManager(val listenForDeath: Boolean) {

    interface Callback {
        fun onStateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(data: ServiceData)
        /** The service went away. */
        fun onServiceIdle() {}
        /** The service died and a fresh binding is wanted. */
        fun onRegistered() {}
        fun onPreferenceChanged(prefs: PreferenceStore?, key: String) {}
    }

    var callback: Callback? = null
        private set

    private var pollMillis = 0L

    fun bind(context: Context, callback: Callback) {
        this.callback = callback
        if (this !in Core.bound) Core.bound.add(this)
        Handler(Looper.getMainLooper()).post {
            if (this.callback === callback && this in Core.bound) {
                callback.onServiceConnected(ServiceData(Core.state.ordinal))
            }
        }
    }

    fun unbind(context: Context) {
        Core.bound.remove(this)
        callback = null
    }

    fun setPollInterval(interval: Long) {
        pollMillis = interval
    }
}
