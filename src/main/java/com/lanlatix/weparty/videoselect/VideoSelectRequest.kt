/*
 * Input to VideoSelectContract; source is echoed back in the result.
 */
package com.lanlatix.weparty.videoselect

data class VideoSelectRequest(
    val maxNum: Int = 1,
    val source: String = ""
)
