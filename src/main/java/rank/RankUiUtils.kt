/*
 * Maps rank board tab and period codes to display strings and drawables, and narrows raw codes to
 * supported values. Each string lookup returns an empty string for codes it does not map.
 * getAvatarHolderRes instead falls back to the party placeholder, and the parse functions fall
 * back to the caller's default.
 */
package rank

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.rank.R
import app.country.CountryCodes

/**
 * 排行榜通用 UI 工具类
 */
object RankUiUtils {

    /**
     * 获取排行榜标题
     */
    fun getRankTitle(tabType: Int): String {
        // Code 1 shows the name for the current country code rather than a fixed string. Code 2 is
        // not mapped here and gives an empty title.
        return when (tabType) {
            0 -> ResourceUtil.getString(R.string.rank_global_capital_first)
            1 -> ProfileModule.getCountryName(CountryCodes.getCountryCode())
            3 -> ResourceUtil.getString(R.string.rank_region)
            else -> ""
        }
    }

    /**
     * 解析排行榜类型
     */
    fun parseRankType(value: Int?, default: Int): Int {
        // Null and anything outside 0..2 give the caller's default; for example, parseRankType(5,
        // 1) returns 1.
        return when (value) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> default
        }
    }

    /**
     * 获取首位资本文案
     */
    fun getCapitalTitle(active: Int): String {
        return when (active) {
            0 -> ResourceUtil.getString(R.string.rank_daily_capital_first)
            1 -> ResourceUtil.getString(R.string.rank_weekly_capital_first)
            2 -> ResourceUtil.getString(R.string.rank_monthly_capital_first)
            else -> ""
        }
    }

    /**
     * 获取头像占位图资源
     */
    fun getAvatarHolderRes(tabType: Int): Int {
        return when (tabType) {
            0 -> R.drawable.rank_top_party_avatar_holder_ic
            1 -> R.drawable.rank_top_gift_avatar_holder_ic
            2 -> R.drawable.rank_top_star_avatar_holder_ic
            else -> R.drawable.rank_top_party_avatar_holder_ic
        }
    }

    /**
     * 获取排行榜提示文字
     */
    fun getTipsText(tabType: Int): String {
        return when (tabType) {
            0 -> ResourceUtil.getString(R.string.rank_top_party_tips)
            1 -> ResourceUtil.getString(R.string.rank_top_gifters_tips)
            2 -> ResourceUtil.getString(R.string.rank_top_star_tips)
            else -> ""
        }
    }

    /**
     * Same narrowing as parseRankType, but it also accepts 50. Of the lookups here, only
     * getTabName maps 50, so getTipsText and getRankTitle return an empty string for it and
     * getAvatarHolderRes returns the party placeholder.
     */
    fun parseTabType(value: Int?, default: Int): Int {
        return when (value) {
            0 -> 0
            1 -> 1
            2 -> 2
            50 -> 50
            else -> default
        }
    }

    /**
     * Reads names from the app-level R class, not the rank module's R used by the other lookups.
     */
    fun getTabName(tabType: Int): String {
        return when (tabType) {
            0 -> ResourceUtil.getString(com.lanlatix.weparty.R.string.rank_top_party)
            1 -> ResourceUtil.getString(com.lanlatix.weparty.R.string.rank_top_gifters)
            2 -> ResourceUtil.getString(com.lanlatix.weparty.R.string.rank_top_star)
            50 -> ResourceUtil.getString(com.lanlatix.weparty.R.string.rank_top_game)
            else -> ""
        }
    }
}
