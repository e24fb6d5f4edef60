/*
 * Carries the arguments that launch() passes to the preview contract.
 */
package com.lanlatix.weparty.imageselect.selectpreview

data class SelectPreviewRequest(
    val source: String,
    val path: String?,
    val uri: String?,
    val showConfirm: Boolean,
)
