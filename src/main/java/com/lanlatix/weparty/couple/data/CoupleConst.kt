/*
 * Holds the couple feature's shared asset tables: remote URLs resolved through the app's
 * ossService, relative asset paths, and colour gradient pairs read from resources. Every per-level
 * table has twelve entries, so an index from 0 to 11 picks one, and several tables repeat an entry
 * to fill the higher indexes. Apart from the lazy prefix, all values are plain top-level
 * properties, so the first read of any of them initializes the whole file. That runs the getUrl
 * and getColorByRes calls and builds the prefixed URL lists at once.
 */
package com.lanlatix.weparty.couple.data

import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.couple.data.ColorGradient

/**
 * Wraps the cp image folder URL in a lazy holder, so getUrl for it runs when CP_DEFAULT_URL_PREFIX
 * is first read rather than when the holder is created.
 */
private val urlPrefixLazy = unsynchronizedLazy {
    App.instance.ossService.getUrl("/big_img/cp/")
}
/**
 * Custom getter with no backing field that returns the holder's value; the URL lists below append
 * file names to it directly, so the prefix must end with a slash, as "/big_img/cp/" does.
 */
val CP_DEFAULT_URL_PREFIX: String get() = urlPrefixLazy.value
/**
 * Unlike the prefix, these three URLs are resolved eagerly during file initialization, each
 * through its own getUrl call with a full path.
 */
val buttonHeartsFloatUrl = App.instance.ossService.getUrl("/cp/button_hearts_float_out.svga")
val openEnvelopeUrl = App.instance.ossService.getUrl("/big_img/cp/open_envelope.mp4")
val loveAtmosphereUrl = App.instance.ossService.getUrl("/cp/page_love_atmosphere.mp4")
/**
 * Some levels span several indexes: 0-1 give lv1, 2-3 lv2, 4 lv3, 5 lv4, 6-7 lv5, 8 lv6, 9-10 lv7
 * and 11 lv8, so index 10 yields "couple_card/lv7.svga".
 */
val coupleCardSvgas = listOf(
    "couple_card/lv1.svga",
    "couple_card/lv1.svga",
    "couple_card/lv2.svga",
    "couple_card/lv2.svga",
    "couple_card/lv3.svga",
    "couple_card/lv4.svga",
    "couple_card/lv5.svga",
    "couple_card/lv5.svga",
    "couple_card/lv6.svga",
    "couple_card/lv7.svga",
    "couple_card/lv7.svga",
    "couple_card/lv8.svga",
)
/**
 * One distinct PNG per index: index n gives medal/lv(n+1).png, so index 0 is lv1 and index 11 is
 * lv12.
 */
val medalPngs = listOf(
    "medal/lv1.png",
    "medal/lv2.png",
    "medal/lv3.png",
    "medal/lv4.png",
    "medal/lv5.png",
    "medal/lv6.png",
    "medal/lv7.png",
    "medal/lv8.png",
    "medal/lv9.png",
    "medal/lv10.png",
    "medal/lv11.png",
    "medal/lv12.png",
)
/**
 * Indexes 0-5 map to files 1-6; indexes 6-11 all reuse cp_personal_af_6.png, so every index from 5
 * up shows the same image.
 */
val personalAfPaths = listOf(
    "cp_personal_af_1.png",
    "cp_personal_af_2.png",
    "cp_personal_af_3.png",
    "cp_personal_af_4.png",
    "cp_personal_af_5.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
    "cp_personal_af_6.png",
)
/**
 * Same layout as personalAfPaths: six distinct pair files, then indexes 6-11 repeat
 * cp_pair_af_6.png.
 */
val pairAfPaths = listOf(
    "cp_pair_af_1.png",
    "cp_pair_af_2.png",
    "cp_pair_af_3.png",
    "cp_pair_af_4.png",
    "cp_pair_af_5.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
    "cp_pair_af_6.png",
)
/**
 * Twelve distinct files; index n maps to cp_level_medal_(n+1).png, so index 3 shows
 * cp_level_medal_4.png.
 */
