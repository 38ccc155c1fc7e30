@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.appevents

import com.facebook.FacebookSdk
import com.facebook.appevents.internal.SessionInfo

/** The current app session and the app id it is logged under. */
object d_2 {
    @JvmField
    internal var f: SessionInfo? = null

    val h: String
        get() = FacebookSdk.getApplicationId()
}
