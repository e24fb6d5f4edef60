/*
 * Receives the media picker result and forwards its origin, file type, media type and source to
 * the session activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

internal class SelectMediaLauncher(
    private val activity: SessionDetailActivity,
    registry: ActivityResultRegistry,
) : ImageSelectLauncher(registry) {

    override fun onResult(
        source: String,
        requestCode: Int,
        fromWhere: String?,
        takeFileType: String?,
        mediaType: MediaType,
        selectedMedias: List<MediaInfo>?
    ) {
        // The request code and the selected media list are not passed on; only these four values
        // reach handleMediaSelected.
        activity.handleMediaSelected(fromWhere, takeFileType, mediaType, source)
    }
}
