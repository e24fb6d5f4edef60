/*
 * Builds a RankListResult from the regular-list fields, leaving out the board and CP data.
 */
package app.rank

fun RankListRes.toSummary() = RankListResult(
    rankList = rankList,
    mineRankInfo = mineRankInfo,
    scoreType = scoreType,
    likeUidList = likeUidList
)
