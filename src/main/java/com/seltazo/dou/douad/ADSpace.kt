/*
 * Maps each ad placement to the space name string passed to the ad loader.
 */
package com.seltazo.dou.douad

enum class ADSpace(val spName:String){
    OPEN("open"),
    HOME_N("home"),
    RESULT_N("result"),
    HOME_I("connect"),
    HOME_BACK_I("back"),
}
