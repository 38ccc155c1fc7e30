package bb

class k_2 : b_2<Long> {
    /**
     * Returns at once and never emits a Long to the collector.
     */
    override suspend fun a(collector: c_2<Long>) {
    }
}
