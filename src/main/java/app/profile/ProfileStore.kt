package app.profile

import store.DataStore

/**
 * Reads profileId from DataStore.publicStore and gives 0 when getLong returns null.
 */
object ProfileStore {
    val store = DataStore.publicStore

    fun currentProfileId(): Long = store.getLong("profileId") ?: 0L
}
