package bb

class w0_2 : b_2<Any> {
    /**
     * Returns at once and never calls emit, so collectors receive nothing.
     */
    override suspend fun a(collector: c_2<Any>) {
    }
}
