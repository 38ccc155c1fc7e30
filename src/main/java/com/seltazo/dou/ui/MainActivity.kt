/*
 * Hosts the home, server-list and settings fragments behind a bottom navigation bar and follows
 * the tunnel service through a ConnectionManager. Service callbacks (onStateChanged,
 * onServiceIdle, onServiceConnected) all go through updateState. updateState compares the new
 * state with the shared companion state to find transitions, keeps the connection timestamp in
 * AppPrefs, updates MainViewModel and opens ResultActivity. The companion fields outlive any one
 * instance and are also read by ResultActivity. Polling runs at 500 ms between onStart and onStop,
 * and the home native ad is reloaded on resume with a throttle.
 */
package com.seltazo.dou.ui

import app.ads.AdBase
import app.ads.AdManager
import android.content.Intent
import android.os.RemoteException
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.PermissionResultCallback
import com.beanprotected.securestable.R
import com.github.shadowsocks.bg.BaseService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.DouApp
import com.seltazo.dou.base.BaseActivity
import com.seltazo.dou.douad.ADSpace
import contracts.PermissionContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.ActivityListener
import com.google.android.gms.ads.nativead.NativeAd
import app.prefs.AppPrefs
import app.server.iconOf
import app.country.HomeFragment
import app.country.MainViewModel
import app.country.ServerListFragment
import app.country.SettingFragment
import stats.StatsHub
import stats.StatsListener
import storage.PreferenceStore
import tunnel.ConnectionManager
import tunnel.ServiceData
import tunnel.TrafficStats
import app.util.DebugLog

