// Stand-in for the tunnel core's traffic hub (not served by any registry): the listener registry.
package stats

object StatsHub {
    class Registry {
        val listeners: MutableList<StatsListener> = mutableListOf()
    }

    val registry = Registry()
}
