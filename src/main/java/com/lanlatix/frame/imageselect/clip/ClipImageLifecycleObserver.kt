/*
 * Wraps an image-clip activity-result launcher in a lifecycle observer, so a subclass only has to
 * handle the result in onImageClipped. Registration follows the owner's lifecycle: the launcher is
 * created in onCreate and released in onDestroy.
 */
package com.lanlatix.frame.imageselect.clip

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClipImageLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "ClipImage"
) : DefaultLifecycleObserver {
    private lateinit var launcher: ActivityResultLauncher<ClipImageInput>

    /**
     * Valid only after onCreate; before that the lateinit launcher is unset and accessing it
     * throws.
     */
    fun launchClip(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        launcher.launch(ClipImageInput(inputPath, outputPath, clipParamData))
    }

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(registerKey, owner, ClipImageContract()) {
            onImageClipped(it.type, it.inputPath, it.outputPath)
        }
    }

    abstract fun onImageClipped(type: Int, inputPath: String, outputPath: String)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        launcher.unregister()
    }
}
