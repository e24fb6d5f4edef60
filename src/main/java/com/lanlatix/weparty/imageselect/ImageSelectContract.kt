package com.lanlatix.weparty.imageselect

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.imageselect.clip.ClipParamData
import com.lanlatix.frame.imageselect.clip.MesTipData
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.MediaInfo

/**
 * What the picker is opened with: how many media may be picked (more than 1 turns on multi-select),
 * the caller's source tag, the crop parameters (null: no crop), the kind of media, whether gifs are
 * offered, the tip to show and the cover's expiry time shown in the room cover tip.
 */
class SelectImageResult(
    val maxNum: Int,
    val source: String,
    val clipParamData: ClipParamData?,
    val mediaType: MediaType,
    val gifEnable: Boolean = false,
    val mesTipData: MesTipData? = null,
    val coverExpireTime: Long = 0L
)

/**
 * What the picker hands back: the source tag, the result code, the picked (or cropped) file's path
 * and content uri, its kind, and the media picked in multi-select.
 */
class ImageSelectResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
    val mediaType: MediaType,
    val medias: List<MediaInfo>?
) {
    val filePath: String? get() = path
}

/**
 * Opens ImageSelectActivity and reads what it returns.
 */
class ImageSelectContract : ActivityResultContract<SelectImageResult, ImageSelectResult>() {

    private var request: SelectImageResult? = null

    override fun createIntent(context: Context, input: SelectImageResult): Intent {
        request = input
        return Intent(context, ImageSelectActivity::class.java)
            .putExtra("source", input.source)
            .putExtra("key_max_num", input.maxNum)
            .putExtra("key_clip_param_data", input.clipParamData)
            .putExtra("key_media_type", input.mediaType)
            .putExtra("key_gif_option", input.gifEnable)
            .putExtra(ImageSelectActivity.SHOW_MES_TIP, input.mesTipData)
            .putExtra("cover_expire_time", input.coverExpireTime)
    }

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): ImageSelectResult {
        val request = request
        val mediaType = intent?.getSerializableExtra("key_media_type") as? MediaType
            ?: request?.mediaType ?: MediaType.IMAGE
        val medias: List<MediaInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra("select_images", MediaInfo::class.java)
        } else {
            intent?.getParcelableArrayListExtra("select_images")
        }
        return ImageSelectResult(
            intent?.getStringExtra("source") ?: request?.source ?: "",
            resultCode,
            intent?.getStringExtra("select_image_path"),
            intent?.getStringExtra("select_image_uri"),
            mediaType,
            medias
        )
    }
}
