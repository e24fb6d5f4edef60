/*
 * Time case holding remainingTime and currentTimeS as Longs.
 */
package app.rank

data class RankRewardTimeData(val remainingTime: Long, val currentTimeS: Long): RankRewardData()
