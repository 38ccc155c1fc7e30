package app.ads

import com.seltazo.dou.bean.AdCBean
import com.seltazo.dou.douad.ADSpace
import java.util.Date

class AdCache(val adBeans: ArrayList<AdCBean>,
              val adSpace: ADSpace?
) {
    var cachedTime:Long = System.currentTimeMillis()
    var loaded = false
    private var cachedValue:Any? = null

    //cached value expires after one hour
    fun getCachedValue(): Any? {
        val currentTime = Date().time//get current time
        // Age counts from cachedTime, set at construction; at 3,600,000 ms or more the value is
        // dropped.
        if (currentTime - cachedTime >= 1000 * 60 * 60 ) {
            cachedValue = null//set cache null
        }
        return cachedValue
    }
}
