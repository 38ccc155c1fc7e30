// Stand-in for the tunnel core's RemoteLog (not served by any registry): a Timber tree that logs with android.util.Log.
package core

import android.util.Log
import timber.log.Timber

class RemoteLog : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "RemoteLog", message)
    }
}
