/*
 * Wraps one SkinGoodInfo as a grid entry. Entries of any other type never match, and skin identity
 * is decided by GiftItem.isSameSkin.
 */
package com.lanlatix.weparty.skin

import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import skindata.GiftItem

data class SkinListItemData(val skinInfo: SkinGoodInfo) : SkinListItem {

    override fun isSameItem(newItem: SkinListItem): Boolean {
        if (newItem !is SkinListItemData) {
            return false
        }
        return GiftItem.isSameSkin(skinInfo, newItem.skinInfo)
    }
}
