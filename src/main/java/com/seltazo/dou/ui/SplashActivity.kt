/*
 * Runs the launch screen. It starts loading four ad spaces, animates the progress bar and, after
 * one second, checks for a network. With a network it retries showing the open ad once a second
 * for up to 10 s from startTime, while the screen stays resumed. If no ad is shown, it leaves
 * through jumpMainPage; if one is shown, leaving is up to the ad callbacks. Back presses are
 * ignored, so the user cannot close the screen this way.
 */
package com.seltazo.dou.ui

import app.ads.AdManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.seltazo.dou.DouApp
import com.seltazo.dou.R
import com.seltazo.dou.SpProgressBar
import com.seltazo.dou.base.BaseActivity
import com.seltazo.dou.douad.ADSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.country.ShowAdCallback
import app.country.SplashAdListener
import app.country.splashJumpCoroutine
import app.util.DebugLog
import app.adcache.animateProgress

class SplashActivity:BaseActivity() {

    companion object{
        const val initFlag = 0

        /**
         * Before 1000 ms since startTime, hand off to splashJumpCoroutine. After that, open
         * MainActivity only when initialized and not a hot reboot; the splash always finishes.
         */
        fun jumpMainPage(activity:SplashActivity){
            DebugLog.d("jumpMainPage --${DouApp.initialized}")
            //在最小展示时间内
            if (System.currentTimeMillis() - activity.startTime < 1000){
                activity.lifecycleScope.launch {
                    splashJumpCoroutine(activity)
                }
            }else{
                // The bar is reset before leaving, whether or not MainActivity is started.
                activity.findViewById<SpProgressBar>(R.id.spProgressBar).reset()
                if (DouApp.initialized && !activity.hotReboot)
                    activity.startActivity(Intent(activity,MainActivity::class.java))
                activity.finish()
            }
        }
    }

    var launchCount = 0

    /**
     * Set in initData; it is the base for the 1000 ms minimum and the 10000 ms ad window.
     */
    private var startTime = 0L

    /**
     * Read from the "isHotReboot" extra; when true, jumpMainPage finishes without starting
     * MainActivity.
     */
    private var hotReboot = false
    val maxAttempts = 2
    override fun getLayoutId(): Int = com.beanprotected.securestable.R.layout.ac_splash

    override fun initData() {
        hotReboot = intent.getBooleanExtra("isHotReboot", false)
        startTime = System.currentTimeMillis()
        launchCount++
        AdManager.loadAd(this,ADSpace.OPEN,SplashAdListener(this))
        AdManager.loadAd(this,ADSpace.HOME_I,null)
        AdManager.loadAd(this,ADSpace.HOME_N,null)
        AdManager.loadAd(this,ADSpace.RESULT_N,null)
        lifecycleScope.launch {
            delay(1000)
            //有网络连接
            val isNetworkAvailable = (DouApp.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .allNetworkInfo.any {
                it.state == NetworkInfo.State.CONNECTED
            }
            var isAdShow = false
            if (isNetworkAvailable){
                // Stops at the first successful show, once 10000 ms have passed since startTime,
                // or when the screen is no longer resumed; since it starts about 1000 ms in, this
                // allows roughly ten attempts.
                while (System.currentTimeMillis() - startTime <= 10000 && resumed ){
                    isAdShow = AdManager.showAd(this@SplashActivity,ADSpace.OPEN,ShowAdCallback(this@SplashActivity))
                    //展示成功停止检测
                    if (isAdShow)break
                    //没展示完继续检测
                    delay(1000)
                }
            }
            Log.i("sky--- ", "initData: ${System.currentTimeMillis() - startTime}")
            findViewById<SpProgressBar>(R.id.spProgressBar).reset()
            //没展示广告跳转
            if(!isAdShow)
                jumpMainPage(this@SplashActivity)
        }

    }

    override fun initView() {
        val spProgressBar = findViewById<SpProgressBar>(R.id.spProgressBar)
        // The running flag keeps a second animation from starting; the job is kept on the bar
        // itself.
        if (!spProgressBar.running){
            spProgressBar.progress = 1
            spProgressBar.running = true
            spProgressBar.job = CoroutineScope(Dispatchers.Main).launch {
                animateProgress(spProgressBar)
            }
        }
    }

    /**
     * An empty body ignores the back press.
     */
    override fun onBackPressed() { }

}
