package com.seltazo.dou.bean

/** One ad unit of a space: type "i", "n" or "o", its id and its priority. */
data class AdCBean(
    var beanp_ad_t: String = "",
    var beanp_ad_id: String = "",
    var beanp_ad_pro: Int = 0
)
