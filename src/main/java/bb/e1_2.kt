package bb

class e1_2 : c_2<Any> {
    override suspend fun emit(value: Any) {
        // Every call throws NullPointerException, whatever value is passed.
        throw NullPointerException()
    }
}
