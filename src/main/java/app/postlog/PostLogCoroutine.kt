/*
 * Gathers device identifiers and install attribution, then posts device info. It stores the
 * advertising ID in PostLogManager.channel and picks sourceTag from the limit-ad-tracking flag. It
 * fetches the network IP and launches an IO retry loop for it. While isPostInstall is false or
 * absent, it posts a stored referrer or connects the referrer client. The device info is posted
 * last.
 */
package app.postlog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.prefs.AppPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers

suspend fun postLogCoroutine() {

    try {
        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(PostLogManager.app!!)
        PostLogManager.channel = adIdInfo.id ?: ""
        PostLogManager.sourceTag = if (adIdInfo.isLimitAdTrackingEnabled) "ember" else "cue"
    } catch (_: Throwable) {}

    PostLogManager.fetchNetworkIp()
    CoroutineScope(Dispatchers.IO).launch { loadIpJobCoroutine() }

    if (!AppPrefs.getInstance().prefs.getBoolean("isPostInstall", false)) {
        // a stored referrer is posted directly; otherwise the referrer client is started
        run referrer@{

            val storedReferrer = AppPrefs.getString("InstallReferrerDetailsStr")
            // Both stored referrer values must be present, and a parse failure falls through to a
            // fresh referrer connection.
            if (storedReferrer.isNotEmpty() && AppPrefs.getString("InstallReferrer").isNotEmpty()) {
                try {
                    PostLogManager.postEnriched(JSONObject(storedReferrer))
                    return@referrer
                } catch (ignored: Throwable) {}
            }

            val app = PostLogManager.app ?: throw IllegalArgumentException("Please provide a valid Context.")
            val referrerClient = InstallReferrerClient.newBuilder(app).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient))
        }
    }

    val addlData = PostLogManager.buildDeviceInfo()
    addlData.put("rankle", "sanguine")

    PostLogManager.post(addlData, EmptyCallback, 3)

}
