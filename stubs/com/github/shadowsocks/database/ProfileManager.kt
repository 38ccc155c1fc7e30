// Stand-in for the tunnel core's ProfileManager (not served by any registry): profiles kept in memory.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = HashMap<Long, Profile>()
    private var nextId = 1L

    @Synchronized
    fun createProfile(profile: Profile): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun getProfile(id: Long): Profile? = profiles[id]

    @Synchronized
    fun updateProfile(profile: Profile) {
        // Inserts unknown ids, where the library's update check fails.
        profiles[profile.id] = profile
    }
}
