/*
 * Prepares app-wide state when each process of the app starts. Every process registers itself with
 * Core, moves stored data into device storage on API 24 and above, re-copies the bundled acl
 * assets after each install or update, and applies the night theme. The process then finds its own
 * name by pid. Only processes whose name lacks ":bg" set up ads, Firebase, remote config,
 * lifecycle callbacks and log posting. The static `app` getter reads a lateinit field set in
 * onCreate, so it must not be read before onCreate runs.
 */
package com.seltazo.dou

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.github.shadowsocks.utils.DirectBoot
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.seltazo.dou.ui.MainActivity

import app.adcache.DouLifecycleListener
import adcache.InitializationCallback
import app.adcache.ProtectedCache
import app.postlog.postLogCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

import acl.Acl

import core.ConfigureIntent
import core.Core
import core.RemoteLog

import store.DataStore

import timber.log.Timber

import utils.AppInit
import app.util.DebugLog

open class DouApp : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it or `app` earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mApp: DouApp
        var initialized = false
        var isAppForeground = false

        @JvmStatic
        val app: DouApp
            get() = mApp
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the night theme whenever the system configuration changes, such as a switch
        // of dark mode.
        Core.updateNightTheme()
    }

    var mainActivity: MainActivity? = null

    override fun onCreate() {
        super.onCreate()

        Core.app = this
        Core.configureIntent = ConfigureIntent(MainActivity::class)
        // The rules file found through this context is copied to the file Acl resolves without a
        // context and then deleted, so canRead fails on later starts and the copy runs only once.
        if (Build.VERSION.SDK_INT >= 24) {
            Core.deviceStorage.moveDatabaseFrom(this, "config.db")
            val internalAcl = Acl.getFile("custom-rules-user", this)
            if (internalAcl.canRead()) {
                val acl = Acl.getFile("custom-rules-user")
                acl.writeText(internalAcl.readText())
                internalAcl.delete()
            }
        }

        System.setProperty("kotlinx.coroutines.debug", "on")
        FirebaseApp.initializeApp(Core.deviceStorage)
        Timber.plant(RemoteLog())

        if (Build.VERSION.SDK_INT >= 24 && DataStore.directBootAware && Core.user.isUserUnlocked) DirectBoot.b()

        // A missing key yields -1, which never equals a real lastUpdateTime, so the first launch
        // copies the assets; after an app update the time changes and the copy runs again.
        if ((DataStore.publicStore.getLong("assetUpdateTime") ?: -1L) != Core.packageInfo.lastUpdateTime) {
            try {
                val acl = assets.list("acl")!!
                for (assetName in acl) {
                    assets.open("acl/$assetName").use { input ->
                        File(Core.deviceStorage.noBackupFilesDir, assetName).outputStream()
                            .use { output -> input.copyTo(output) }
                    }
                }
            } catch (e: IOException) {
                // An IOException stops the remaining copies, yet the time is still stored below,
                // so no retry happens until the next update.
                Timber.w(e)
            }
            DataStore.publicStore.putLong(
                "assetUpdateTime",
                Core.packageInfo.lastUpdateTime
            )
        }

        Core.updateNightTheme()

        mApp = this
        var isRunAppBgProcess = false
        val myPid = Process.myPid()
        // Finds this process among the running ones by pid; a name containing ":bg" marks the
        // background process.
        for (r in (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses) {
            DebugLog.log(Log.ERROR, "TAG", "${r.processName}, pid:${r.pid}")
            if (r.pid == myPid) {
                isRunAppBgProcess = r.processName.contains(":bg")
                break
            }
        }
        // Ads, Firebase, lifecycle tracking and log posting are set up only outside the ":bg"
        // process.
        if (!isRunAppBgProcess) {

            AppInit.init(this)

            MobileAds.initialize(this, InitializationCallback)
            FirebaseApp.initializeApp(this)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            registerActivityLifecycleCallbacks(DouLifecycleListener())

            // The completion listener fires on success and on failure, so ad configuration always
            // loads after the fetch ends, while services load at once without waiting.
            Firebase.remoteConfig.fetchAndActivate()
                .addOnCompleteListener { ProtectedCache.loadAdConfigure() }
            ProtectedCache.loadServices()

            // The scope is not tied to any lifecycle, so log posting runs on IO threads
            // independent of activities.
            CoroutineScope(Dispatchers.IO).launch {
                postLogCoroutine()
            }
        }
    }
}
