/*
 * Backpack list entry pairing a package record with a mutable selection flag, compared through
 * DiffableGiftBackpackItem.
 */
package com.lanlatix.weparty.gift.data

import compare.isSamePackageInfo
import com.lanlatix.weparty.module.backpack.UserPackageInfo

data class GiftBackpackItemData(
    val userPackageInfo: UserPackageInfo,
    // 是否选中
    var isSelected: Boolean
): DiffableGiftBackpackItem() {
    override fun isContentSame(newItem: DiffableGiftBackpackItem): Boolean {
        // An entry of another subtype is never the same; otherwise the package info, checked by
        // isSamePackageInfo, and the selection flag must both match, so toggling isSelected alone
        // makes the content differ.
        if (newItem !is GiftBackpackItemData) return false
        return isSamePackageInfo(userPackageInfo, newItem.userPackageInfo) && isSelected == newItem.isSelected
    }
}
