/*
 * Outcome from VideoSelectContract; path and uri are null unless RESULT_OK.
 */
package com.lanlatix.weparty.videoselect

data class VideoSelectResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?
)
