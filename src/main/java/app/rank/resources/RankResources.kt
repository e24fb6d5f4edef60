/*
 * Maps rank period numbers and rank category numbers to drawable, layout and string resource ids,
 * builds full OSS URLs for anniversary achievement badges and computes a timestamp one period
 * back. The badge URL helpers also read global state at call time (layout direction, current
 * language tag, the app's OSS service), so the same argument can give different URLs after a
 * locale or direction change. rankMarkRes is the entry point for list marks: it chooses the chat
 * or small mark family by scene, then delegates by Top to the matching per-rank function, which in
 * turn picks party, gifters or star by type.
 */
package app.rank.resources

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.rank.resource.Top
import app.session.LocaleManagerHolder
import java.util.Calendar

/**
 * 排行榜相关资源路由（纯工具类，无状态）。
 * 负责：OSS SVGA 路径拼装、本地化、背景图/角标图资源映射。
 * rankType：0 为日榜，1 为周榜，其余为月榜；
 * 角标 type：0 为 party，1 为 gifters，其余为 star。
 */
object RankResources {

    // ── 成就类型 → SVGA OSS 路径 ──────────────────────────────────

    fun anniversarySvgaPath(achieveType: Int): String? {
        // The suffix goes just before the extension, e.g. type 4 under RTL gives
        // /anniversary/mark_anniversary_gift_rtl.svga.
        val suffix = rtlSuffix()
        // Only types 3 through 12 are mapped; any other value yields null, and getFullUrl is then
        // skipped by the safe call below.
        val relativePath = when (achieveType) {
            3  -> "/anniversary/mark_anniversary_room$suffix.svga"
            4  -> "/anniversary/mark_anniversary_gift$suffix.svga"
            5  -> "/anniversary/mark_anniversary_charge$suffix.svga"
            6  -> "/anniversary/mark_anniversary_cp$suffix.svga"
            7  -> "/anniversary/mark_annual_recharge$suffix.svga"
            8  -> "/anniversary/mark_annual_gift$suffix.svga"
            9  -> "/anniversary/mark_annual_cp$suffix.svga"
            10 -> "/anniversary/mark_annual_game$suffix.svga"
            11 -> "/anniversary/mark_annual_room$suffix.svga"
            12 -> "/anniversary/mark_wealth_nameplate$suffix.svga"
            else -> null
        }
        // getFullUrl turns the relative OSS path into the full URL the caller loads.
        return relativePath?.let { App.instance.ossService.getFullUrl(it) }
    }

    /**
     * Read on every call, so a direction change is picked up without any caching to reset.
     */
    private fun rtlSuffix() = if (DensityUtil.isRtl()) "_rtl" else ""

    // ── 成就类型 → 静态 PNG OSS 路径 ─────────────────────────────

    fun anniversaryPngPath(achieveType: Int): String? {
        // Unlike the SVGA badges, the PNG badges vary by language instead of layout direction,
        // e.g. type 7 with English gives mark_annual_recharge_ followed by the English code and
        // .png.
        val lang = resolveLanguageCode()
        val relativePath = when (achieveType) {
            3  -> "/anniversary/mark_anniversary_room_$lang.png"
            4  -> "/anniversary/mark_anniversary_gift_$lang.png"
            5  -> "/anniversary/mark_anniversary_charge_$lang.png"
            6  -> "/anniversary/mark_anniversary_cp_$lang.png"
            7  -> "/anniversary/mark_annual_recharge_$lang.png"
            8  -> "/anniversary/mark_annual_gift_$lang.png"
            9  -> "/anniversary/mark_annual_cp_$lang.png"
            10 -> "/anniversary/mark_annual_game_$lang.png"
            11 -> "/anniversary/mark_annual_room_$lang.png"
            12 -> "/anniversary/mark_wealth_nameplate_$lang.png"
            else -> null
        }
        return relativePath?.let { App.instance.ossService.getFullUrl(it) }
    }

    /** 列表内的语言使用自身代码，其余回退为英文 */
    private fun resolveLanguageCode(): String? {
        // The tag is compared for equality with each listed code; any unmatched tag, including a
        // null one when no holder instance exists, falls through to English.
        val tag = LocaleManagerHolder.getInstance()?.languageTag
        return when (tag) {
            Language.AR.code, Language.BN.code, Language.HI.code,
            Language.ID.code, Language.TH.code, Language.TL.code,
            Language.TR.code, Language.UR.code, Language.VI.code,
            -> tag
            else -> Language.EN.code
        }
    }

