/*
 * Shows the page given by the "url" and "title" intent extras in a full-screen WebView with a back
 * button. initData sets up JavaScript, DOM storage, zoom and a client that hands links with
 * schemes other than http and https to other apps. onDestroy blanks the view, clears its history,
 * removes it from its parent and then destroys it.
 */
package com.seltazo.dou

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.beanprotected.securestable.R
import com.seltazo.dou.base.BaseActivity

import app.adcache.BackClickListener
import app.adcache.WebDownloadListener

import app.util.StatusBarUtil

/**
 * WebView screen with a back button and a title.
 */

class WebViewActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Blanks the page and clears history first, then detaches the WebView from its parent before
     * destroy() is called.
     */
    override fun onDestroy() {
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView)?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            findViewById<WebView>(R.id.webView)?.clearHistory()
            findViewById<WebView>(R.id.webView)?.let { webView ->
                (webView.parent as ViewGroup).removeView(webView)
                webView.destroy()
            }
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initView() {
        // Top padding equals the status bar height, so the content starts below the status bar.
        findViewById<LinearLayout>(R.id.container).setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))  // back
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initData() {
        // Missing extras become empty strings rather than null.
        val urlLink = intent.getStringExtra("url").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        findViewById<TextView>(R.id.text_title).text = title
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).settings.defaultTextEncodingName = "utf-8"
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                url: String
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }

            // A link such as "mailto:x" or "tel:123" goes to ACTION_VIEW and returns true so the
            // WebView skips it. If startActivity throws, for example because no app handles the
            // scheme, false is returned.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var res = false
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (ex: Exception) {
                    return res
                }
                // http and https links load in this same WebView; the result comes from the
                // superclass.
                findViewById<WebView>(R.id.webView).loadUrl(url)
                res = super.shouldOverrideUrlLoading(findViewById<WebView>(R.id.webView), url)
                return res
            }
        }
        // File downloads started from the page go to WebDownloadListener.
        findViewById<WebView>(R.id.webView).setDownloadListener(WebDownloadListener(this))
        findViewById<WebView>(R.id.webView).loadUrl(urlLink)
    }
}
