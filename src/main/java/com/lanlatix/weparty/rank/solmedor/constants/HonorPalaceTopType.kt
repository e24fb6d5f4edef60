/*
 * Maps the three honor palace top positions to their background drawables. rank is zero-based, so
 * fromRank(0) gives TOP_1, and any value outside 0..2 gives null.
 */
package com.lanlatix.weparty.rank.solmedor.constants

import androidx.annotation.DrawableRes
import com.lanlatix.weparty.rank.R

/**
 * 荣耀殿堂前3名的显示类型
 */
enum class HonorPalaceTopType(val rank: Int) {
    TOP_1(0),
    TOP_2(1),
    TOP_3(2);

    @get:DrawableRes
    val bgResId: Int
        get() = when (this) {
            TOP_1 -> R.drawable.rank_wealth_honor_palace_top1_bg
            TOP_2 -> R.drawable.rank_wealth_honor_palace_top2_bg
            TOP_3 -> R.drawable.rank_wealth_honor_palace_top3_bg
        }

    companion object {
        fun fromRank(rank: Int) = entries.find { it.rank == rank }
    }
}
