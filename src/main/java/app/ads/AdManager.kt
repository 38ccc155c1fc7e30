/*
 * Loads, caches and hands out ads for each ad space, and reports each paid event to the log
 * server. loadAd checks the ad limit and creates or reuses the space's AdCache from the configured
 * beans. If nothing is cached, it marks the cache loading and walks the beans in priority order
 * through loadNext, where every failure callback calls loadNext again on the same iterator. A
 * success stores the ad, attaches a paid-event listener that calls postAdValue, and calls
 * adBase.load(). showAd and showNative clear the cache as they take the ad, so each loaded ad is
 * handed out once and loadAd must run again after it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.Log
import app.adcache.ProtectedCache
import app.postlog.EmptyCallback
import app.postlog.PostLogManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.dl
import com.google.android.gms.internal.ads.gm
import com.google.android.gms.internal.ads.hg
import com.google.android.gms.internal.ads.ho
import com.google.android.gms.internal.ads.il
import com.google.android.gms.internal.ads.io
import com.google.android.gms.internal.ads.j00
import com.google.android.gms.internal.ads.km
import com.google.android.gms.internal.ads.ll
import com.google.android.gms.internal.ads.nr
import com.google.android.gms.internal.ads.ok
import com.google.android.gms.internal.ads.ql
import com.google.android.gms.internal.ads.wk
import com.google.android.gms.internal.ads.xk
import com.google.android.gms.internal.ads.xx
import com.google.android.gms.internal.ads.yn
import com.google.android.gms.internal.ads.zn
import com.seltazo.dou.bean.AdCBean
import com.seltazo.dou.douad.ADSpace
import k5.r0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.country.EmptyAdListener
import app.util.DebugLog

/**
 * Receives the loaded ad as Any because one callback serves AppOpenAd, InterstitialAd and NativeAd
 * results.
 */
typealias LoadListener = (Any) -> Unit
/**
 * Called with no arguments when a request fails, so that loadNext moves to the next bean.
 */
typealias LoadMethod = () -> Unit

object AdManager {
    private const val TAG = "AdLog"
    /**
     * Every ADSpace entry starts as null and is filled lazily by loadAd; showAd and showNative
     * treat a null entry as having no ad.
     */
    val adCache = hashMapOf<ADSpace, AdCache?>(
        ADSpace.OPEN to null, ADSpace.HOME_N to null, ADSpace.RESULT_N to null,
        ADSpace.HOME_I to null, ADSpace.HOME_BACK_I to null
    )

    /**
     * adBase may be null. When the ad limit is reached, adBase gets status 10 and nothing loads. A
     * call made while the space is already loading returns with no callback at all.
     */
    fun loadAd(context: Context, adSpace: ADSpace, adBase: AdBase? = null) {
        if (ProtectedCache.isAdLimitReached()) {
            DebugLog.log(Log.ERROR, TAG, "Ad upper Limit ---${adSpace.spName}")
            adBase?.onAdStatus(10)
            return
        }
        // This local shadows the map property, which is why the write below goes through
        // this.adCache.
        var adCache = adCache[adSpace]
        if (adCache != null) {
            if (adCache.isLoading) {
                DebugLog.log(Log.ERROR, TAG, "isLoading ${adSpace.spName}")
                return
            }
        } else {
            // If the configuration is still null afterwards, the !! throws inside runCatching and
            // the space gets an empty bean list. loadNext then reports -1 straight away.
            if (ProtectedCache.adConfigureList == null) ProtectedCache.loadAdConfigure()
            val adcBeans = runCatching {
                when (adSpace) {
                    ADSpace.OPEN -> ProtectedCache.adConfigureList!!.adSO
                    ADSpace.HOME_N -> ProtectedCache.adConfigureList!!.adHN
                    ADSpace.RESULT_N -> ProtectedCache.adConfigureList!!.adRN
                    ADSpace.HOME_I -> ProtectedCache.adConfigureList!!.adHI
                    ADSpace.HOME_BACK_I -> ProtectedCache.adConfigureList!!.adBI
                }
            }.getOrElse { arrayListOf() }
            // The cache is created once per space, even with an empty bean list, and the
            // configuration is not read again for that space.
            adCache = AdCache(adcBeans, adSpace)
            this.adCache[adSpace] = adCache
        }
        // isLoading is not set on this path, so each call made while an ad is cached invokes
        // adBase.load() again.
        if (adCache.getCachedValue() != null) {
            DebugLog.d(TAG, "load Success have cache Ad --${adSpace.spName} ")
            adBase?.load()
            return
        }
        // Only onAdLoaded or an exhausted iterator clear this flag, and loadAd ignores the space
        // until one of them does.
        adCache.isLoading = true

        // Beans are tried by priority. Every retry shares this one iterator, so each failure moves on
        // to the next bean instead of starting over.
        val iterator = adCache.adcBeans.sortedWith(AdPriorityComparator()).iterator()
        loadNext(context, adCache, iterator, adBase, adSpace)
    }

