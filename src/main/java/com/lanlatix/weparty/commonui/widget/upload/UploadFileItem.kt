/*
 * Either a picked file with its uri and path, or the add-button entry.
 */
package com.lanlatix.weparty.commonui.widget.upload

data class UploadFileItem(
    val uri: String? = null,
    val path: String? = null,
    val addBtn: Boolean = false
)
