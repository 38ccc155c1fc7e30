/*
 * Robolectric tests of the server list, settings and web screens, reached through MainActivity's
 * bottom navigation. Helpers select a tab and wait, then read the server rows the RecyclerView has
 * laid out, with each row's name and tick. Mail, share and download actions leave the app as
 * intents, which the test reads from AppDriver's external list in the order they were sent.
 */
package app

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.country.ServerAdapter
import com.beanprotected.securestable.R
import com.github.shadowsocks.bg.BaseService.State
import com.google.android.gms.ads.AdActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.WebViewActivity
import com.seltazo.dou.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val d = AppDriver()

    private fun tab(item: Int) {
        d.view<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        // The 300 ms lets the fragment swap and its views lay out before rows are read.
        d.run(300)
    }

    private fun rows(): List<View> {
        val list = d.view<RecyclerView>(R.id.rv)
        // Only laid-out children are returned, not every adapter item, so seven servers give six
        // rows here.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_name).text.toString()

    private fun ticked(row: View) = row.findViewById<View>(R.id.ivSelected).visibility == View.VISIBLE

    private fun viewModel() = (d.top as MainActivity).viewModel

    @Test
    fun serverListTapSelectsTheServerGoesHomeAndConnects() {
        d.toMain()
        tab(R.id.main_server_select)
        val adapter = d.view<RecyclerView>(R.id.rv).adapter as ServerAdapter
        assertEquals(listOf("Super Fast Server", "Germany", "United Kingdom", "United States", "Japan", "France", "Canada"), adapter.servers.map { it.name })
        val rows = rows()
        // Before any choice only the first row, the fast server, is ticked.
        assertEquals(listOf(true, false, false, false, false, false), rows.map(::ticked))
        // Picking a server goes back to the home tab, sets its name and icon, and starts
        // connecting at once.
        rows.first { name(it) == "Japan" }.performClick()
        d.run(200)
        assertEquals(0, MainActivity.tabIndex)
        assertEquals("Japan", viewModel().serverName.value)
        assertEquals(R.drawable.ic_n_circle_japan, viewModel().serverIcon.value)
        assertEquals(State.Connecting, MainActivity.state)
    }

    @Test
    fun switchingServerWhileConnectedAsksFirst() {
        d.connect().finish()
        d.runTo(MainActivity::class.java)
        tab(R.id.main_server_select)
        rows().first { name(it) == "Japan" }.performClick()
        // While connected, a tap asks before switching. Cancelling keeps the fast server selected,
        // and the positive button switches to Japan and goes home.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.cancel()
        d.run(200)
        val adapter = d.view<RecyclerView>(R.id.rv).adapter as ServerAdapter
        assertEquals("Super Fast Server", adapter.selectedName)
        rows().first { name(it) == "Japan" }.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        d.run(200)
        assertEquals("Japan", viewModel().serverName.value)
        assertEquals(0, MainActivity.tabIndex)
    }

    @Test
    fun backArrowGoesHomeThroughTheHomeBackAdWhileConnected() {
        d.toMain()
        tab(R.id.main_server_select)
        // When disconnected, the back arrow goes straight home. Once connected, it shows an ad
        // screen first, though the tab is already home.
        d.view<View>(R.id.iv_back).performClick()
        d.run(200)
        assertEquals(0, MainActivity.tabIndex)
        assertTrue(d.top is MainActivity)
        d.connect().finish()
        d.runTo(MainActivity::class.java)
        tab(R.id.main_server_select)
        d.run(500)
        d.view<View>(R.id.iv_back).performClick()
        d.run(200)
        assertTrue(d.top is AdActivity)
        assertEquals(0, MainActivity.tabIndex)
    }

    @Test
    fun settingsRowsMailSharePrivacyAndVersion() {
        d.toMain()
        tab(R.id.main_setting)
        d.view<View>(R.id.layout_contact_us).performClick()
        // Contact gives a mailto intent, share gives a chooser carrying the store text in
        // EXTRA_INTENT, and update gives a toast with the app version.
        d.view<View>(R.id.layout_share).performClick()
        d.view<View>(R.id.layout_update).performClick()
        d.run(100)
        assertEquals("mailto:support@contact.example", d.external[0].dataString)
        val share = d.external[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.beanprotected.securestable", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(d.app.getString(R.string.current_app_version) + " 1.0.0", ShadowToast.getTextOfLatestToast())
        d.view<View>(R.id.layout_privacy).performClick()
        d.run(100)
        assertTrue(d.top is WebViewActivity)
    }

    @Test
    fun webPageLoadsTheUrlHandsOnOtherLinksAndDownloadsAndCloses() {
        d.toMain()
        tab(R.id.main_setting)
        d.view<View>(R.id.layout_privacy).performClick()
        val page = d.runTo(WebViewActivity::class.java)
        assertEquals(d.app.getString(R.string.title_privacy_agreement), d.view<TextView>(R.id.text_title).text.toString())
        val web = shadowOf(d.view<WebView>(R.id.webView))
        assertEquals("https://privacy.example/home", web.lastLoadedUrl)
        // Non-web links go out as intents and are consumed (true). Web links are not overridden
        // (false) and end up loaded in the page.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(d.view(R.id.webView), "mailto:help@contact.example"))
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(d.view(R.id.webView), "https://privacy.example/terms"))
        assertEquals("https://privacy.example/terms", web.lastLoadedUrl)
        // A download is handed out as an intent for its URL, after the mail link.
        web.downloadListener.onDownloadStart("https://privacy.example/file.pdf", "", "", "application/pdf", 1L)
        d.run(100)
        assertEquals(listOf("mailto:help@contact.example", "https://privacy.example/file.pdf"), d.external.map { it.dataString })
        d.view<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
