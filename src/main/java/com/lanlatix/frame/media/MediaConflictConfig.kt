/*
 * Pairs a media item with whether media of the same type conflict.
 */
package com.lanlatix.frame.media

data class MediaConflictConfig(
    val mediaInfo: MediaInfo,
    val sameTypeConflict: Boolean
)
