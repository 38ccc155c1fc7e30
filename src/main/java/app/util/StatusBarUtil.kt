package app.util

import android.content.res.Resources

/**
 * Reads the framework's status_bar_height dimen from the system resources, so no context is
 * needed; an id of 0 means it is not found.
 */
object StatusBarUtil {
    /** The system status bar height in pixels, 0 when the system has none. */
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
