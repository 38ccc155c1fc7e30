/*
 * A Flow<Long> whose collect returns at once and emits no numbers.
 */
package bb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class d_2 : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
    }
}
