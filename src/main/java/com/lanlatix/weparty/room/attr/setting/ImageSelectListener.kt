/*
 * Forwards an image-selection result to RoomSettingFragment.onImageSelectResult, passing only the
 * compressed path and the file path; the source, index, media type and full-screen data reported
 * by the launcher are dropped here.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class ImageSelectListener(
    private val fragment: RoomSettingFragment,
    registry: ActivityResultRegistry
) : ImageSelectLauncher(registry) {
    override fun onResult(source: String, index: Int, compressLuban: String?, filePath: String?, mediaType: MediaType, fullScreenData: List<MediaInfo>?) {
        fragment.onImageSelectResult(compressLuban, filePath)
    }
}
