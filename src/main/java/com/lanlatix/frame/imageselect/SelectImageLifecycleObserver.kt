/*
 * Lets a lifecycle owner pick media through ImageSelectContract and, on Android 13 and above,
 * sends a picked image that has clip parameters through a nested ClipImageLifecycleObserver before
 * reporting it. onCreate must run before launch, because it registers the picker launcher under
 * registerKey and the clip observer under registerKey plus "ClipImage". Each picker result stores
 * its source and mediaType in fields, and the clip callback later reads them for its own onResult
 * call. Subclasses receive the outcomes through onResult.
 */
package com.lanlatix.frame.imageselect

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.imageselect.clip.ClipImageLifecycleObserver
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.MesTipData
import com.lanlatix.frame.imageselect.clip.avatarClipParam
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import java.io.File

abstract class SelectImageLifecycleObserver(private val registry: ActivityResultRegistry, private val registerKey: String = "SelectImage") : DefaultLifecycleObserver {

    private var source = ""
    /**
     * Overwritten by each picker result, so the clip callback reports the media type of the most
     * recent pick.
     */
    private lateinit var mediaType: MediaType
    private lateinit var launcher: ActivityResultLauncher<ImageSelectRequest>

    init {
        mediaType = MediaType.ALL
    }

    /**
     * Calling this before onCreate fails, since the lateinit launcher is not yet set; the request
     * code sent is always 1.
     */
    fun launch(source: String = "",
               data: ClipParamData? = avatarClipParam,
               mediaType: MediaType = MediaType.IMAGE,
               isImageOnly: Boolean? = false,
               mesData: MesTipData? = null) {
        launcher.launch(
            ImageSelectRequest(
                1,
                source,
                data,
                mediaType,
                isImageOnly,
                mesData
            )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        val clipRegisterKey = registerKey + "ClipImage"
        val clipImageObserver =
            object : ClipImageLifecycleObserver(registry, clipRegisterKey) {
                override fun onImageClipped(requestCode: Int, inputPath: String, outputPath: String) {
                    // Only a requestCode equal to Activity.RESULT_OK is reported, so any other
                    // clip outcome produces no onResult call.
                    if (requestCode == Activity.RESULT_OK) {
                        // The reported path is the clip output file, not the picked file, and a
                        // null uri is passed on as null.
                        val uri = FileUriHelper.getUriForFile(AppUtil.appContext, File(outputPath))
                        onResult(source, requestCode, outputPath, uri?.toString(), mediaType)
                    }
                }
            }

        owner.lifecycle.addObserver(clipImageObserver)

        // Registering with the owner ties the launcher to its lifecycle, which
        // ActivityResultRegistry only allows before the owner reaches STARTED, so onCreate is the
        // place for it.
        launcher = registry.register(registerKey, owner, ImageSelectContract()) {
            onActivityResult(clipImageObserver, it)
        }
    }

    private fun onActivityResult(clipImageObserver: ClipImageLifecycleObserver, result: ImageSelectResult) {
        this.source = result.source
        val requestCode = result.requestCode
        val path = result.path
        val uri = result.uri
        val clipParam = result.data
        this.mediaType = result.mediaType

        // Android 13 及以上对图片进行裁切
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 如果不是图片，直接返回
            if (mediaType != MediaType.IMAGE) {
                onResult(source, requestCode, path, uri, mediaType)
                return
            }
            // 没有路径或裁切参数时直接返回结果
            if (path.isNullOrEmpty() || clipParam == null) {
                onResult(source, requestCode, path, uri, mediaType)
                return
            }
            // 裁切流程，裁切成功之后，会触发 ClipImageLifecycleObserver
            val outputPath = File(FilePath.getTempDir(), "${System.currentTimeMillis()}.jpg").absolutePath
            clipImageObserver.launchClip(path, outputPath, clipParam)
        } else { // Android 13 以下直接返回结果
            onResult(source, requestCode, path, uri, mediaType)
        }


    }

    abstract fun onResult(source: String, requestCode: Int, path: String?, uri: String?, mediaType: MediaType)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Frees registerKey in the registry, so the same key can be registered again by a later
        // observer.
        launcher.unregister()
    }
}
