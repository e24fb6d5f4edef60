/*
 * Wraps one gift wall entry; contents compare by data-class equality.
 */
package app.profile.model

data class ProfileGiftWallItemData(var giftWallData: GiftWallData) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Same item needs equal gift ids, with two null giftInfo values counting as equal, and
        // equal gift counts.
        return newItem is ProfileGiftWallItemData && this.giftWallData.giftInfo?.id == newItem.giftWallData.giftInfo?.id && this.giftWallData.giftCount == newItem.giftWallData.giftCount
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }
}
