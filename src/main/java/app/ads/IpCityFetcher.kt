/*
 * Returns an IP and city pair, taken from the stored server entry when the VPN state is Connected,
 * otherwise a freshly fetched network IP with a fixed city label.
 */
package app.ads

import app.postlog.PostLogManager
import com.github.shadowsocks.bg.BaseService
import com.seltazo.dou.ui.MainActivity

class IpCityFetcher {
    suspend fun getIpAndCity(): Pair<String, String> {
        val vpnIsConnected = MainActivity.state == BaseService.State.Connected
        return if (vpnIsConnected) {
            // A null entry or field yields an empty string.
            val ip = PostLogManager.serBean?.bean_p_ip ?: ""
            val city = PostLogManager.serBean?.bean_p_ci ?: ""
            ip to city
        } else {
            val ip = PostLogManager.fetchNetworkIp()
            ip to "no vpn"
        }
    }
}