    /**
     * Takes the next bean and starts a request by its type: "i" for interstitial, "n" for native,
     * "o" for app open. For any other type, no request starts and neither callback runs. Example:
     * with beans A and B, A fails, loadNextFailed tries B, B fails, hasNext is false and adBase
     * gets -1.
     */
    fun loadNext(context: Context, adCache: AdCache, iterator: Iterator<AdCBean>, adBase: AdBase?, adSpace: ADSpace) {
        if (iterator.hasNext()) {
            val bean = iterator.next()
            DebugLog.d(TAG, "load ad ${adCache.adSpace.spName} --${bean.beanp_ad_t} ---${bean.beanp_ad_pro}")
            // The "wince" (ad unit id) and "jerky" (space name) entries are read back by
            // postAdValue when a paid event fires.
            val onAdLoaded: LoadListener = { ad: Any ->
                adCache.ad = ad
                adCache.isLoading = false
                adCache.loadTime = System.currentTimeMillis()

                val responseObj = JSONObject()
                responseObj.put("wince", bean.beanp_ad_id)
                responseObj.put("jerky", adSpace.spName)
                // City pair at load time, filled in asynchronously
                var loadPair = Pair("", "")
                CoroutineScope(Dispatchers.IO).launch {
                    // launch returns at once, so loadPair stays ("", "") until the fetch ends. The
                    // paid-event lambdas read the variable when the event fires, so they see the
                    // fetched pair only if it has arrived.
                    loadPair = withContext(Dispatchers.IO) { IpCityFetcher().getIpAndCity() }
                }
                when (ad) {
                    is AppOpenAd -> ad.setOnPaidEventListener { adValue -> postAdValue(adValue, loadPair, responseObj) }
                    is InterstitialAd -> ad.setOnPaidEventListener { adValue -> postAdValue(adValue, loadPair, responseObj) }
                    is NativeAd -> ad.setOnPaidEventListener { adValue -> postAdValue(adValue, loadPair, responseObj) }
                }

                adBase?.load()
            }
            // The closure captures the same iterator, so each failure advances by exactly one
            // bean.
            val loadNextFailed = { loadNext(context, adCache, iterator, adBase, adSpace) }
            when (bean.beanp_ad_t) {
                "i" -> {
                    val request = AdRequest.Builder().build()
                    InterstitialAd.load(
                        context.applicationContext,
                        bean.beanp_ad_id,
                        request,
                        InterstitialListener(adCache, loadNextFailed, onAdLoaded)
                    )
                }

                "n" -> {
                    // Registers three things on the loader builder: j00 forwards the native ad to
                    // onAdLoaded, NativeListener handles failures and clicks, and nr sets the
                    // options. A RemoteException from any of these is only logged, and setup goes
                    // on.
                    val appContext = context.applicationContext
                    Preconditions.checkNotNull(appContext, "context cannot be null")
                    val clientApi = ql.f.b
                    val adapterCreator = xx()
                    val adLoaderBuilder = ll(clientApi, appContext, bean.beanp_ad_id, adapterCreator).d(appContext, false) as gm
                    try {
                        adLoaderBuilder.B4(j00 { nativeAd -> onAdLoaded(nativeAd) })
                    } catch (e: RemoteException) {
                        r0_2.k("Failed to add google native ad listener", e)
                    }
                    try {
                        adLoaderBuilder.f5(ok(NativeListener(adCache, loadNextFailed)))
                    } catch (e: RemoteException) {
                        r0_2.k("Failed to set AdListener.", e)
                    }
                    try {
                        adLoaderBuilder.b4(nr(4, false, -1, false, 2, null, false, 0))
                    } catch (e: RemoteException) {
                        r0_2.k("Failed to specify native ad options", e)
                    }
                    val adLoader = try {
                        // If the build throws a RemoteException, a fallback AdLoader around
                        // ho(io()) is built so that the load call below still runs.
                        AdLoader(appContext, adLoaderBuilder.zze(), wk.a)
                    } catch (e: RemoteException) {
                        r0_2.h("Failed to build AdLoader.", e)
                        AdLoader(appContext, ho(io()), wk.a)
                    }
                    val request = zn(yn().apply { d.add("B3EEABB8EE11C2BE770B684D95219ECB") })
                    try {
                        // Only a RemoteException here moves on at once. Failures reported later
                        // arrive through NativeListener.onAdFailedToLoad, which calls the same
                        // loadNextFailed.
                        adLoader.c.G1(adLoader.a.a(adLoader.b, request))
                    } catch (e: RemoteException) {
                        r0_2.h("Failed to load ad.", e)
                        loadNextFailed()
                    }
                }

                "o" -> {
                    val request = zn(yn().apply { d.add("B3EEABB8EE11C2BE770B684D95219ECB") })
                    val appContext = context.applicationContext
                    val listener = AppOpenListener(adCache, loadNextFailed, onAdLoaded)
                    // These throw NullPointerException for a null context or ad unit id. The catch
                    // below handles only RemoteException, so such a throw escapes loadNext.
                    Preconditions.checkNotNull(appContext, "Context cannot be null.")
                    Preconditions.checkNotNull(bean.beanp_ad_id, "adUnitId cannot be null.")
                    val adapterCreator = xx()
                    val requestConverter = wk.a
                    // Builds the app open ad manager and starts the request
                    try {
                        val adSize = xk.q()
                        val clientApi = ql.f.b
                        val adManager = il(clientApi, appContext, adSize, bean.beanp_ad_id, adapterCreator, 1)
                            .d(appContext, false) as km?
                        val orientation = dl(1)
                        // The request is sent only when the cast gives a non-null result.
                        // Otherwise, as on a remote error, the next bean is tried.
                        if (adManager != null) {
                            // The load listener is set before h4 sends the request, so the result
                            // has a receiver.
                            adManager.o4(orientation)
                            adManager.T4(hg(listener, bean.beanp_ad_id))
                            adManager.h4(requestConverter.a(appContext, request))
                        } else loadNextFailed()
                    } catch (e: RemoteException) {
                        // A remote error is logged and treated like a load failure.
                        r0_2.l("#007 Could not call remote method.", e)
                        loadNextFailed()
                    }
                }
            }
        } else {
            // Every bean has failed, or none existed. Clearing the flag lets the next loadAd start
            // a fresh pass from the top priority.
            adCache.isLoading = false
            adBase?.onAdStatus(-1)
        }
    }

