/*
 * Wraps one user good as a diffable avatar-frame entry: identity uses full data-class equality,
 * while content sameness is decided by isSameUserGood on the two frames.
 */
package app.profile.model

import app.store.goods.isSameUserGood
import app.store.goods.UserGoodInfo

data class ProfileAvatarFrameItemData(var frame: UserGoodInfo) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileAvatarFrameItemData && this.frame.isSameUserGood(newItem.frame)
    }
}
