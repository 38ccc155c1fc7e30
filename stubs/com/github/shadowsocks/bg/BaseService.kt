// Stand-in for the tunnel core's BaseService (not served by any registry): only its State enum is called.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
