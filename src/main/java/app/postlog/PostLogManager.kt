/*
 * Shared mutable fields (app, channel, sourceTag, networkIp, serBean) are read by the event
 * builders. buildDeviceInfo gives the common fields, postEnriched lays an event over them, and
 * post sends over HTTP on an IO coroutine with retries. networkIp is filled by fetchNetworkIp and
 * read by buildDeviceInfo, so an event built before a successful lookup carries an empty
 * network_ip.
 */
package app.postlog

import android.app.Application
import android.os.Build
import com.beanprotected.securestable.R
import com.seltazo.dou.DouApp
import com.seltazo.dou.bean.SerBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.prefs.AppPrefs
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID

/**
 * Posts JSON events to the log server (R.string.log_server_url) and looks up the network IP
 * (R.string.ip_lookup_url).
 */
object PostLogManager {
    var app: Application? = null
    var channel = ""
    var sourceTag = ""
    var networkIp = ""
    var serBean: SerBean? = null

    /** The network IP, looked up once it is known; "" while the lookup fails. */
    suspend fun fetchNetworkIp(): String = withContext(Dispatchers.IO) {
        // A request is made only while the value is empty; after one success every call returns
        // the stored value, and after a failure the next call tries again.
        if (networkIp.isEmpty()) {
            // runCatching swallows timeouts and other I/O errors, so a failed lookup returns the
            // current value and does not throw.
            runCatching {
                val connection = URL(DouApp.app.getString(R.string.ip_lookup_url)).openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                try {
                    // Any status other than 200 leaves networkIp unchanged; trim drops a trailing
                    // newline from the body.
                    if (connection.responseCode == 200) networkIp = connection.inputStream.bufferedReader().readText().trim()
                } finally {
                    connection.disconnect()
                }
            }
        }
        networkIp
    }

    fun buildDeviceInfo(): JSONObject {
        val context = DouApp.app
        return JSONObject().apply {
            put("distinct_id", DeviceIds.getHashedAndroidId())
            put("android_id", DeviceIds.getAndroidId())
            // A new random log_id on every build, so two events stay distinct even when all other
            // fields match.
            put("log_id", UUID.randomUUID().toString())
            put("client_ts", System.currentTimeMillis())
            put("bundle_id", context.packageName)
            put("app_version", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            put("os_version", Build.VERSION.RELEASE)
            put("brand", Build.BRAND)
            put("model", Build.MODEL)
            put("locale", Locale.getDefault().toString())
            put("channel", channel)
            put("source", sourceTag)
            put("network_ip", networkIp)
        }
    }

    /** Posts in the background, trying again up to retries more times; callback runs on success. */
    fun post(json: JSONObject, callback: () -> Unit, retries: Int) {
        val url = DouApp.app.getString(R.string.log_server_url)
        // Each call starts its own scope that nothing cancels, so the post keeps running after the
        // caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            // 0..retries gives retries + 1 attempts, one right after another with no delay:
            // retries = 3 means up to four POSTs, and a negative value means none.
            for (attempt in 0..retries) {
                val posted = runCatching {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.setRequestProperty("Content-Type", "application/json")
                    try {
                        connection.outputStream.use { it.write(json.toString().toByteArray()) }
                        // Only a 2xx status counts as posted; any exception on the way becomes
                        // false through getOrDefault.
                        connection.responseCode in 200..299
                    } finally {
                        connection.disconnect()
                    }
                }.getOrDefault(false)
                // The callback runs at most once, after the first success; when every attempt
                // fails it never runs and nothing is reported.
                if (posted) {
                    callback()
                    return@launch
                }
            }
        }
    }

    /** Posts the install referrer with the device info; once posted it is not posted again. */
    fun postEnriched(json: JSONObject) {
        val data = buildDeviceInfo()
        // Event keys overwrite device fields of the same name, so the caller can override any of
        // them.
        for (key in json.keys()) data.put(key, json.get(key))
        // isPostInstall is written only from the success callback, after up to four attempts.
        post(data, { AppPrefs.getInstance().prefs.edit().putBoolean("isPostInstall", true).apply() }, 3)
    }
}
