/*
 * Wraps VideoSelectContract for a lifecycle owner. Once this is added as an observer, onCreate
 * registers the launcher under the key "VideoSelect", and launch asks for one video. Each result
 * is unpacked into onVideoSelected for the subclass.
 */
package com.lanlatix.weparty.videoselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class VideoSelectLauncher(private val activityResultRegistry: ActivityResultRegistry) :
    DefaultLifecycleObserver {
    /**
     * Assigned only in onCreate, so calling launch before then throws because the property is
     * still uninitialized.
     */
    lateinit var selectImageLauncher: ActivityResultLauncher<VideoSelectRequest>

    fun launch(source: String = "") {
        selectImageLauncher.launch(VideoSelectRequest(maxNum = 1, source = source))
    }

    abstract fun onVideoSelected(source: String, resultCode: Int, path: String?, uri: String?)

    private fun handleResult(ret: VideoSelectResult) {
        onVideoSelected(ret.source, ret.resultCode, ret.path, ret.uri)
    }

    override fun onCreate(owner: LifecycleOwner) {
        selectImageLauncher = activityResultRegistry.register(
            "VideoSelect",
            owner,
            VideoSelectContract()
        ) { handleResult(it) }
    }
}
