/*
 * A singleton function that takes no arguments and always returns null.
 */
package bb

object c1_2 : Function0<Any?> {
    override fun invoke(): Any? = null
}
