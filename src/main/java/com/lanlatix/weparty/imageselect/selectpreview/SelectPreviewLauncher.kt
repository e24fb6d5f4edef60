/*
 * Wraps the activity-result setup for the preview screen. As a lifecycle observer, it registers a
 * launcher under the key "SelectPreview" in onCreate. launch() packs its arguments into a
 * SelectPreviewRequest, and each SelectPreviewResult is unpacked into onSelectResult for the
 * subclass. The observer must be added to the owner's lifecycle before launch is called.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectPreviewLauncher(val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Because this is lateinit, calling launch before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectPreviewLauncher: ActivityResultLauncher<SelectPreviewRequest>

    fun launch(path: String?, uri: String?, source: String = "", showConfirm: Boolean = true) {
        selectPreviewLauncher.launch(SelectPreviewRequest(source, path, uri, showConfirm))
    }

    override fun onCreate(owner: LifecycleOwner) {
        selectPreviewLauncher =
            registry.register(
                "SelectPreview",
                owner,
                SelectPreviewContract()
            ) {
                dispatchResult(it)
            }
    }

    private fun dispatchResult(result: SelectPreviewResult) {
        onSelectResult(result.source, result.resultCode, result.path, result.uri)
    }

    abstract fun onSelectResult(
        source: String,
        resultCode: Int,
        path: String?,
        uri: String?,
    )
}
