/*
 * Lists the wealth page tabs, each keyed by an integer type. tabTitle looks up the localized title
 * through ResourceUtil on every read, and fromType returns null for any integer other than 0, 1 or
 * 2.
 */
package com.lanlatix.weparty.rank.solmedor.constants

import com.lanlatix.weparty.rank.R
import app.util.resource.ResourceUtil

enum class WealthPageType(val type: Int) {
    HONOR_PALACE(0),// 荣耀殿堂
    RECHARGE_RANK(1),// 充值排行榜
    HONOR_REWARD(2); // 荣耀奖励


    val tabTitle: String
        get() = ResourceUtil.getString(
            when (this) {
                HONOR_PALACE -> R.string.wealth_honor_tab1_name
                RECHARGE_RANK -> R.string.wealth_honor_tab2_name
                HONOR_REWARD -> R.string.wealth_honor_tab3_name
            }
        )


    companion object {
        fun fromType(type: Int) = entries.find { it.type == type }
    }
}