val levelMedalPaths = listOf(
    "cp_level_medal_1.png",
    "cp_level_medal_2.png",
    "cp_level_medal_3.png",
    "cp_level_medal_4.png",
    "cp_level_medal_5.png",
    "cp_level_medal_6.png",
    "cp_level_medal_7.png",
    "cp_level_medal_8.png",
    "cp_level_medal_9.png",
    "cp_level_medal_10.png",
    "cp_level_medal_11.png",
    "cp_level_medal_12.png",
)
/**
 * Both colours of each pair are looked up through ResourceUtil at file initialization; indexes 0-4
 * differ, while 5-11 are identical, and every entry passes the same third argument, 90.
 */
val lightGradients = listOf(
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF3F5),
        ResourceUtil.getColorByRes(R.color.color_FFFFF1F3),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFEF6FF),
        ResourceUtil.getColorByRes(R.color.color_FFF8EDFF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFAF1FF),
        ResourceUtil.getColorByRes(R.color.color_FFEBE5FF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFF9F0FF),
        ResourceUtil.getColorByRes(R.color.color_FFF8E2FF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF0F9),
        ResourceUtil.getColorByRes(R.color.color_FFFFE3F3),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFFF5FA),
        ResourceUtil.getColorByRes(R.color.color_FFFFE5F4),
        90
    ),
)
/**
 * Same twelve-entry layout as lightGradients: five distinct pairs at indexes 0-4, then one pair
 * repeated at indexes 5-11.
 */
val strongGradients = listOf(
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF97A7),
        ResourceUtil.getColorByRes(R.color.color_FFFF6B7C),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_D9F286FF),
        ResourceUtil.getColorByRes(R.color.color_FFB84BFF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFBE55F6),
        ResourceUtil.getColorByRes(R.color.color_FF7955FF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFCD4FFF),
        ResourceUtil.getColorByRes(R.color.color_FFE352FF),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF70C1),
        ResourceUtil.getColorByRes(R.color.color_FFFF6AB2),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
    ColorGradient(
        ResourceUtil.getColorByRes(R.color.color_FFFF5F6C),
        ResourceUtil.getColorByRes(R.color.color_FFFF5991),
        90
    ),
)
/**
 * Follows the personalAfPaths pattern: files 1-6 at indexes 0-5, then deco_6 repeated through
 * index 11.
 */
val onlineNotifyDecos = listOf(
    "cp_online_notify_deco_1.png",
    "cp_online_notify_deco_2.png",
    "cp_online_notify_deco_3.png",
    "cp_online_notify_deco_4.png",
    "cp_online_notify_deco_5.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
    "cp_online_notify_deco_6.png",
)
/**
 * Twelve distinct backgrounds, one per index, each with the _v2 suffix.
 */
val friendCardBgs = listOf(
    "friend_card_bg_1_v2.png",
    "friend_card_bg_2_v2.png",
    "friend_card_bg_3_v2.png",
    "friend_card_bg_4_v2.png",
    "friend_card_bg_5_v2.png",
    "friend_card_bg_6_v2.png",
    "friend_card_bg_7_v2.png",
    "friend_card_bg_8_v2.png",
    "friend_card_bg_9_v2.png",
    "friend_card_bg_10_v2.png",
    "friend_card_bg_11_v2.png",
    "friend_card_bg_12_v2.png",
)
/**
 * Full URLs built from the prefix when the file initializes; indexes 0-3 use lv1, 4-5 lv2, 6-8 lv3
 * and 9-11 lv4, so index 7 yields mic_parallel_lv3.tcmp4.
 */
val micParallelUrls = listOf(
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_lv4.tcmp4",
)
/**
 * Male variant with the same index-to-level grouping as micParallelUrls, so the three lists line
 * up index by index.
 */
val micParallelMaleUrls = listOf(
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_male_lv4.tcmp4",
)
/**
 * Female variant; keep its grouping in step with the other two mic lists when a level is added or
 * moved.
 */
val micParallelFemaleUrls = listOf(
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv1.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv2.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv3.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv4.tcmp4",
    "${CP_DEFAULT_URL_PREFIX}mic/mic_parallel_female_lv4.tcmp4",
)
/**
 * Three prefixed assets of different formats (MP4, SVGA, WebP), read by position rather than by
 * level.
 */
val weeklyAssetUrls = listOf(
    "${CP_DEFAULT_URL_PREFIX}couple_weekly_bg.mp4",
    "${CP_DEFAULT_URL_PREFIX}couple_weekly_head_v2.svga",
    "${CP_DEFAULT_URL_PREFIX}placeholder_transparent.webp",
)
