/*
 * Builds full URLs of rank board background images from a tab type and a period type.
 */
package rank

import com.lanlatix.weparty.App

object RankBoardImages {
    /**
     * Computed once, when the object is first used, so App.instance and its ossService must
     * already be available at that point.
     */
    private val basePath = App.instance.ossService.getFullUrl("/activity/rankboard/")

    // tabType: 1 送礼榜, 2 明星榜, 其余为派对榜; periodType: 0 日, 1 周, 其余为月
    fun getRankBackground(tabType: Int, periodType: Int): String {
        // For example, tabType 1 with periodType 1 gives basePath plus
        // rank_top5_topgifters_week_bg.png. periodType 2 picks the same month file as the
        // fallback.
        return when (tabType) {
            1 -> when (periodType) {
                0 -> basePath + "rank_top5_topgifters_day_bg.png"
                1 -> basePath + "rank_top5_topgifters_week_bg.png"
                2 -> basePath + "rank_top5_topgifters_month_bg.png"
                else -> basePath + "rank_top5_topgifters_month_bg.png"
            }

            2 -> when (periodType) {
                0 -> basePath + "rank_top5_topstar_day_bg.png"
                1 -> basePath + "rank_top5_topstar_week_bg.png"
                2 -> basePath + "rank_top5_topstar_month_bg.png"
                else -> basePath + "rank_top5_topstar_month_bg.png"
            }

            else -> when (periodType) {
                0 -> basePath + "rank_top5_topparty_day_bg.png"
                1 -> basePath + "rank_top5_topparty_week_bg.png"
                2 -> basePath + "rank_top5_topparty_month_bg.png"
                else -> basePath + "rank_top5_topparty_month_bg.png"
            }
        }
    }
}
