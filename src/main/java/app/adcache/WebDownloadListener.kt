/*
 * The user agent, disposition, MIME type and length are ignored; only the URL goes into an
 * ACTION_VIEW intent started from the activity, so the system picks the app.
 */
package app.adcache

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

/** Hands a download from the web page on to whatever app opens its URL. */
class WebDownloadListener(val activity: Activity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
