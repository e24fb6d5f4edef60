/*
 * Maps a numeric user level to medal assets and texts, with no state of its own. Most lookups work
 * in bands of ten levels: background animations, grade names and stage texts are picked by band.
 * Medal MP4 and PNG paths exist only for exact multiples of ten from 10 to 170, and are resolved
 * through App.instance.ossService. Level numbers are built from per-digit drawables, silver below
 * 20 and gold from 20, which matches the prefix drawable. A separate table names VIP levels 1 to
 * 6.
 */
package level.medal

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import kotlin.Triple

/**
 *Description: 等级和勋章的工具类
 */
object LevelMedalUtils {

    // 每个等级段的勋章名
    fun getMedalGradeNames(): List<String> {
        // Builds a fresh list of 18 resource strings on each call, ordered from the lowest
        // 10-level band upward, with the last entry taken from the resource for 170 and above.
        return listOf(
            ResourceUtil.getString(R.string.level_medal_grade_1_9),
            ResourceUtil.getString(R.string.level_medal_grade_10_19),
            ResourceUtil.getString(R.string.level_medal_grade_20_29),
            ResourceUtil.getString(R.string.level_medal_grade_30_39),
            ResourceUtil.getString(R.string.level_medal_grade_40_49),
            ResourceUtil.getString(R.string.level_medal_grade_50_59),
            ResourceUtil.getString(R.string.level_medal_grade_60_69),
            ResourceUtil.getString(R.string.level_medal_grade_70_79),
            ResourceUtil.getString(R.string.level_medal_grade_80_89),
            ResourceUtil.getString(R.string.level_medal_grade_90_99),
            ResourceUtil.getString(R.string.level_medal_grade_100_109),
            ResourceUtil.getString(R.string.level_medal_grade_110_119),
            ResourceUtil.getString(R.string.level_medal_grade_120_129),
            ResourceUtil.getString(R.string.level_medal_grade_130_139),
            ResourceUtil.getString(R.string.level_medal_grade_140_149),
            ResourceUtil.getString(R.string.level_medal_grade_150_159),
            ResourceUtil.getString(R.string.level_medal_grade_160_169),
            ResourceUtil.getString(R.string.level_medal_grade_170_max)
        )
    }

    fun getLevelBgPath(level: Int): String {
        // Bands are checked in order, and every level of 170 or more shares the last asset. A
        // negative level falls through to the empty string, so the caller gets no path rather than
        // an error.
        return when {
            level in 0..9 -> "level/level_0_to_9_bg.svga"
            level in 10..19 -> "level/level_10_to_19_bg.svga"
            level in 20..29 -> "level/level_20_to_29_bg.svga"
            level in 30..39 -> "level/level_30_to_39_bg.svga"
            level in 40..49 -> "level/level_40_to_49_bg.svga"
            level in 50..59 -> "level/level_50_to_59_bg.svga"
            level in 60..69 -> "level/level_60_to_69_bg.svga"
            level in 70..79 -> "level/level_70_to_79_bg.svga"
            level in 80..89 -> "level/level_80_to_89_bg.svga"
            level in 90..99 -> "level/level_90_to_99_bg.svga"
            level in 100..109 -> "level/level_100_to_109_bg.svga"
            level in 110..119 -> "level/level_110_to_119_bg.svga"
            level in 120..129 -> "level/level_120_to_129_bg.svga"
            level in 130..139 -> "level/level_130_to_139_bg.svga"
            level in 140..149 -> "level/level_140_to_149_bg.svga"
            level in 150..159 -> "level/level_150_to_159_bg.svga"
            level in 160..169 -> "level/level_160_to_169_bg.svga"
            level >= 170 -> "level/level_170_to_179_bg.svga"
            else -> ""
        }
    }

