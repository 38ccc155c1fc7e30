package com.seltazo.dou.bean

/** The cities "Super Fast Server" chooses among. */
data class FastSName(var bean_p_f_city: ArrayList<String>? = null)
