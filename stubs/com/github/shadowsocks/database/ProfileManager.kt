// Stand-in for the tunnel core's ProfileManager (not served by any registry): profiles kept in memory.
// a = create (assigns a new id), b = get by id, c = update.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = HashMap<Long, Profile>()
    private var nextId = 1L

    @Synchronized
    fun a(profile: Profile): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun b(id: Long): Profile? = profiles[id]

    @Synchronized
    fun c(profile: Profile) {
        profiles[profile.id] = profile
    }
}
