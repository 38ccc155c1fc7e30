package com.seltazo.dou.bean

/**
 * Holds the list of SerBean entries; it is null until something sets it.
 */
data class ServiceList(var bean_p_services: ArrayList<SerBean>? = null)
