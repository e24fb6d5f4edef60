/*
 * Registers the search contract with an ActivityResultRegistry when the observed lifecycle is
 * created, then hands each returned uid list to the subclass's onUsersFound.
 */
package app.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SearchUsersLauncher(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    /**
     * Call this only after onCreate has run, because the launcher stays lateinit until
     * registration.
     */
    fun launch(scene: Int = 0, tip: String?, addButtonDesc: String? = "") {
        searchUsersLauncher.launch(SearchUsersRequest(scene, tip, addButtonDesc))
    }

    override fun onCreate(owner: LifecycleOwner) {
        searchUsersLauncher = registry.register("SearchUsers", owner, SearchUsersContract()) {
            onUsersFound(it.uidList)
        }
    }

    abstract fun onUsersFound(uidList: List<Long>)
}
