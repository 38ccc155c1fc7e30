/*
 * Shows the result of the last connect or disconnect. The server name and icon come from
 * MainActivity's ViewModel, and the status images are chosen from MainActivity.state. The result
 * native ad is reloaded on resume unless the screen was paused less than 3000 ms ago.
 * DouApp.app.mainActivity must be set, which MainActivity.initData does.
 */
package com.seltazo.dou.ui

import app.ads.AdManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.github.shadowsocks.bg.BaseService
import com.seltazo.dou.DouApp
import com.seltazo.dou.R
import com.seltazo.dou.base.BaseActivity
import com.seltazo.dou.douad.ADSpace
import listeners.ActivityListener
import com.google.android.gms.ads.nativead.NativeAd
import app.country.MainViewModel
import app.country.ResultNativeAdLoader
import app.util.StatusBarUtil
import app.adcache.BackClickListener

class ResultActivity:BaseActivity() {
    companion object{
        const val resultFlag = 0
    }

    var resultAd: NativeAd? = null

    private val adIntervalMs = 3000L

    /**
     * -1 means never paused, so the first onResume always loads an ad.
     */
    var lastPauseTime = -1L
    override fun getLayoutId(): Int = com.beanprotected.securestable.R.layout.activity_result

    override fun initData() {
        // Uses MainActivity's ViewModel instance, not one of its own, so the selected server set
        // during connect is visible here.
        val viewModel = ViewModelProvider(DouApp.app.mainActivity!!).get(MainViewModel::class.java)
        viewModel.timeText.observe(this,ActivityListener(this))
        findViewById<AppCompatImageView>(R.id.ivNative).setImageResource(viewModel.selectedServerIcon)
        findViewById<AppCompatTextView>(R.id.tv_name).text = viewModel.selectedServerName

        // Any state other than Connected, including Idle or Connecting, shows the disconnected
        // images.
        when(MainActivity.state == BaseService.State.Connected){
            true->{
                findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(com.beanprotected.securestable.R.drawable.ic_result_dou_connected)
                findViewById<AppCompatImageView>(R.id.ivStatusTv).setImageResource(com.beanprotected.securestable.R.drawable.ic_relsult_connected)
            }
            false->{
                findViewById<AppCompatImageView>(R.id.ivStatus).setImageResource(com.beanprotected.securestable.R.drawable.ic_result_dou_disconnect)
                findViewById<AppCompatImageView>(R.id.ivStatusTv).setImageResource(com.beanprotected.securestable.R.drawable.ic_result_disconnect)
            }
        }

    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        findViewById<LinearLayout>(R.id.container).setPadding(0,StatusBarUtil.getStatusBarHeight(),0,0)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(BackClickListener(this))
    }

    override fun onDestroy() {
        // The ad views are removed before the ad object is destroyed.
        findViewById<FrameLayout>(R.id.ad_container).removeAllViews()
        resultAd?.destroy()
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // For example, a pause 2000 ms ago skips the reload, and one 4000 ms ago triggers it.
        if (System.currentTimeMillis() - lastPauseTime > adIntervalMs){
            AdManager.loadAd(this,ADSpace.RESULT_N,ResultNativeAdLoader(this))
        }
    }

}
