/*
 * Defines eight wealth levels numbered 1 to 8, each paired with a localized display name.
 */
package com.lanlatix.weparty.rank.solmedor.data

import com.lanlatix.weparty.rank.R
import app.util.resource.ResourceUtil

/**
 * 财富等级
 */
enum class WealthLevel(val level: Int) {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6),
    LEVEL_7(7),
    LEVEL_8(8);


    /**
     * The name is resolved from its string resource on every access and is not cached.
     */
    val displayName: String
        get() = ResourceUtil.getString(
            when (this) {
                LEVEL_1 -> R.string.wealth_level_name_1
                LEVEL_2 -> R.string.wealth_level_name_2
                LEVEL_3 -> R.string.wealth_level_name_3
                LEVEL_4 -> R.string.wealth_level_name_4
                LEVEL_5 -> R.string.wealth_level_name_5
                LEVEL_6 -> R.string.wealth_level_name_6
                LEVEL_7 -> R.string.wealth_level_name_7
                LEVEL_8 -> R.string.wealth_level_name_8
            }
        )

    companion object {
        // Unlike HonorPalaceTopType.fromRank, this lookup is one-based, so fromLevel(1) gives
        // LEVEL_1 while fromLevel(0) or fromLevel(9) gives null.
        fun fromLevel(level: Int) = entries.find { it.level == level }
    }
}
