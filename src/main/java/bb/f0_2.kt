package bb

class f0_2 : c_2<Any> {
    /**
     * Ignores the value. Emit returns at once and never throws.
     */
    override suspend fun emit(value: Any) {
    }
}
