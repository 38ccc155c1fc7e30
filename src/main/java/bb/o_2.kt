/*
 * A FlowCollector<Any> whose emit discards each value and returns at once.
 */
package bb

import kotlinx.coroutines.flow.FlowCollector

class o_2 : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
    }
}