    /**
     * Only the exact levels 10, 20 and so on up to 170 have an animation; a level such as 25 or 0
     * yields an empty string.
     */
    fun getLevelMedalMp4Path(level: Int): String {
        return when (level) {
            10 -> "/activity/user_level/medal/Level10.mp4"
            20 -> "/activity/user_level/medal/Level20.mp4"
            30 -> "/activity/user_level/medal/Level30.mp4"
            40 -> "/activity/user_level/medal/Level40.mp4"
            50 -> "/activity/user_level/medal/Level50.mp4"
            60 -> "/activity/user_level/medal/Level60.mp4"
            70 -> "/activity/user_level/medal/Level70.mp4"
            80 -> "/activity/user_level/medal/Level80.mp4"
            90 -> "/activity/user_level/medal/Level90.mp4"
            100 -> "/activity/user_level/medal/Level100.mp4"
            110 -> "/activity/user_level/medal/Level110.mp4"
            120 -> "/activity/user_level/medal/Level120.mp4"
            130 -> "/activity/user_level/medal/Level130.mp4"
            140 -> "/activity/user_level/medal/Level140.mp4"
            150 -> "/activity/user_level/medal/Level150.mp4"
            160 -> "/activity/user_level/medal/Level160.mp4"
            170 -> "/activity/user_level/medal/Level170.mp4"
            else -> ""
        }.let {
            // The empty case skips resolution, so a level without a medal stays an empty string
            // instead of being resolved from a blank path.
            if (it.isEmpty()) "" else App.instance.ossService.resolveUrl(it)
        }
    }

    /**
     * 获取勋章列表背景视频路径
     */
    fun getMedalListBgPath(level: Int): String? {
        // Returns null rather than an empty string below 160, and the safe call passes that null
        // through without resolving anything. Level 170 and every level above it share one video.
        return when (level) {
            in 160..169 -> "/activity/user_level/medal/level_medal_list_bg_160_v2.mp4"
            in 170..Int.MAX_VALUE -> "/activity/user_level/medal/level_medal_list_bg_170_v2.mp4"
            else -> null
        }?.let { App.instance.ossService.resolveUrl(it) }
    }

    /**
     * Uses the same exact-multiple table as getLevelMedalMp4Path, so the PNG and the animation for
     * a level are either both present or both empty.
     */
    fun getLevelMedalPngPath(level: Int): String {
        return when (level) {
            10 -> "/activity/user_level/medal/Level10.png"
            20 -> "/activity/user_level/medal/Level20.png"
            30 -> "/activity/user_level/medal/Level30.png"
            40 -> "/activity/user_level/medal/Level40.png"
            50 -> "/activity/user_level/medal/Level50.png"
            60 -> "/activity/user_level/medal/Level60.png"
            70 -> "/activity/user_level/medal/Level70.png"
            80 -> "/activity/user_level/medal/Level80.png"
            90 -> "/activity/user_level/medal/Level90.png"
            100 -> "/activity/user_level/medal/Level100.png"
            110 -> "/activity/user_level/medal/Level110.png"
            120 -> "/activity/user_level/medal/Level120.png"
            130 -> "/activity/user_level/medal/Level130.png"
            140 -> "/activity/user_level/medal/Level140.png"
            150 -> "/activity/user_level/medal/Level150.png"
            160 -> "/activity/user_level/medal/Level160.png"
            170 -> "/activity/user_level/medal/Level170.png"
            else -> ""
        }.let {
            if (it.isEmpty()) "" else App.instance.ossService.resolveUrl(it)
        }
    }



    /**
     * 根据等级获取勋章下方阶段文言
     */
    fun getMedalStageText(level: Int): String {
        // Starts at 1, so level 0 and negative levels return an empty string, even though
        // getLevelBgPath maps 0 to its first band.
        return when (level) {
            in 1..9 -> ResourceUtil.getString(R.string.level_medal_stage_1_9)
            in 10..19 -> ResourceUtil.getString(R.string.level_medal_stage_10_19)
            in 20..29 -> ResourceUtil.getString(R.string.level_medal_stage_20_29)
            in 30..39 -> ResourceUtil.getString(R.string.level_medal_stage_30_39)
            in 40..49 -> ResourceUtil.getString(R.string.level_medal_stage_40_49)
            in 50..59 -> ResourceUtil.getString(R.string.level_medal_stage_50_59)
            in 60..69 -> ResourceUtil.getString(R.string.level_medal_stage_60_69)
            in 70..79 -> ResourceUtil.getString(R.string.level_medal_stage_70_79)
            in 80..89 -> ResourceUtil.getString(R.string.level_medal_stage_80_89)
            in 90..99 -> ResourceUtil.getString(R.string.level_medal_stage_90_99)
            in 100..109 -> ResourceUtil.getString(R.string.level_medal_stage_100_109)
            in 110..119 -> ResourceUtil.getString(R.string.level_medal_stage_110_119)
            in 120..129 -> ResourceUtil.getString(R.string.level_medal_stage_120_129)
            in 130..139 -> ResourceUtil.getString(R.string.level_medal_stage_130_139)
            in 140..149 -> ResourceUtil.getString(R.string.level_medal_stage_140_149)
            in 150..159 -> ResourceUtil.getString(R.string.level_medal_stage_150_159)
            in 160..169 -> ResourceUtil.getString(R.string.level_medal_stage_160_169)
            in 170..Int.MAX_VALUE -> ResourceUtil.getString(R.string.level_medal_stage_170_max)
            else -> ""
        }
    }

