// Stand-in for the tunnel core's service snapshot (not served by any registry): state is a BaseService.State ordinal.
package tunnel

class ServiceData(val state: Int)
