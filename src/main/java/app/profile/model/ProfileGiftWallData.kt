/*
 * Holds a gift wall list, owner uid and visibility flag as one diffable section.
 */
package app.profile.model

data class ProfileGiftWallData(var giftWallList: List<GiftWallData>, val uid: Long, var isGiftWallVisible: Boolean) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Identity ignores uid and visibility; only equal list sizes matter.
        return newItem is ProfileGiftWallData && this.giftWallList.size == newItem.giftWallList.size
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }
}
