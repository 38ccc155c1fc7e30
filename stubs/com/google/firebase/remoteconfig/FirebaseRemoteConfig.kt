// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served):
// fetchAndActivate() returns a task that is already complete.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    /**
     * Fetches nothing and completes at once with true, unlike Firebase, which fetches from the
     * server before completing and can give false.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
