// Stand-in for the tunnel core's DataStore (not served by any registry).
package store

import storage.PreferenceStore

object DataStore {
    var directBootAware: Boolean = false
    val publicStore = PreferenceStore("publicStore")
}
