/*
 * Logs and then sets DouApp.initialized when the ads SDK reports that initialisation is done, so
 * any code that reads that flag sees the SDK ready.
 */
package adcache

import android.util.Log
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.seltazo.dou.DouApp

/** Marks the app initialised once the ads SDK has finished initialising. */
object InitializationCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete() {
        Log.d("InitializationCallback", "ads initialised")
        DouApp.initialized = true
    }
}
