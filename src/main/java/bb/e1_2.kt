/*
 * A FlowCollector<Any> whose emit always throws NullPointerException, whatever value arrives.
 */
package bb

import kotlinx.coroutines.flow.FlowCollector

class e1_2 : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        throw NullPointerException()
    }
}
