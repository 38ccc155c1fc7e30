package com.seltazo.dou.bean

/** The ad configuration: the beans of each space and the daily click and show limits. */
data class AdConfigureListBean(
    var bean_p_c_max_num: Int = 0,
    var bean_p_s_max_num: Int = 0,
    var adSO: ArrayList<AdCBean> = ArrayList(),
    var adHN: ArrayList<AdCBean> = ArrayList(),
    var adRN: ArrayList<AdCBean> = ArrayList(),
    var adHI: ArrayList<AdCBean> = ArrayList(),
    var adBI: ArrayList<AdCBean> = ArrayList()
)
