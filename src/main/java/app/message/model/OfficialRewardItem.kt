package app.message.model

/**
 * Session list row of the activity rewards: unread count, last reward time and activity.
 */
data class OfficialRewardItem(
    val rewardInfo: UnreadActivityRewardInfo
) : DiffableItem() {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem is OfficialRewardItem

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is OfficialRewardItem && rewardInfo.isSameGroupRecord(newItem.rewardInfo)
    }
}
