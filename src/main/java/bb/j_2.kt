package bb

class j_2 : b_2<Int> {
    /**
     * Returns at once and never emits an Int to the collector.
     */
    override suspend fun a(collector: c_2<Int>) {
    }
}
