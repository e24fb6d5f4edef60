package app.reward.model

/**
 * 中奖记录item
 */
data class RecordInfoItemData(val record: RewardRecord) : RecordListItem()
