/*
 * Receives image-picker results for the family creation page and passes picked images to the
 * activity as its cover.
 */
package com.lanlatix.weparty.family.create

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class CoverSelectCallback(
    private val activity: FamilyCreateActivity,
    activityResultRegistry: ActivityResultRegistry
) : ImageSelectLauncher(activityResultRegistry) {
    override fun onResult(
        source: String,
        index: Int,
        path: String?,
        url: String?,
        mediaType: MediaType,
        list: List<MediaInfo>?
    ) {
        // Only image results reach the activity; any other media type is dropped with no feedback.
        when (mediaType) {
            MediaType.IMAGE -> {
                activity.setCover(path, url)
            }
            else -> {}
        }
    }
}
