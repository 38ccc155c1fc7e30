// Stand-in for the tunnel core's traffic listener (not served by any registry); this stand-in sends no traffic events.
package stats

import tunnel.TrafficStats

interface StatsListener {
    fun onTick(elapsedMillis: Long) {}
    fun onStats(id: Long, stats: TrafficStats) {}
}
