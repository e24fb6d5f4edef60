/*
 * Maps a medal type and level to a bundled drawable, and a MedalType value to a localized category
 * name. getMedalDrawableRes picks one of three nine-entry drawable tables by type and returns 0
 * when no drawable matches. getMedalTypeName resolves its string resources through ResourceUtil.
 */
package medal.view

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.medal.data.MedalType
import app.util.resource.ResourceUtil

/**
 * Returns 0 for any level outside 1..9. For example, type 2 with level 4 gives medal_level_2_4,
 * while type 2 with level 10 gives 0.
 */
fun getMedalDrawableRes(medalType: Int, level: Int): Int {
    var mainRes = 0
    when (medalType) {
        1 -> {
            mainRes = when (level) {
                1 -> R.drawable.medal_level_1_1
                2 -> R.drawable.medal_level_1_2
                3 -> R.drawable.medal_level_1_3
                4 -> R.drawable.medal_level_1_4
                5 -> R.drawable.medal_level_1_5
                6 -> R.drawable.medal_level_1_6
                7 -> R.drawable.medal_level_1_7
                8 -> R.drawable.medal_level_1_8
                9 -> R.drawable.medal_level_1_9
                else -> 0
            }
        }

        2 -> {
            mainRes = when (level) {
                1 -> R.drawable.medal_level_2_1
                2 -> R.drawable.medal_level_2_2
                3 -> R.drawable.medal_level_2_3
                4 -> R.drawable.medal_level_2_4
                5 -> R.drawable.medal_level_2_5
                6 -> R.drawable.medal_level_2_6
                7 -> R.drawable.medal_level_2_7
                8 -> R.drawable.medal_level_2_8
                9 -> R.drawable.medal_level_2_9
                else -> 0
            }
        }

        else -> {
            // Any type other than 1 or 2, including 0 or negative values, uses the third table.
            // For example, type 7 with level 3 yields medal_level_3_3.
            mainRes = when (level) {
                1 -> R.drawable.medal_level_3_1
                2 -> R.drawable.medal_level_3_2
                3 -> R.drawable.medal_level_3_3
                4 -> R.drawable.medal_level_3_4
                5 -> R.drawable.medal_level_3_5
                6 -> R.drawable.medal_level_3_6
                7 -> R.drawable.medal_level_3_7
                8 -> R.drawable.medal_level_3_8
                9 -> R.drawable.medal_level_3_9
                else -> 0
            }
        }
    }
    return mainRes
}

/**
 * The when has no else branch, so a new MedalType value will not compile until it gets its own
 * branch here.
 */
fun getMedalTypeName(medalType: MedalType): String = when (medalType) {
    MedalType.OTHER -> ResourceUtil.getString(R.string.medal_type_achievement)
    MedalType.ACTIVITY -> ResourceUtil.getString(R.string.medal_type_activity)
    MedalType.GIFT -> ResourceUtil.getString(R.string.medal_type_gift)
}
