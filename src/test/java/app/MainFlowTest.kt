/*
 * Robolectric tests of the main user flows: the splash with its open ad, tab switching, connect
 * and disconnect, the result screen, returns from the background and the connection timer. Each
 * test steps time through AppDriver's run and runTo, then checks the top activity, the shared
 * MainActivity.state and tabIndex, stored prefs and views. Static state such as
 * ProtectedCache.clickAdCount, the ad configuration or the view model's isConnected flag lives
 * past a test, so tests that change it put it back at the end.
 */
package app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adcache.ProtectedCache
import app.ads.AdManager
import app.prefs.AppPrefs
import com.airbnb.lottie.LottieAnimationView
import com.beanprotected.securestable.R
import com.github.shadowsocks.bg.BaseService.State
import com.github.shadowsocks.database.ProfileManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.bean.AdCBean
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.MainActivity
import com.seltazo.dou.ui.ResultActivity
import com.seltazo.dou.ui.SplashActivity
import app.country.HomeFragment
import app.country.ServerListFragment
import app.country.SettingFragment
import app.profile.ProfileStore
import core.Core
import tunnel.ServiceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainFlowTest {
    private val d = AppDriver()

    @Test
    fun splashPreloadsShowsTheOpenAdThenOpensMain() {
        d.launch()
        val splash = d.top as SplashActivity
        // Back must not finish the splash while it is still loading.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        d.runTo(AdActivity::class.java, closeAds = false)
        // The open ad must come up before main, and by then the home interstitial, home native and
        // result native spaces must each hold a cached ad.
        for (space in listOf(ADSpace.HOME_I, ADSpace.HOME_N, ADSpace.RESULT_N)) assertNotNull(AdManager.adCache[space]?.getCachedValue())
        assertTrue(d.top !is MainActivity)
        // Only when the ad screen is finished does the splash move on to main, ending at 100%
        // progress.
        d.top.finish()
        d.runTo(MainActivity::class.java, closeAds = false)
        assertTrue(splash.isFinishing)
        assertEquals("100%", splash.findViewById<TextView>(R.id.tv_process).text.toString())
    }

    @Test
    fun splashOverTheAdLimitOpensMainAfterOneSecondWithoutAnAd() {
        // A click count of 100 is over the limit, so no ad is shown: the splash is still up at 500
        // ms and main follows within 3 s.
        ProtectedCache.clickAdCount = 100
        d.launch()
        d.run(500)
        assertTrue(d.top is SplashActivity)
        d.runTo(MainActivity::class.java, maxMs = 3000, closeAds = false)
        ProtectedCache.clickAdCount = 0
    }

    @Test
    fun splashRetriesAFailingOpenAdUpToMaxAttempts() {
        shadowOf(Looper.getMainLooper()).idle()
        // The only open-ad entry has an id that is not a well-formed unit id, so every load fails.
        // The splash must try exactly maxAttempts times before main, and the real configuration is
        // reloaded afterwards.
        ProtectedCache.adConfigureList!!.adSO = arrayListOf(AdCBean("o", "bad-unit", 1))
        d.launch()
        val splash = d.top as SplashActivity
        d.runTo(MainActivity::class.java, maxMs = 12000, closeAds = false)
        assertEquals(splash.maxAttempts, splash.launchCount)
        ProtectedCache.loadAdConfigure()
    }

    @Test
    fun mainSwitchesTabsRestoresTheLastOneAndShowsTheHomeAd() {
        val main = d.toMain()
        d.run(600)
        val container = d.view<FrameLayout>(R.id.container)
        // After 600 ms the home fragment's ad container must hold a NativeAdView.
        assertTrue(container.getChildAt(0).findViewById<FrameLayout>(R.id.ad_container).getChildAt(0) is NativeAdView)
        val nav = d.view<BottomNavigationView>(R.id.bottomNavigation)
        nav.selectedItemId = R.id.main_server_select
        d.run(100)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is ServerListFragment)
        nav.selectedItemId = R.id.main_setting
        d.run(100)
        // tabIndex outlives the activity, so a freshly started MainActivity must restore the
        // setting tab (index 2).
        assertEquals(2, MainActivity.tabIndex)
        d.start(Intent(d.app, MainActivity::class.java))
        assertTrue((d.top as MainActivity).supportFragmentManager.findFragmentById(R.id.container) is SettingFragment)
    }

    @Test
    fun homeAdIsThrottledToThreeSeconds() {
        val main = d.toMain()
        d.run(600)
        // The first home ad sets lastAdTime. A resume 600 ms later falls inside the 3 s window and
        // keeps it, while a resume after 3 s more loads a new ad and moves it.
        val first = main.lastAdTime
        assertNotEquals(-1L, first)
        d.stack.last().pause().resume()
        d.run(600)
        assertEquals(first, main.lastAdTime)
        d.run(3000)
        d.stack.last().pause().resume()
        d.run(600)
        assertNotEquals(first, main.lastAdTime)
    }

    @Test
    fun connectChoosesAFastServerStartsTheTunnelAndOpensTheResult() {
        d.toMain()
        d.run(600)
        // The tap goes to Connecting and shows the animation. The connect ad follows, and
        // finishing it once Connected opens the result.
        d.view<View>(R.id.layoutConnectedBtn).performClick()
        d.run(100)
        assertEquals(State.Connecting, MainActivity.state)
        assertEquals(View.VISIBLE, d.view<LottieAnimationView>(R.id.lottie_animation).visibility)
        d.runTo(AdActivity::class.java, closeAds = false)
        d.run(1500)
        assertEquals(State.Connected, MainActivity.state)
        d.top.finish()
        val result = d.runTo(ResultActivity::class.java)
        // The chosen profile's host must be one of the test servers, while the remembered name
        // stays the fast-server entry rather than a country.
        val host = ProfileManager.getProfile(ProfileStore.currentProfileId())!!.host
        assertTrue(host in listOf("127.0.0.2", "127.0.0.3", "127.0.0.4", "127.0.0.5", "127.0.0.6"))
        assertNotEquals(-1L, AppPrefs.prefs.getLong("connectedTime", -1L))
        assertEquals("Super Fast Server", AppPrefs.getString("LastChoiceServiceName"))
        d.run(1000)
        // One second later the timer must read between 00:00:01 and 00:00:09.
        assertTrue(result.findViewById<TextView>(R.id.tvConnectedTime).text.startsWith("00:00:0"))
        assertNotEquals("00:00:00", result.findViewById<TextView>(R.id.tvConnectedTime).text.toString())
    }

    @Test
    fun connectedReportedOnBindDuringAConnectIsItsTransition() {
        val main = d.toMain()
        MainActivity.state = State.Connecting
        // A Connected report on bind while Connecting counts as the end of the connect: the start
        // time is stored and the result opens.
        main.onServiceConnected(ServiceData(State.Connected.ordinal))
        d.run(200)
        assertNotEquals(-1L, AppPrefs.prefs.getLong("connectedTime", -1L))
        assertTrue(d.top is ResultActivity)
        main.viewModel.isConnected = false
    }

    @Test
    fun disconnectStopsTheTunnelAndResetsTheTimer() {
        // connect() returns the result screen. Its back arrow leads to main, where the same button
        // now disconnects.
        d.connect().findViewById<View>(R.id.iv_back).performClick()
        d.runTo(MainActivity::class.java)
        d.view<View>(R.id.layoutConnectedBtn).performClick()
        d.run(100)
        assertEquals(State.Stopping, MainActivity.state)
        val result = d.runTo(ResultActivity::class.java)
        d.run(800)
        assertEquals(State.Stopped, MainActivity.state)
        assertEquals(State.Stopped, Core.state)
        result.finish()
        d.runTo(MainActivity::class.java)
        assertEquals("00:00:00", d.view<TextView>(R.id.tvConnectedTime).text.toString())
        // A default of 0 in this read shows that -1 was written rather than the key being removed.
        assertEquals(-1L, AppPrefs.prefs.getLong("connectedTime", 0L))
    }

    @Test
    fun leavingMidConnectRestoresTheEarlierState() {
        d.toMain()
        d.run(600)
        d.view<View>(R.id.layoutConnectedBtn).performClick()
        // Pausing main while Connecting cancels the attempt, so after 1.5 s both
        // MainActivity.state and Core.state are Stopped.
        d.stack.last().pause()
        d.run(1500)
        assertEquals(State.Stopped, MainActivity.state)
        assertEquals(State.Stopped, Core.state)
    }

    @Test
    fun resultShowsTheServerTimerAndAReloadedNativeAd() {
        val result = d.connect()
        assertEquals("Super Fast Server", result.findViewById<TextView>(R.id.tv_name).text.toString())
        val ad = result.resultAd
        assertTrue(result.findViewById<FrameLayout>(R.id.ad_container).getChildAt(0) is NativeAdView)
        // Pausing the result for 3.5 s and resuming it must replace resultAd with a new instance.
        d.stack.last().pause()
        d.run(3500)
        d.stack.last().resume()
        d.run(300)
        assertNotSame(ad, result.resultAd)
        result.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun coldReturnAfterThreeSecondsGoesThroughTheSplashOnly() {
        val main = d.toMain()
        // After 1 s in the background main stays on top. After 3.5 s a splash marked isHotReboot
        // comes first and then finishes back to the same main instance.
        d.background(1000)
        assertSame(main, d.top)
        d.background(3500)
        val splash = d.top as SplashActivity
        assertTrue(splash.intent.getBooleanExtra("isHotReboot", false))
        d.runTo(MainActivity::class.java)
        assertSame(main, d.top)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAdScreenLeftInTheBackgroundIsClosedAfterThreeSeconds() {
        val main = d.toMain()
        AdManager.showAd(main, ADSpace.HOME_I)
        d.run(100)
        val ad = d.top as AdActivity
        // An ad screen still open after 3.5 s in the background must be finishing.
        d.background(3500)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun timerTextCountsHoursMinutesAndSeconds() {
        val viewModel = d.toMain().viewModel
        // 3724 s is 1 h 2 min 4 s. The first tick right after connected() must show 01:02:05, and
        // the next tick a second later 01:02:06.
        viewModel.connectedSeconds = 3724
        viewModel.isConnected = true
        viewModel.connected()
        d.run(100)
        assertEquals("01:02:05", viewModel.durationText.value)
        d.run(1000)
        assertEquals("01:02:06", viewModel.timeText.value)
        viewModel.isConnected = false
    }

    @Test
    fun reopenedMainReplaysTheConnectedState() {
        d.connect()
        d.start(Intent(d.app, MainActivity::class.java))
        d.run(300)
        val home = (d.top as MainActivity).supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        // A new MainActivity opened while connected must show the home status icon.
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.iv_dou_connection_status).visibility)
    }
}
