/*
 * Holds the output path and pixel size returned by the compression functions.
 */
package com.lanlatix.weparty.imageselect.util

data class CompressResult(
    val path: String,
    val width: Int,
    val height: Int,
)
