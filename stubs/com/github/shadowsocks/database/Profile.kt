// Stand-in for the tunnel core's Profile (not served by any registry): the fields the app sets.
package com.github.shadowsocks.database

class Profile {
    var id: Long = 0L
    var name: String? = ""
    var host: String? = ""
    var remotePort: Int = 0
    var password: String? = ""
    var method: String? = ""

    override fun toString() = "Profile(id=$id, name=$name, host=$host, remotePort=$remotePort, method=$method)"
}
