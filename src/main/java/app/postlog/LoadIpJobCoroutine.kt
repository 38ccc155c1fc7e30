package app.postlog

import kotlinx.coroutines.delay

// Retries every 10 seconds until the network IP is known.
suspend fun loadIpJobCoroutine() {
    // Checking before fetching skips the fetch once the IP is known; the loop never ends while it
    // stays empty.
    while (true) {
        if (PostLogManager.networkIp
                .isNotEmpty()) {
            return
        }
        PostLogManager.fetchNetworkIp()
        delay(10000)
    }
}
