/*
 * Carries the four drawable ids that one rank settlement dialog uses.
 */
package app.rank.settlement

import androidx.annotation.DrawableRes

data class RankSettlementRes(
    @DrawableRes val dialogBg: Int,
    @DrawableRes val totalCoinBg: Int,
    @DrawableRes val winDescBg: Int,
    @DrawableRes val myRankBg: Int,
)
