/*
 * A FlowCollector<Int> whose emit discards each number and returns at once.
 */
package bb

import kotlinx.coroutines.flow.FlowCollector

class d1_2 : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
