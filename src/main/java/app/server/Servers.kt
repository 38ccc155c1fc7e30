/*
 * Maps an exact country name to its flag and circle-flag drawables, with a default for any other
 * name or spelling, and measures how long an address takes to answer.
 */
package app.server

import com.beanprotected.securestable.R
import java.net.InetAddress

fun iconOf(name: String): Int = when (name) {
    "Germany" -> R.drawable.ic_n_germany
    "United Kingdom" -> R.drawable.ic_n_unitedkingdom
    "United States" -> R.drawable.ic_n_unitedstates
    "Japan" -> R.drawable.ic_n_japan
    "France" -> R.drawable.ic_n_france
    else -> R.drawable.ic_n_default
}

fun circleIconOf(name: String): Int = when (name) {
    "Germany" -> R.drawable.ic_n_circle_germany
    "United Kingdom" -> R.drawable.ic_n_circleunited_kingdom
    "United States" -> R.drawable.ic_n_circle_unitedstates
    "Japan" -> R.drawable.ic_n_circle_japan
    "France" -> R.drawable.ic_n_circle_france
    else -> R.drawable.ic_native_circle_default
}

/** Milliseconds to reach the address, Long.MAX_VALUE when it can't be reached within 2 s. */
fun pingDelay(ip: String): Long {
    val start = System.currentTimeMillis()
    // getByName may resolve a hostname before the probe, and that time is counted too; any
    // exception counts as unreachable.
    val reached = runCatching { InetAddress.getByName(ip).isReachable(2000) }.getOrDefault(false)
    // Long.MAX_VALUE is greater than any measured delay, so an unreachable address never compares
    // as faster.
    return if (reached) System.currentTimeMillis() - start else Long.MAX_VALUE
}
