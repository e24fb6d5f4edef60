/*
 * Wraps ClipImageActivity in the Activity Result API. startClip builds a ClipRequest, and the
 * private ClipContract turns it into the activity's intent extras and remembers it. parseResult
 * then pairs the returned result code with that remembered request, so onClipResult gets back the
 * same input and output paths the crop was started with. The launcher exists only after onCreate
 * has run and is unregistered in onDestroy, so startClip has to be called between the two.
 */
package com.lanlatix.weparty.imageselect.clip

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.avatarClipParam

/**
 * The crop parameters used when a caller gives none: the avatar's square.
 */
fun defaultClipParamData(): ClipParamData = avatarClipParam

/**
 * Crops an image in ClipImageActivity and hands back the result code with the input and output
 * paths. Add it as a lifecycle observer of the owner before it starts (it registers in onCreate).
 */
abstract class ClipImageObserver(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "ClipImage"
) : DefaultLifecycleObserver {

    /**
     * Assigned in onCreate; reading it earlier throws because the lateinit property is still
     * unset.
     */
    private lateinit var launcher: ActivityResultLauncher<ClipRequest>

    fun startClip(inputPath: String, outputPath: String, clipParamData: ClipParamData) {
        launcher.launch(ClipRequest(inputPath, outputPath, clipParamData))
    }

    abstract fun onClipResult(resultCode: Int, inputPath: String, outputPath: String)

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(registerKey, owner, ClipContract()) {
            // The paths come from the remembered request, not from the returned intent, so they
            // are passed back whatever the result code is, including a cancel.
            onClipResult(it.resultCode, it.request.inputPath, it.request.outputPath)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
    }

    class ClipRequest(val inputPath: String, val outputPath: String, val clipParamData: ClipParamData)

    class ClipResult(val resultCode: Int, val request: ClipRequest)

    private class ClipContract : ActivityResultContract<ClipRequest, ClipResult>() {
        /**
         * Lets parseResult know which request finished; each createIntent overwrites it, so only
         * the latest launch of this contract is reported.
         */
        private var request: ClipRequest? = null

        override fun createIntent(context: Context, input: ClipRequest): Intent {
            request = input
            return Intent(context, ClipImageActivity::class.java)
                .putExtra("image_path", input.inputPath)
                .putExtra("output_image_path", input.outputPath)
                .putExtra("horizontal_padding", input.clipParamData.clipViewHorizontalPaddingDp)
                .putExtra("width_height_ratio", input.clipParamData.clipWidthHeightRatio)
                .putExtra("extra_high_quality", input.clipParamData.useHighQuality)
        }

        /**
         * When this contract instance remembers no request, the result carries empty input and
         * output paths and the avatar parameters.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ClipResult =
            ClipResult(resultCode, request ?: ClipRequest("", "", defaultClipParamData()))
    }
}
