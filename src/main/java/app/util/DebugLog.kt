package app.util

import android.util.Log

/**
 * Thin wrappers over Log.println; d without a tag uses the fixed DebugLog tag, and every level
 * goes through log.
 */
object DebugLog {
    private const val TAG = "DebugLog"

    fun d(msg: String) = log(Log.DEBUG, TAG, msg)

    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }
}
