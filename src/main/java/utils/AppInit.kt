package utils

import android.app.Application
import app.postlog.PostLogManager

/**
 * Stores the application in PostLogManager.app; it must run before anything reads that field.
 */
object AppInit {
    /** Hands the application to the event log, which posts from it. */
    fun init(app: Application) {
        PostLogManager.app = app
    }
}
