/*
 * Tips case identified only by an Int type.
 */
package app.rank

data class RankRewardTipsData(val type: Int): RankRewardData()
