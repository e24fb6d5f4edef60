/*
 * List item holding a list of banners. It matches another PartyBannerData only when both lists
 * have the same size and each banner passes isSameBanner against the one at the same index, so a
 * reordered list counts as different.
 */
package com.lanlatix.weparty.party.data

import app.banner.model.isSameBanner
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo

data class PartyBannerData(
    val banners: List<BannerInfo>
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyBannerData) return false
        val banners1 = this.banners
        val banners2 = newItem.banners
        if (banners1.size != banners2.size) return false
        for (i in banners1.indices) {
            if (!banners1[i].isSameBanner(banners2[i])) return false
        }
        return true
    }
}
