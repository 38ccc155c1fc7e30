/*
 * A no-op callback for callers such as post that require a completion function.
 */
package app.postlog

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