    /**
     * 将等级拆分为一到三个等级数字
     */
    fun splitLevelDigits(level: Int): Triple<Int?, Int?, Int?> {
        // Returns one, two or three drawable IDs, leftmost digit first, with the unused slots
        // null.
        return when {
            // Single digits are always silver. A negative level finds no drawable, so its first
            // slot is null.
            level < 10 -> Triple(getLevelDigitDrawable(level, false), null, null)
            // Two-digit levels switch both digits to gold from 20: for example, 15 gives silver 1
            // and 5, while 25 gives gold 2 and 5.
            level in 10..99 -> Triple(
                getLevelDigitDrawable(level / 10, level >= 20),
                getLevelDigitDrawable(level % 10, level >= 20),
                null
            )
            else -> {
                // Three-digit levels use the gold default, so 135 splits into hundreds 1,
                // remainder 35, tens 3 and units 5. From 1000 upward the hundreds value exceeds 9,
                // and that slot becomes null.
                val hundreds = level / 100
                val remainder = level % 100
                val tens = remainder / 10
                val units = remainder % 10
                Triple(
                    getLevelDigitDrawable(hundreds),
                    getLevelDigitDrawable(tens),
                    getLevelDigitDrawable(units)
                )
            }
        }
    }

    /**
     * 根据数字获取对应的等级图标资源ID
     */
    fun getLevelDigitDrawable(digit: Int, isGold: Boolean = true): Int? = when (digit) {
        // Any value outside 0 to 9 returns null, so every caller must handle a missing drawable.
        0 -> if (isGold) R.drawable.tag_level_gold_0 else R.drawable.tag_level_silver_0
        1 -> if (isGold) R.drawable.tag_level_gold_1 else R.drawable.tag_level_silver_1
        2 -> if (isGold) R.drawable.tag_level_gold_2 else R.drawable.tag_level_silver_2
        3 -> if (isGold) R.drawable.tag_level_gold_3 else R.drawable.tag_level_silver_3
        4 -> if (isGold) R.drawable.tag_level_gold_4 else R.drawable.tag_level_silver_4
        5 -> if (isGold) R.drawable.tag_level_gold_5 else R.drawable.tag_level_silver_5
        6 -> if (isGold) R.drawable.tag_level_gold_6 else R.drawable.tag_level_silver_6
        7 -> if (isGold) R.drawable.tag_level_gold_7 else R.drawable.tag_level_silver_7
        8 -> if (isGold) R.drawable.tag_level_gold_8 else R.drawable.tag_level_silver_8
        9 -> if (isGold) R.drawable.tag_level_gold_9 else R.drawable.tag_level_silver_9
        else -> null
    }

    fun getLevelPrefixDrawable(level: Int): Int {
        // The switch at 20 matches the silver-to-gold threshold that splitLevelDigits uses for
        // two-digit levels.
        return if (level < 20) R.drawable.level_silver_prefix else R.drawable.level_glod_prefix
    }

    fun getVipLevelName(level: Int): String {
        // Only levels 1 through 6 have names; every other value, including 0, returns an empty
        // string.
        return when (level) {
            1 -> ResourceUtil.getString(R.string.level_vip1_name)
            2 -> ResourceUtil.getString(R.string.level_vip2_name)
            3 -> ResourceUtil.getString(R.string.level_vip3_name)
            4 -> ResourceUtil.getString(R.string.level_vip4_name)
            5 -> ResourceUtil.getString(R.string.level_vip5_name)
            6 -> ResourceUtil.getString(R.string.level_vip6_name)
            else -> ""
        }
    }
}