    /**
     * Fetches the current pair on IO, then posts one record. It holds device info plus ad unit,
     * space, value in micros, currency and precision name, with load-time and show-time pairs.
     */
    fun postAdValue(
        adValue: AdValue,
        loadPair: Pair<String, String>,
        responseObj: JSONObject
    ) {
        DebugLog.d("postAdValue  -->")
        // A new scope is made for each event and tied to no lifecycle. The caller returns at once,
        // and the post happens off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val curPair = withContext(Dispatchers.IO) { IpCityFetcher().getIpAndCity() }
            // The load-time pair falls back to the current one when its fetch had not finished.
            // Example: load ("a","x") with show ("b","y") gives rental "a" and huxley "b". An
            // empty load pair gives "b" for both.
            val newAdPair = if (loadPair.first.isEmpty()) curPair else loadPair
            val apiSdkValue = PostLogManager.buildDeviceInfo().apply {
                put("rankle", "back")
                put("harpoon", "admob")
                put("hole", "admob")
                put("ego", "20.6.0")
                put("wince", responseObj.optString("wince"))
                put("jerky", responseObj.optString("jerky"))
                put("aloe", responseObj.optString("aloe"))
                put("mutineer", adValue.valueMicros)
                put("pentane", adValue.currencyCode)
                // adValue.precisionType must be 0..3; for example, 3 gives "PRECISE". Any other
                // value throws IndexOutOfBoundsException inside the coroutine.
                put("infrared", arrayListOf("UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE")[adValue.precisionType])
                put("rental", newAdPair.first)
                put("huxley", curPair.first)
                put("woodruff\$bean_requestcity", newAdPair.second)
                put("woodruff\$bean_showcity", curPair.second)
            }
            PostLogManager.post(apiSdkValue, EmptyCallback, 0)
        }
    }

    /**
     * Returns true when the ad limit is reached (nothing shown, callback not called) or when a
     * cached ad was taken. Returns false when nothing is cached or the cached value is the string
     * "n". The cache is cleared before show(). showAdCount is not changed here.
     */
    fun showAd(activity: Activity, adSpace: ADSpace, callback: AdListener = EmptyAdListener()): Boolean {
        if (ProtectedCache.isAdLimitReached()) {
            DebugLog.log(Log.ERROR, TAG, "showAd Ad Limit ${adSpace.spName}")
            return true
        }
        val adCache = adCache[adSpace]
        if (adCache?.getCachedValue() != null) {
            DebugLog.d(TAG, "show ad ${adSpace.spName}")
            val cachedValue = adCache.ad
            adCache.ad = null

            when (cachedValue) {
                "n" -> return false
                is AppOpenAd -> {
                    cachedValue.show(activity)
                    cachedValue.setFullScreenContentCallback(ShowCallbackWrapper(callback))
                }

                is InterstitialAd -> {
                    cachedValue.show(activity)
                    cachedValue.setFullScreenContentCallback(ShowCallbackWrapper(callback))
                }
            }
            return true
        }
        return false
    }

    /**
     * Use this only for spaces whose cached ad is a NativeAd. Any other type makes the cast throw
     * after the cache has already been cleared. Returns null when the limit is reached or nothing
     * is cached.
     */
    fun showNative(adSpace: ADSpace): NativeAd? {

        if (ProtectedCache.isAdLimitReached()) {
            DebugLog.log(Log.ERROR, TAG, "showAd Ad Limit ${adSpace.spName}")
            return null
        }
        val adCache = adCache[adSpace]
        if (adCache?.getCachedValue() != null) {
            DebugLog.log(Log.INFO, TAG, "showNative ${adSpace.spName}")
            // The count goes up when the ad is handed over, not when it is displayed.
            ProtectedCache.setShowAdCount(ProtectedCache.showAdCount + 1)
            val cachedValue = adCache.ad
            adCache.ad = null
            return cachedValue as NativeAd
        }
        return null
    }
}
