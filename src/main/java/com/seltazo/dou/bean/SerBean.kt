package com.seltazo.dou.bean

/** One service of the service list; delay is the last measured ping in ms. */
data class SerBean(
    var name: String = "",
    var bean_p_con: String = "",
    var bean_p_ci: String = "",
    var bean_p_ip: String = "",
    var bean_p_port: Int = 0,
    var bean_p_pwd: String = "",
    var bean_p_method: String = "",
    var delay: Long = 0L
)
