package util

import com.google.gson.Gson

/**
 * Keeps one Gson for every call; any exception from parsing returns null instead of throwing.
 */
object JsonUtils {
    private val gson = Gson()

    /** Null when the text is not JSON of that shape. */
    fun <T> fromJson(json: String, type: Class<T>): T? = runCatching { gson.fromJson(json, type) }.getOrNull()
}
