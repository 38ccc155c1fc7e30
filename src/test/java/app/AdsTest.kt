package app

import android.view.View
import android.view.ViewGroup
import app.adcache.ProtectedCache
import app.ads.AdBase
import app.ads.AdListener
import app.ads.AdManager
import app.prefs.AppPrefs
import com.beanprotected.securestable.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.seltazo.dou.TestDouApp
import com.seltazo.dou.bean.AdCBean
import com.seltazo.dou.douad.ADSpace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Robolectric tests of the ad layer, driven through AppDriver. load calls AdManager.loadAd with a
 * listener that records 0 per load and each reported status, then runs the app for 100 ms. The
 * tests cover bean priority and fallback, daily limits kept in AppPrefs, the one-hour cache, and
 * that full-screen and native ads are handed out once and counted.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val d = AppDriver()
    /**
     * Loads with this unit id succeed here; "bad-unit" and "worse-unit" serve as ids that fail.
     */
    private val good = "ca-app-pub-1000000000000001/1000000009"
    private val status = ArrayList<Int>()
    /**
     * A successful load adds 0 and every reported adState is appended, so listOf(0, 0, -1) means
     * two loads and then a -1 failure.
     */
    private val listener = object : AdBase() {
        override fun load() {
            status.add(0)
        }

        override fun onAdStatus(adState: Int) {
            status.add(adState)
        }
    }

    private fun load(space: ADSpace) {
        AdManager.loadAd(d.app, space, listener)
        d.run(100)
    }

    @Test
    fun beansAreTriedByPriorityThenTheNextOnFailureThenMinusOne() {
        // Lets the app fetch its ad configuration first, because adConfigureList is dereferenced
        // with !! below.
        d.run(100)
        val config = ProtectedCache.adConfigureList!!
        // Priority 5 beats 1, so the "n" bean is tried first and the cached ad is a NativeAd, not
        // an open ad.
        config.adSO = arrayListOf(AdCBean("o", good, 1), AdCBean("n", good, 5))
        load(ADSpace.OPEN)
        assertTrue(AdManager.adCache[ADSpace.OPEN]!!.ad is NativeAd)
        // bad-unit at priority 9 is tried first and fails; falling back to the priority-1 bean
        // loads an InterstitialAd.
        config.adHI = arrayListOf(AdCBean("i", "bad-unit", 9), AdCBean("i", good, 1))
        load(ADSpace.HOME_I)
        assertTrue(AdManager.adCache[ADSpace.HOME_I]!!.ad is InterstitialAd)
        // Both beans fail, so the listener gets -1 once and isLoading is cleared rather than left
        // set.
        config.adBI = arrayListOf(AdCBean("i", "bad-unit", 1), AdCBean("i", "worse-unit", 2))
        load(ADSpace.HOME_BACK_I)
        assertEquals(listOf(0, 0, -1), status)
        assertFalse(AdManager.adCache[ADSpace.HOME_BACK_I]!!.isLoading)
    }

    @Test
    fun overTheDailyLimitLoadsReportTenAndNothingIsHandedOut() {
        load(ADSpace.HOME_N)
        // Eleven clicks is over the configured daily limit, so the next load reports 10 instead of
        // 0.
        ProtectedCache.setClickAdCount(11)
        load(ADSpace.RESULT_N)
        assertEquals(listOf(0, 10), status)
        // Even the HOME_N ad loaded before the limit was reached is withheld.
        assertNull(AdManager.showNative(ADSpace.HOME_N))
    }

    @Test
    fun dailyCountsAreKeptUnderTodaysKeyAndResetOnANewDay() {
        // Counts are stored under a key made of today's date in yyyy/MM/dd form plus -show or
        // -click; that key is itself saved under ad_limit_*_num_key.
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date())
        ProtectedCache.setShowAdCount(3)
        assertEquals("$today-show", AppPrefs.getString("ad_limit_show_num_key"))
        assertEquals(3, AppPrefs.prefs.getInt("$today-show", -1))
        // A count left from a past day: writing today's click count removes the old key and starts
        // again from the value written.
        AppPrefs.putString("ad_limit_click_num_key", "2000/01/01-click")
        AppPrefs.putInt("2000/01/01-click", 7)
        ProtectedCache.setClickAdCount(1)
        assertFalse(AppPrefs.prefs.contains("2000/01/01-click"))
        assertEquals(1, AppPrefs.prefs.getInt("$today-click", -1))
    }

    @Test
    fun aCachedAdIsReusedUntilAnHourAfterItsLoad() {
        load(ADSpace.RESULT_N)
        load(ADSpace.RESULT_N)
        assertEquals(listOf(0, 0), status)
        val cache = AdManager.adCache[ADSpace.RESULT_N]!!
        // 3_599_000 ms back is one second inside the hour, so the ad is still served; 1_000 more
        // reaches exactly 3_600_000 and it expires.
        cache.loadTime -= 3_599_000
        assertNotNull(cache.getCachedValue())
        cache.loadTime -= 1_000
        assertNull(cache.getCachedValue())
    }

    @Test
    fun fullScreenAdShowsOnceCountsShowAndClickAndPostsItsPaidEvent() {
        val main = d.toMain()
        var closed = 0
        val callback = object : AdListener() {
            override fun onAdDismissed() {
                closed++
            }
        }
        assertTrue(AdManager.showAd(main, ADSpace.HOME_I, callback))
        // The first call takes the cached interstitial, so the second has nothing to show and
        // returns false.
        assertFalse(AdManager.showAd(main, ADSpace.HOME_I, callback))
        val shows = ProtectedCache.showAdCount
        val clicks = ProtectedCache.clickAdCount
        d.run(100)
        val ad = d.top as AdActivity
        assertEquals(shows + 1, ProtectedCache.showAdCount)
        // A click on the ad's first content view goes through the show callback and adds one
        // click.
        ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertEquals(clicks + 1, ProtectedCache.clickAdCount)
        ad.finish()
        d.run(100)
        assertEquals(1, closed)
        // The paid event is posted from a background thread, so the test polls the test server's
        // bodies for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (TestDouApp.server.bodies().none { "\"jerky\":\"connect\"" in it } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val paid = TestDouApp.server.bodies().first { "\"jerky\":\"connect\"" in it }
        assertTrue(paid.contains("\"huxley\":\"127.0.0.1\"") && paid.contains("no vpn"))
    }

    @Test
    fun nativeAdIsHandedOutOnceCountsAShowAndItsClicks() {
        d.toMain()
        val shows = ProtectedCache.showAdCount
        // 600 ms lets the home screen take its native ad, which counts a show and leaves
        // showNative with nothing for a second caller.
        d.run(600)
        assertNull(AdManager.showNative(ADSpace.HOME_N))
        assertEquals(shows + 1, ProtectedCache.showAdCount)
        d.view<View>(R.id.ad_call_to_action).performClick()
        // Exactly 1, because AppDriver reset the click count to 0 when it was built.
        assertEquals(1, ProtectedCache.clickAdCount)
    }
}
