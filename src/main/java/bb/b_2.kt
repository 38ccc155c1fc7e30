package bb

interface b_2<out T> {

    /**
     * T is covariant, so a b_2<Int> fits where b_2<Any> is expected.
     */
    suspend fun a(collector: c_2<T>)
}
