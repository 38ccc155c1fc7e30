package app.country

/**
 * Display row for one server; isFast defaults to false.
 */
data class SerUiBean(
    val name: String,
    val native: String,
    val isFast: Boolean = false
)