    // ── 排行等级 + 榜单类型 → 背景图资源 ──────────────────────────

    fun userTop1Background(rankType: Int): Int = when (rankType) {
        // Any rankType other than 0 or 1, negatives included, selects the month drawable.
        0 -> R.drawable.rank_top5_user_day_top_1_bg
        1 -> R.drawable.rank_top5_user_week_top_1_bg
        else -> R.drawable.rank_top5_user_month_top_1_bg
    }

    fun userTop2Background(rankType: Int): Int = when (rankType) {
        0 -> R.drawable.rank_top5_user_day_top_2_bg
        1 -> R.drawable.rank_top5_user_week_top_2_bg
        else -> R.drawable.rank_top5_user_month_top_2_bg
    }

    fun userTop3Background(rankType: Int): Int = when (rankType) {
        0 -> R.drawable.rank_top5_user_day_top_3_bg
        1 -> R.drawable.rank_top5_user_week_top_3_bg
        else -> R.drawable.rank_top5_user_month_top_3_bg
    }

    /**
     * Ranks 4 and 5 share one background per period; userTop5Background below returns the same
     * drawables.
     */
    fun userTop45Background(rankType: Int): Int = when (rankType) {
        0 -> R.drawable.rank_top5_user_day_top_4_5_bg
        1 -> R.drawable.rank_top5_user_week_top_4_5_bg
        else -> R.drawable.rank_top5_user_month_top_4_5_bg
    }

    fun userTop5Background(rankType: Int): Int = when (rankType) {
        0 -> R.drawable.rank_top5_user_day_top_4_5_bg
        1 -> R.drawable.rank_top5_user_week_top_4_5_bg
        else -> R.drawable.rank_top5_user_month_top_4_5_bg
    }

    // ── 角标 ─────────────────────────────────────────────────────

    fun top1Mark(type: Int): Int = when (type) {
        // Full-size mark family; rankMarkRes draws from the small and chat families instead.
        0 -> R.drawable.rank_top5_topparty_mark_top1
        1 -> R.drawable.rank_top5_topgifters_mark_top1
        else -> R.drawable.rank_top5_topstar_mark_top1
    }

