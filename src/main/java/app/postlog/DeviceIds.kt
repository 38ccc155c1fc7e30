package app.postlog

import android.annotation.SuppressLint
import android.provider.Settings
import com.seltazo.dou.DouApp
import app.prefs.AppPrefs
import java.security.MessageDigest
import java.util.UUID

object DeviceIds {

    val app = DouApp.app

    /**
     * @return the saved id if it exists, otherwise the device's ANDROID_ID
     * (a random UUID in place of 9774d56d682e549c), which is then saved
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String {

        // A saved id always wins, so a random UUID stays the same across calls.
        var aid: String = AppPrefs.getString("bpandroidId")
        if (aid.isEmpty()) {

            aid = Settings.Secure.getString(
                app.contentResolver, Settings.Secure.ANDROID_ID
            )

            // Only this exact value is replaced by a random UUID.
            if ("9774d56d682e549c" == aid) {
                aid = UUID.randomUUID().toString()
            }

            AppPrefs.putString("bpandroidId", aid)

        }
        return aid
    }

    /**
     * @return android ID hashed with MD5, as hex
     */
    @JvmStatic
    fun getHashedAndroidId(): String {
        val androidID = DeviceIds.getAndroidId()
        val instance = MessageDigest.getInstance("MD5")
        val digestBytes = instance.digest(androidID.toByteArray(Charsets.UTF_8))
        val hexString = StringBuilder(digestBytes.size * 2)
        for (b in digestBytes) {
            // Negative bytes sign-extend, e.g. -1 gives "ffffffff"; keeping the last two
            // characters gives "ff".
            var hex = Integer.toHexString(b.toInt())
            // Single digits get a leading zero, e.g. 5 becomes "05".
            if (b < 0x10) hex = "0$hex"
            hexString.append(hex.substring(hex.length-2))
        }
        return hexString.toString()
    }

}
