/*
 * Robolectric tests of startup and logging. Each test drives the app through AppDriver and reads
 * uploads back from the LogServer that TestDouApp starts. Uploads arrive asynchronously, so checks
 * poll the server's received bodies instead of asserting right after a call. The tests cover what
 * app start sets up and posts, where the IP and city come from, the once-only install-referrer
 * upload and the Android id rules.
 */
package app

import android.provider.Settings
import app.adcache.ProtectedCache
import app.ads.IpCityFetcher
import app.postlog.DeviceIds
import app.postlog.PostLogManager
import app.postlog.postLogCoroutine
import app.prefs.AppPrefs
import com.github.shadowsocks.bg.BaseService.State
import com.seltazo.dou.DouApp
import com.seltazo.dou.TestDouApp
import com.seltazo.dou.bean.SerBean
import com.seltazo.dou.ui.MainActivity
import core.Core
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.DataStore
import timber.log.Timber
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LogTest {
    private val d = AppDriver()

    /**
     * Polls every 50 ms for up to 5 s until a received body contains text, then returns every
     * matching body. On timeout the list is empty, so a caller's last() throws.
     */
    private fun posted(text: String): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        while (TestDouApp.server.bodies().none { text in it } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return TestDouApp.server.bodies().filter { text in it }
    }

    @Test
    fun appStartSetsUpTheCoreCopiesAclAndPostsTheStartLog() {
        d.run(100)
        assertSame(d.app, Core.app)
        assertTrue(File(d.app.noBackupFilesDir, "bypass-lan.acl").exists())
        assertEquals(Core.packageInfo.lastUpdateTime, DataStore.publicStore.getLong("assetUpdateTime"))
        assertTrue(Timber.treeCount > 0)
        assertTrue(DouApp.initialized)
        assertNotNull(ProtectedCache.adConfigureList)
        assertEquals(6, ProtectedCache.loadServices().size)
        // The start log is picked out by a word in its body, and its android_id must be the id
        // TestDouApp wrote before onCreate.
        val start = JSONObject(posted("sanguine").last())
        assertEquals("5f3a9c2e71b04d68", start.getString("android_id"))
        assertEquals("127.0.0.1", PostLogManager.networkIp)
    }

    @Test
    fun ipAndCityComeFromTheServerWhileConnectedElseTheNetwork() = runBlocking {
        // The state is not Connected yet, so the network IP pairs with "no vpn". Once Connected,
        // the IP and city in PostLogManager.serBean are used.
        assertEquals("127.0.0.1" to "no vpn", IpCityFetcher().getIpAndCity())
        MainActivity.state = State.Connected
        PostLogManager.serBean = SerBean(bean_p_ip = "127.0.0.5", bean_p_ci = "Tokyo")
        assertEquals("127.0.0.5" to "Tokyo", IpCityFetcher().getIpAndCity())
    }

    @Test
    fun aStoredInstallReferrerIsPostedOnce() {
        val referrer = "utm_source=test-" + UUID.randomUUID()
        AppPrefs.putString("InstallReferrer", referrer)
        AppPrefs.putString("InstallReferrerDetailsStr", JSONObject().put("referrer", referrer).toString())
        runBlocking { postLogCoroutine() }
        // once counts the first upload. The loop waits for isPostInstall so that the second
        // postLogCoroutine sees the flag, and the count must not grow 500 ms later.
        val once = posted(referrer).size
        assertTrue(once > 0)
        val deadline = System.currentTimeMillis() + 5000
        while (!AppPrefs.prefs.getBoolean("isPostInstall", false) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        runBlocking { postLogCoroutine() }
        Thread.sleep(500)
        assertEquals(once, posted(referrer).size)
    }

    @Test
    fun deviceIdReplacesTheKnownBadIdKeepsItAndHashesWithMd5() {
        Settings.Secure.putString(d.app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppPrefs.remove("bpandroidId")
        val id = DeviceIds.getAndroidId()
        // UUID.fromString throws unless the replacement id is a UUID, and the second call must
        // return that same id, since it was kept under bpandroidId.
        UUID.fromString(id)
        assertEquals(id, DeviceIds.getAndroidId())
        AppPrefs.putString("bpandroidId", "abc")
        // With "abc" stored, the expected value is the lowercase hex MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceIds.getHashedAndroidId())
    }
}