class MainActivity:BaseActivity() ,
    ConnectionManager.Callback,
    StatsListener {

    val tag = "MainActivity"

    val maxWaitMs = 9000L

    /**
     * Minimum gap after a home ad was shown before showHomeAd requests another one; for example,
     * 2000 ms after the last ad, nothing is loaded.
     */
    private val adIntervalMs = 3000L
    /**
     * Scoped to this activity; ResultActivity reaches this same instance through
     * DouApp.app.mainActivity.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * -1 makes the first throttle check pass, because the current time minus -1 is far above 3000.
     */
    var lastAdTime = -1L
    /**
     * state holds the last state that updateState handled and is the baseline for every transition
     * check; tabIndex picks the first fragment and gates the home ad; homeAd keeps the displayed
     * ad so it can be destroyed when it is replaced.
     */
    companion object {
        @JvmField
        var state = BaseService.State.Idle
        var tabIndex = 0
        var homeAd: NativeAd? = null
    }

    private val connection = ConnectionManager(true)
    /**
     * homeFragment is updated first, so it needs initView to have run before any callback arrives.
     */
    fun updateState(cState: BaseService.State) {
        DebugLog.d(tag,"cState: $cState  last--$state")
        homeFragment.showState(cState)
        when (cState) {
            BaseService.State.Connected -> {

                // Only a transition into Connected stamps connectedTime, so repeated Connected
                // reports keep the original start time.
                if (state != BaseService.State.Connected) {
                    val currentTimeMillis = System.currentTimeMillis()
                    DebugLog.d("saveConnectedTime $currentTimeMillis")
                    AppPrefs.getInstance().prefs.edit().putLong("connectedTime",currentTimeMillis).apply()
                    //不是启动状态,应该展示一些数据
                    if (resumed) {
                        //展示结果
                        openResult()
                    }
                }
                // isConnected limits this setup to once per connection; for example, a timestamp
                // saved 65,500 ms ago gives connectedSeconds 65 through integer division.
                if (!viewModel.isConnected) {
                    viewModel.isConnected = true
                    val connectedTime = AppPrefs.getInstance().prefs.getLong("connectedTime", -1L)
                    // -1 is the value written on Stopped, so a cleared timestamp starts the
                    // counter at 0.
                    if (connectedTime != -1L) {
                        viewModel.connectedSeconds = (System.currentTimeMillis() - connectedTime) / 1000
                    } else {
                        viewModel.connectedSeconds = 0
                    }
                    AppPrefs.putString("LastChoiceServiceName",viewModel.serverName.value!!)
                    // ResultActivity reads these selected name and icon fields to show which
                    // server the result is for.
                    viewModel.selectedServerName = viewModel.serverName.value!!
                    viewModel.selectedServerIcon = iconOf(viewModel.selectedServerName)
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.connected()
                    }
                }

            }
            // The result screen opens only on a transition into Stopped while resumed; the
            // counters and the stored timestamp are reset every time.
            BaseService.State.Stopped -> {
                //不是停止状态,应该展示一些数据
                if (state != BaseService.State.Stopped && resumed){
                    openResult()
                }
                DebugLog.d("disconnected")
                viewModel.isConnected = false
                viewModel.connectedSeconds = 0
                viewModel.durationText.value = viewModel.defaultTime
                AppPrefs.putString("LastChoiceServiceName",viewModel.serverName.value!!)
                val disconnectTime = -1L
                DebugLog.d("saveConnectedTime $disconnectTime")
                AppPrefs.getInstance().prefs.edit().putLong("connectedTime",disconnectTime).apply()
            }
            else -> {

            }
        }
        // Stored last, so the checks above always compare against the previous state.
        state =  cState

    }

    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(
        PermissionContract(1),
        PermissionResultCallback(this)
    )

    private val navListener = ActivityListener(this)

    lateinit var homeFragment:HomeFragment
    lateinit var settingFragment:SettingFragment
    lateinit var serviceFragment:ServerListFragment
    /**
     * Ignored while the service is Connecting or Stopping.
     */
    fun requestPermission(){
        if (!isStable())return
        permissionLauncher.launch()
    }



    /**
     * Replaces whatever sits in the container; commit() schedules the transaction rather than
     * running it at once.
     */
    fun showFragment(fragment: Fragment){
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.container,fragment)
        beginTransaction.commit()
    }

    fun isStable():Boolean = state != BaseService.State.Connecting &&
            state != BaseService.State.Stopping

    /**
     * The callback checks resumed and the tab again because loading finishes later. The old ad is
     * destroyed before it is replaced. lastAdTime moves only when an ad was actually obtained, so
     * a failed show does not start the throttle.
     */
    fun showHomeAd(){
        if (System.currentTimeMillis() - lastAdTime > adIntervalMs)
            AdManager.loadAd(this,ADSpace.HOME_N,object :AdBase(){
                override fun load() {
                    if (resumed && tabIndex == 0){
                        val nativeAd = AdManager.showNative(ADSpace.HOME_N)
                        homeAd?.destroy()
                        homeAd = nativeAd
                        if (nativeAd != null){
                            lastAdTime = System.currentTimeMillis()
                            homeFragment.showNativeAd(nativeAd)
                        }
                        AdManager.showAd(this@MainActivity,ADSpace.HOME_N)
                    }

                }
            })
    }

    fun openResult(){
        startActivity(Intent(this,ResultActivity::class.java))
    }

    override fun onTick(elapsedMillis: Long) { }

    override fun onStats(
        id: Long,
        stats: TrafficStats
    ) {

    }

    override fun onServiceIdle() {
        updateState(BaseService.State.Idle)
    }

    /**
     * Unbinds first, so the new bind starts from no existing binding; the serviceMode preference
     * change does the same.
     */
    override fun onRegistered() {
        connection.unbind(this)
        connection.bind(this,this)
    }

    override fun onStateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        updateState(state)
    }

    override fun onServiceConnected(data: ServiceData) {
        DebugLog.d("onServiceConnected ${data.state}")
        try {
            // data.state is an ordinal into BaseService.State. updateState runs only when it
            // differs from the stored state; the stored state is taken over first, except that
            // Connected reported during a connect is that connect's transition.
            val state = BaseService.State.values()[data.state]
            if (MainActivity.state != state){
                if (MainActivity.state != BaseService.State.Connecting || state != BaseService.State.Connected) MainActivity.state = state
                updateState(state)
            }
        } catch (e: RemoteException) {
            BaseService.State.Idle
        }
    }

    override fun onPreferenceChanged(prefs: PreferenceStore?, key: String) {
        when (key) {
            "serviceMode" -> {
                connection.unbind(this)
                connection.bind(this, this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Publishing this activity lets ResultActivity find the ViewModel. Replaying the stored state
     * brings the new fragment up to date before bind reports fresh state.
     */
    override fun initData() {
        DouApp.app.mainActivity = this
        updateState(state)
        connection.bind(this,this)
        StatsHub.registry.listeners.add(this)
        viewModel.loadLastChoice()
    }

    override fun initView() {
        homeFragment = HomeFragment()
        settingFragment = SettingFragment()
        serviceFragment = ServerListFragment()
        val bottomNavigation = com.seltazo.dou.R.id.bottomNavigation
        // A null tint list lets the menu icons keep their own colours.
        findViewById<BottomNavigationView>(bottomNavigation).itemIconTintList= null
        findViewById<BottomNavigationView>(bottomNavigation).setOnItemSelectedListener(navListener)
        // Restores the last tab; a value outside 0..2 shows no fragment.
        when(tabIndex){
            0-> {
                showFragment(homeFragment)
                findViewById<BottomNavigationView>(bottomNavigation).selectedItemId = R.id.main_home
            }
            1-> {
                showFragment(serviceFragment)
                findViewById<BottomNavigationView>(bottomNavigation).selectedItemId = R.id.main_server_select
            }
            2-> {
                showFragment(settingFragment)
                findViewById<BottomNavigationView>(bottomNavigation).selectedItemId = R.id.main_setting
            }
        }
    }

    /**
     * Clears the shared homeAd, so a later instance does not destroy an ad that is already gone.
     */
    override fun onDestroy() {
        homeAd?.destroy()
        homeAd = null
        super.onDestroy()
        StatsHub.registry.listeners.remove(this)
        connection.unbind(this)
    }

    override fun onResume() {
        super.onResume()
        if (tabIndex == 0) {
                // lifecycleScope cancels the delayed ad request if the activity is destroyed
                // within 500 ms.
                lifecycleScope.launch {
                    delay(500)
                    showHomeAd()
                }
        }
    }






    override fun onStart() {
        super.onStart()
        // Polls every 500 ms while started; onStop sets the interval to 0.
        connection.setPollInterval(500L)
    }
    override fun onStop() {
        connection.setPollInterval(0L)
        super.onStop()
    }


}
