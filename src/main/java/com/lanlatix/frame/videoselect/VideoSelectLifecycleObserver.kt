/*
 * Wraps the activity-result launcher for video selection, so a host can start selection with a
 * source tag and receive the chosen item through onMediaSelected. The object must be added as a
 * lifecycle observer so that onCreate registers the launcher before launch is called. Calling
 * launch earlier throws, because the lateinit launcher is still unset.
 */
package com.lanlatix.frame.videoselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class VideoSelectLifecycleObserver(private val registry: ActivityResultRegistry): DefaultLifecycleObserver {

    lateinit var selectImageLauncher: ActivityResultLauncher<FollowManager>

    abstract fun onMediaSelected(
        source: String,
        index: Int,
        path: String,
        uri: String,
    )

    /**
     * The source defaults to empty, which matches the activity's own fallback.
     */
    fun launch(source: String = "") {
        selectImageLauncher.launch(
            FollowManager(1, source)
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The launcher is registered under a fixed key, and the callback passes each field of the
        // result to onMediaSelected.
        selectImageLauncher = registry.register("VideoSelect", owner, CallMatchListener()) {
            onMediaSelected(it.source, it.index, it.path, it.uri)
        }
    }

}
