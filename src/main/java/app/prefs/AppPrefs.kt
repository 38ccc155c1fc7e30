/*
 * Every access fetches the app_prefs file from DouApp.app again. Writes use apply, so a read sees
 * them at once while the disk write happens later; getInstance returns the same object.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.seltazo.dou.DouApp

/**
 * The app's shared preferences; a missing string reads as "".
 */
object AppPrefs {
    val prefs: SharedPreferences
        get() = DouApp.app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getInstance() = this

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
