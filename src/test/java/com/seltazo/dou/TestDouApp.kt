/*
 * Writes a fixed Android id and starts the log server on port 18089 before super.onCreate, so
 * startup's logs carry that id and reach the server. The lazy property starts it only on first
 * access.
 */
package com.seltazo.dou

import android.provider.Settings
import logserver.LogServer

/**
 * The host for tests and the start (Robolectric picks it by name): a device Android id, as every
 * device has, and the log/IP server up before the app starts.
 */
class TestDouApp : DouApp() {
    companion object {
        val server: LogServer by lazy { LogServer.start(18089) }
    }

    override fun onCreate() {
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e71b04d68")
        server
        super.onCreate()
    }
}
