/*
 * Wraps a RewardRecordData for use inside a RecordInfoItemData row.
 */
package app.reward.model

data class RewardRecord(
    val data: RewardRecordData
)
