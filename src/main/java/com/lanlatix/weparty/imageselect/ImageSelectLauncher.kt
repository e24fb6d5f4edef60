package com.lanlatix.weparty.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.MesTipData
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.clip.defaultClipParamData
import com.lanlatix.weparty.imageselect.model.MediaInfo

/**
 * Picks images or videos with ImageSelectActivity (crop included when clip parameters are given)
 * and hands the result to onResult. Add it as a lifecycle observer of the owner before it starts:
 * it registers with the registry in onCreate.
 */
abstract class ImageSelectLauncher(
    private val registry: ActivityResultRegistry,
    private val registerKey: String = "SelectImage"
) : DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<SelectImageResult>

    fun launch(
        source: String = "",
        clipParamData: ClipParamData? = defaultClipParamData(),
        mediaType: MediaType = MediaType.IMAGE,
        maxCount: Int = 1,
        gifEnable: Boolean = false,
        mesTipData: MesTipData? = null,
        coverExpireTime: Long = 0L
    ) {
        launcher.launch(SelectImageResult(maxCount, source, clipParamData, mediaType, gifEnable, mesTipData, coverExpireTime))
    }

    /**
     * path and uri are the picked (or cropped) file's; medias the media picked in multi-select.
     */
    abstract fun onResult(
        source: String,
        requestCode: Int,
        path: String?,
        uri: String?,
        mediaType: MediaType,
        medias: List<MediaInfo>?
    )

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register(registerKey, owner, ImageSelectContract()) {
            onResult(it.source, it.resultCode, it.path, it.uri, it.mediaType, it.medias)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher.unregister()
    }
}
