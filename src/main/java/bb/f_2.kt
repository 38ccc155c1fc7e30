/*
 * A Flow<Any> whose collect returns at once and emits nothing.
 */
package bb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class f_2 : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
    }
}
