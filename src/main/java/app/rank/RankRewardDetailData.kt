/*
 * Wraps one RankRewardItem as a RankRewardData case.
 */
package app.rank

data class RankRewardDetailData(val rewardItem: RankRewardItem): RankRewardData()
