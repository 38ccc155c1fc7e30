// Stand-in for the tunnel core's DirectBoot helper (not served by any registry); nothing to do without a real tunnel.
package com.github.shadowsocks.utils

object DirectBoot {
    fun b() {}
}
