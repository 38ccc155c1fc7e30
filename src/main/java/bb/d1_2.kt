package bb

class d1_2 : c_2<Int> {
    /**
     * Ignores each Int. Emit returns at once and never throws.
     */
    override suspend fun emit(value: Int) {
    }
}
