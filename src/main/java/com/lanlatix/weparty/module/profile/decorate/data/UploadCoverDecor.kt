/*
 * Uploaded cover decoration holding a list of strings; list equality compares size and elements in
 * order, so reordering counts as changed.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class UploadCoverDecor(
    val list: List<String>
) : DecorItem(DecorType.USER_UPLOAD_COVER) {
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is UploadCoverDecor) return false
        return list == newItem.list
    }
}
