// Stand-in for the tunnel core's traffic counters (not served by any registry); no caller reads a field.
package tunnel

class TrafficStats
