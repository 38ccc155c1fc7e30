// Stand-in for the tunnel core's preference store (not served by any registry): the long values the
// app reads and writes, kept in the app's SharedPreferences file of this name.
package storage

import android.content.Context
import android.content.SharedPreferences
import core.Core

class PreferenceStore(private val name: String) {
    private val prefs: SharedPreferences get() = Core.app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getLong(key: String): Long? = prefs.let { if (it.contains(key)) it.getLong(key, 0L) else null }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
