/*
 * Holds the artwork for the family feature: drawable lists indexed by family level 0 to 4, and
 * remote asset addresses built by ossService().getUrl from fixed paths. Because this is a Kotlin
 * object, every URL is resolved once, when FamilyAssets is first touched, and is reused after
 * that. Each level list has five entries, so looking up a level outside 0 to 4 throws.
 */
package family.resource

import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.R

object FamilyAssets {
    /**
     * Owner icons, one per level, where index i maps to the drawable whose name ends in _i.
     */
    val ownerIcons = listOf(
        R.drawable.family_detail_owner_ic_0,
        R.drawable.family_detail_owner_ic_1,
        R.drawable.family_detail_owner_ic_2,
        R.drawable.family_detail_owner_ic_3,
        R.drawable.family_detail_owner_ic_4,
    )

    /** The backgrounds of the family levels 0 to 4 (the family card and entry banner). */
    val levelBackgrounds = listOf(
        R.drawable.family_detail_task_bg_0,
        R.drawable.family_detail_task_bg_1,
        R.drawable.family_detail_task_bg_2,
        R.drawable.family_detail_task_bg_3,
        R.drawable.family_detail_task_bg_4,
    )

    /**
     * Car entry effect icons use the same five-entry level indexing as the lists above.
     */
    val carEnterEffectIcons = listOf(
        R.drawable.family_car_enter_effect_ic_0,
        R.drawable.family_car_enter_effect_ic_1,
        R.drawable.family_car_enter_effect_ic_2,
        R.drawable.family_car_enter_effect_ic_3,
        R.drawable.family_car_enter_effect_ic_4,
    )

    /**
     * These private URLs exist only to be collected into medalUrls. Level 0 is an .svga file and
     * levels 1 to 4 are .tcmp4 files, so whatever plays a medal must handle both formats.
     */
    private val medalLevel0Url = ossService().getUrl("/family/family_member_medal_level_0.svga")
    private val medalLevel1Url = ossService().getUrl("/family/family_member_medal_level_1.tcmp4")
    private val medalLevel2Url = ossService().getUrl("/family/family_member_medal_level_2.tcmp4")
    private val medalLevel3Url = ossService().getUrl("/family/family_member_medal_level_3.tcmp4")
    private val medalLevel4Url = ossService().getUrl("/family/family_member_medal_level_4.tcmp4")
    val medalUrls = listOf(
        medalLevel0Url,
        medalLevel1Url,
        medalLevel2Url,
        medalLevel3Url,
        medalLevel4Url
    )

    val squareHeaderVideoUrl = ossService().getUrl("/family/family_square_header_750_394.mp4")

    /**
     * The first-place asset is a plain .mp4 while second and third are .tcmp4, so the three ranks
     * cannot assume a single player type.
     */
    val monthRankTop1Url = ossService().getUrl("/big_img/family/family_month_rank_top1.mp4")
    val monthRankTop2Url = ossService().getUrl("/big_img/family/family_month_rank_top2.tcmp4")
    val monthRankTop3Url = ossService().getUrl("/big_img/family/family_month_rank_top3.tcmp4")

    /**
     * The task banner URLs are nine fixed fields covering ranks 1 to 3 for day, week and month.
     * The day and week paths carry a _v2 suffix that the month paths lack.
     */
    val taskBannerTop1DayUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top1_day_v2.tcmp4")
    val taskBannerTop2DayUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top2_day_v2.tcmp4")
    val taskBannerTop3DayUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top3_day_v2.tcmp4")

    val taskBannerTop1WeekUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top1_week_v2.tcmp4")
    val taskBannerTop2WeekUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top2_week_v2.tcmp4")
    val taskBannerTop3WeekUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top3_week_v2.tcmp4")

    val taskBannerTop1MonthUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top1_month.tcmp4")
    val taskBannerTop2MonthUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top2_month.tcmp4")
    val taskBannerTop3MonthUrl =
        ossService().getUrl("/big_img/family/family_detail_task_banner_top3_month.tcmp4")
}
