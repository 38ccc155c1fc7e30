/*
 * Acts only on an OK response code. It reads the referrer details, builds an install event, saves
 * the raw referrer and the event JSON in AppPrefs, and hands the event to
 * PostLogManager.postEnriched, which adds device fields. Any other code returns early without
 * calling endConnection.
 */
package app.postlog

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import org.json.JSONObject
import app.prefs.AppPrefs

/** Stores the install referrer once the client answers and posts it. */
class InstallReferrerListener(val client: InstallReferrerClient) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return
        // An exception while reading, saving or posting is swallowed here, so endConnection below
        // still runs.
        runCatching {
            val details = client.installReferrer
            val json = JSONObject().apply {
                put("rankle", "install")
                put("referrer", details.installReferrer)
                put("click_ts", details.referrerClickTimestampSeconds)
                put("install_ts", details.installBeginTimestampSeconds)
            }
            AppPrefs.putString("InstallReferrer", details.installReferrer)
            AppPrefs.putString("InstallReferrerDetailsStr", json.toString())
            PostLogManager.postEnriched(json)
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
