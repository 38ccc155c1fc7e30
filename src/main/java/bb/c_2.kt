package bb

interface c_2<in T> {
    /**
     * T is contravariant, so a c_2<Any> fits where c_2<Int> is expected.
     */
    suspend fun emit(value: T)
}
