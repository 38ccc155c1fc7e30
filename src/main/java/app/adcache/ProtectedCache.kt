/*
 * Keeps process-wide ad and server data parsed from JSON assets, plus daily ad click and show
 * counters stored in AppPrefs. The assets are parsed on first need: loadServices caches
 * serviceList, filterCityServices fills serBeans from the cities in fastSName, and
 * isAdLimitReached loads adConfigureList. The init block restores today's counters on first
 * access. Each setter writes its count under a date-stamped key, and the name of that key is
 * itself stored in AppPrefs.
 */
package app.adcache

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.seltazo.dou.DouApp
import com.seltazo.dou.bean.AdConfigureListBean
import com.seltazo.dou.bean.FastSName
import com.seltazo.dou.bean.SerBean
import com.seltazo.dou.bean.ServiceList
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import app.prefs.AppPrefs
import util.JsonUtils

object ProtectedCache {
    /**
     * Refilled by filterCityServices, which clears it first, so it holds only the latest result.
     */
    @JvmField
    val serBeans = ArrayList<SerBean>()
    @JvmField
    var clickAdCount: Int = 0
    @JvmField
    var showAdCount: Int = 0
    @JvmField
    var serviceList: ServiceList? = null
    @JvmField
    var fastSName: FastSName? = null
    @JvmField
    var adConfigureList: AdConfigureListBean? = null

    fun loadServices(): ArrayList<SerBean> {
        // The asset is read only while serviceList or its bean_p_services is null, so later calls
        // return the cached list.
        if (serviceList?.bean_p_services == null) {
            val builder = StringBuilder()
            val context: Context = DouApp.app
            try {
                val assetManager: AssetManager = context.assets
                val bf = BufferedReader(
                    InputStreamReader(
                        assetManager.open("bean_p_service_list.json")
                    )
                )
                bf.use {
                    var line: String?
                    while (bf.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            serviceList = JsonUtils.fromJson(builder.toString(), ServiceList::class.java)
        }

        return serviceList?.bean_p_services ?: ArrayList<SerBean>()
    }

    fun filterCityServices() {
        serBeans.clear()
        if (fastSName == null) loadFastSName()

        val fCities: ArrayList<String> = fastSName?.bean_p_f_city ?: ArrayList<String>()
        val services = loadServices()
        // The result keeps the order of fCities. For each city, the first service with a matching
        // bean_p_ci is added, so a city matches at most one service and a repeated city adds that
        // service twice.
        for (i in 0 until fCities.size) {
            for (j in 0 until services.size) {
                if (fCities[i] == services[j].bean_p_ci) {
                    serBeans.add(services[j])
                    break
                }
            }
        }
    }

    fun loadFastSName() {
        // Any failure while opening or parsing leaves fastSName null, so filterCityServices tries
        // again on its next call.
        fastSName = runCatching {
            DouApp.app.assets.open("bean_p_fast_city.json").bufferedReader().use { JsonUtils.fromJson(it.readText(), FastSName::class.java) }
        }.getOrNull()
    }

    fun loadAdConfigure() {
        val builder = StringBuilder()
        val context: Context = DouApp.app
        try {
            val assetManager: AssetManager = context.assets
            val bf = BufferedReader(InputStreamReader(assetManager.open("bean_p_ad_configure.json")))
            bf.use {
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    builder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        adConfigureList = JsonUtils.fromJson(builder.toString(), AdConfigureListBean::class.java)
    }


    init {
        // Stored counts are only valid when their key carries today's date
        val clickCountKey = AppPrefs.getString("ad_limit_click_num_key")
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        // The stored value is a key name of the form "<date>-click", so containing today's
        // yyyy/MM/dd string marks it as current.
        if (!clickCountKey.contains(today)) {
            setClickAdCount(0)
        } else {
            clickAdCount = AppPrefs.getInstance().prefs.getInt(clickCountKey, -1)
        }

        val showCountKey = AppPrefs.getString("ad_limit_show_num_key")
        if (!showCountKey.contains(today)) {
            setShowAdCount(0)
        } else {
            showAdCount = AppPrefs.getInstance().prefs.getInt(showCountKey, -1)
        }
    }


    fun setClickAdCount(count: Int) {
        Log.i("ProtectedCache", ": clickAdNum=$clickAdCount")

        this.clickAdCount = count
        // On a new day the old key is dropped and a key with today's date is used
        var clickCountKey = AppPrefs.getString("ad_limit_click_num_key")
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        // Rollover: the previous day's count key is removed and a fresh "<today>-click" key is
        // stored, so old days do not build up in AppPrefs.
        if (!clickCountKey.contains(today)) {
            AppPrefs.remove(clickCountKey)
            clickCountKey = "$today-click"
            AppPrefs.putString("ad_limit_click_num_key", clickCountKey)
        }
        AppPrefs.putInt(clickCountKey, count)
    }

    fun isAdLimitReached(): Boolean {
        if (adConfigureList == null) {
            loadAdConfigure()
        }

        // The limit counts as reached only when a count is strictly above its maximum; for
        // example, a bean_p_c_max_num of 5 still allows a clickAdCount of 5.
        return clickAdCount > adConfigureList!!.bean_p_c_max_num || showAdCount > adConfigureList!!.bean_p_s_max_num
    }

    fun setShowAdCount(count: Int) {
        Log.i("ProtectedCache", ": showAdNum=$showAdCount")

        this.showAdCount = count
        // On a new day the old key is dropped and a key with today's date is used
        var showCountKey = AppPrefs.getString("ad_limit_show_num_key")
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        // Same rollover as setClickAdCount, with a "-show" suffix and its own pointer key.
        if (!showCountKey.contains(today)) {
            AppPrefs.remove(showCountKey)
            showCountKey = "$today-show"
            AppPrefs.putString("ad_limit_show_num_key", showCountKey)
        }
        AppPrefs.putInt(showCountKey, count)
    }
}
