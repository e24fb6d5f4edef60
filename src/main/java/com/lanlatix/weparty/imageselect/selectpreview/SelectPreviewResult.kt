/*
 * Holds the preview outcome that SelectPreviewLauncher forwards to onSelectResult.
 */
package com.lanlatix.weparty.imageselect.selectpreview

data class SelectPreviewResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
)
