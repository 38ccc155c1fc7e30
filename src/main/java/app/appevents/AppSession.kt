/*
 * The file-wide suppression lets the code name the SDK's internal SessionInfo in a shared mutable
 * field; appId asks FacebookSdk again on every read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import com.facebook.FacebookSdk
import com.facebook.appevents.internal.SessionInfo

/** The current app session and the app id it is logged under. */
object AppSession {
    @JvmField
    internal var currentSession: SessionInfo? = null

    val appId: String
        get() = FacebookSdk.getApplicationId()
}