    fun top2Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_top2
        1 -> R.drawable.rank_top5_topgifters_mark_top2
        else -> R.drawable.rank_top5_topstar_mark_top2
    }

    fun top3Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_top3
        1 -> R.drawable.rank_top5_topgifters_mark_top3
        else -> R.drawable.rank_top5_topstar_mark_top3
    }

    fun top4Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_top4
        1 -> R.drawable.rank_top5_topgifters_mark_top4
        else -> R.drawable.rank_top5_topstar_mark_top4
    }

    fun top5Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_top5
        1 -> R.drawable.rank_top5_topgifters_mark_top5
        else -> R.drawable.rank_top5_topstar_mark_top5
    }

    fun smallTop1Mark(type: Int): Int = when (type) {
        // Small mark family, chosen by rankMarkRes outside chat room scenes.
        0 -> R.drawable.rank_top5_topparty_mark_small_top1
        1 -> R.drawable.rank_top5_topgifters_mark_small_top1
        else -> R.drawable.rank_top5_topstar_mark_small_top1
    }

    fun smallTop2Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top2
        1 -> R.drawable.rank_top5_topgifters_mark_small_top2
        else -> R.drawable.rank_top5_topstar_mark_small_top2
    }

    fun smallTop3Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top3
        1 -> R.drawable.rank_top5_topgifters_mark_small_top3
        else -> R.drawable.rank_top5_topstar_mark_small_top3
    }

    fun smallTop4Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top4
        1 -> R.drawable.rank_top5_topgifters_mark_small_top4
        else -> R.drawable.rank_top5_topstar_mark_small_top4
    }

    fun smallTop5Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top5
        1 -> R.drawable.rank_top5_topgifters_mark_small_top5
        else -> R.drawable.rank_top5_topstar_mark_small_top5
    }

    fun chatTop1Mark(type: Int): Int = when (type) {
        // Chat mark family, chosen by rankMarkRes when isChatRoomScene is true.
        0 -> R.drawable.rank_top5_topparty_mark_chat_top1
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top1
        else -> R.drawable.rank_top5_topstar_mark_chat_top1
    }

    fun chatTop2Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top2
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top2
        else -> R.drawable.rank_top5_topstar_mark_chat_top2
    }

    fun chatTop3Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top3
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top3
        else -> R.drawable.rank_top5_topstar_mark_chat_top3
    }

    fun chatTop4Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top4
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top4
        else -> R.drawable.rank_top5_topstar_mark_chat_top4
    }

    fun chatTop5Mark(type: Int): Int = when (type) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top5
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top5
        else -> R.drawable.rank_top5_topstar_mark_chat_top5
    }

    fun rankMarkRes(type: Int, rank: Top, isChatRoomScene: Boolean): Int {
        // The early return means the small-mark branch below runs only outside chat rooms, e.g.
        // type 1, TOP3 in a chat room gives rank_top5_topgifters_mark_chat_top3.
        if (isChatRoomScene) {
            // This when is exhaustive over Top with no else branch, so adding a Top entry fails
            // compilation here and in rankLayoutRes and rankTitleRes until each maps it.
            return when (rank) {
                Top.TOP1 -> chatTop1Mark(type)
                Top.TOP2 -> chatTop2Mark(type)
                Top.TOP3 -> chatTop3Mark(type)
                Top.TOP4 -> chatTop4Mark(type)
                Top.TOP5 -> chatTop5Mark(type)
            }
        }
        return when (rank) {
            Top.TOP1 -> smallTop1Mark(type)
            Top.TOP2 -> smallTop2Mark(type)
            Top.TOP3 -> smallTop3Mark(type)
            Top.TOP4 -> smallTop4Mark(type)
            Top.TOP5 -> smallTop5Mark(type)
        }
    }

    /**
     * The layout depends only on the rank, not on the mark category or the period.
     */
    fun rankLayoutRes(rank: Top): Int = when (rank) {
        Top.TOP1 -> R.layout.rank_layout_mark_top1
        Top.TOP2 -> R.layout.rank_layout_mark_top2
        Top.TOP3 -> R.layout.rank_layout_mark_top3
        Top.TOP4 -> R.layout.rank_layout_mark_top4
        Top.TOP5 -> R.layout.rank_layout_mark_top5
    }

    fun rankTitleRes(rank: Top): Int = when (rank) {
        Top.TOP1 -> R.string.rank_top_1
        Top.TOP2 -> R.string.rank_top_2
        Top.TOP3 -> R.string.rank_top_3
        Top.TOP4 -> R.string.rank_top_4
        Top.TOP5 -> R.string.rank_top_5
    }

    // ── 时间工具 ─────────────────────────────────────────────────

    fun previousPeriodMillis(rankType: Int): Long {
        // Starts from the current time in the default time zone.
        val calendar = Calendar.getInstance()
        // Calendar.add keeps the day valid, e.g. one month back from March 31 lands on the last
        // day of February, and one week back is seven days earlier.
        when (rankType) {
            0 -> calendar.add(Calendar.DAY_OF_YEAR, -1)
            1 -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
            else -> calendar.add(Calendar.MONTH, -1)
        }
        // Returns epoch milliseconds at the same time of day as now, not the start of the previous
        // period.
        return calendar.time.time
    }

    // ── 字符串资源 ────────────────────────────────────────────────

    fun periodAdjectiveRes(rankType: Int): Int = when (rankType) {
        // Periodic adjective wording; the three functions below follow the same 0, 1,
        // otherwise-month dispatch for noun, short and last-period wording.
        0 -> R.string.rank_daily
        1 -> R.string.rank_weekly
        else -> R.string.rank_monthly
    }

    fun periodStringRes(rankType: Int): Int = when (rankType) {
        0 -> R.string.rank_day
        1 -> R.string.rank_week
        else -> R.string.rank_month
    }

    fun shortPeriodStringRes(rankType: Int): Int = when (rankType) {
        0 -> R.string.rank_s_day
        1 -> R.string.rank_s_week
        else -> R.string.rank_s_month
    }

    fun lastPeriodStringRes(rankType: Int): Int = when (rankType) {
        0 -> R.string.rank_last_day
        1 -> R.string.rank_last_week
        else -> R.string.rank_last_month
    }
}
