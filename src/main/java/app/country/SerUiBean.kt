/*
 * Immutable display data for one server entry; the fast flag defaults to off.
 */
package app.country

data class SerUiBean(
    @JvmField
    val name: String,
    val nativeName: String,
    val isFast: Boolean = false
)
