/*
 * Identifies a media item by a numeric type and a name.
 */
package com.lanlatix.frame.media

data class MediaInfo(
    val mediaType: Int,
    val mediaName: String
)
