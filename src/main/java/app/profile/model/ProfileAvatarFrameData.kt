/*
 * Diffable row holding optional avatar frame goods; any two instances count as the same item.
 */
package app.profile.model

import app.store.goods.isSameUserGood
import app.store.goods.UserGoodInfo2

data class ProfileAvatarFrameData(
    var frameList: List<UserGoodInfo2>? = null
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileAvatarFrameData
    }

    /**
     * Matches only when both lists are null, or have equal size and isSameUserGood holds at each
     * index, so order counts: [a, b] against [b, a] first compares a with b.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val theSameFrameList = newItem as? ProfileAvatarFrameData ?: return false
        val newList = frameList
        val oldList = theSameFrameList.frameList
        if (null == newList && null == oldList) return true
        if (null == newList || null == oldList) return false
        if (newList.size != oldList.size) return false
        for (i in newList.indices) {
            if (!newList[i].isSameUserGood(oldList[i])) return false
        }
        return true
    }
}
