/*
 * A Flow<Int> whose collect returns at once and emits no numbers.
 */
package bb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class j_2 : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
    }
}
