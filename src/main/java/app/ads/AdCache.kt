package app.ads

import com.seltazo.dou.bean.AdCBean
import com.seltazo.dou.douad.ADSpace
import java.util.Date

class AdCache(val adcBeans: ArrayList<AdCBean>,
              val adSpace: ADSpace
) {
    var loadTime:Long = System.currentTimeMillis()
    var isLoading = false
    var ad:Any? = null

    //cached value expires after one hour
    fun getCachedValue(): Any? {
        val currentTime = Date().time//get current time
        // Age counts from loadTime, set when an ad loads; at 3,600,000 ms or more the value is
        // dropped.
        if (currentTime - loadTime >= 1000 * 60 * 60 ) {
            ad = null//set cache null
        }
        return ad
    }
}
