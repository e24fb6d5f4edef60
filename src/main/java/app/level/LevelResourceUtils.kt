/*
 * Maps a user level to its display assets and builds a fixed reward ladder. Levels 0 to 159
 * resolve to a packaged drawable through getLevelBackgroundResource, and levels 160 and above
 * resolve to a pair of remote URLs through getLevelInfoCardUrls. The two ranges do not overlap, so
 * at most one of them returns non-null for a given level, and negative levels get null from both.
 * getLevelRewardList does not depend on any level passed in; it takes its paths and stage text
 * from LevelMedalUtils.
 */
package app.level

import androidx.annotation.DrawableRes
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData
import level.medal.LevelMedalUtils

/**
 * Returns a drawable id for levels 0 to 159 and null outside that range; for example, 75 falls in
 * 61..110 and yields the lv_61_110 background.
 */
@DrawableRes
fun getLevelBackgroundResource(currentLevel: Int): Int? {
    return when (currentLevel) {
        in 0..10 -> {
            R.drawable.level_info_bg_lv_0_9
        }

        in 11..60 -> {
            R.drawable.level_info_bg_lv_11_60
        }

        in 61..110 -> {
            R.drawable.level_info_bg_lv_61_110
        }

        in 111..140 -> {
            R.drawable.level_info_bg_lv_111_140
        }

        in 141..159 -> {
            R.drawable.level_info_bg_lv_141_150
        }
        else -> null
    }
}

/**
 * Returns two URLs from ossService getUrl, first the .tcmp4 file and then the .mp4; levels below
 * 160 get null.
 */
fun getLevelInfoCardUrls(currentLevel: Int): Pair<String, String>? {
    return when (currentLevel) {
        in 160..169 -> {
            Pair(
                App.instance.ossService.getUrl("/activity/user_level/info_card/level_info_bg_lv_160_169.tcmp4"),
                App.instance.ossService.getUrl("/activity/user_level/info_card/level_info_bg_lv_160_169.mp4")
            )
        }
        in 170..Int.MAX_VALUE -> {
            // The range is open-ended, so every level from 170 up to Int.MAX_VALUE, such as 250,
            // shares the 170_179 assets.
            Pair(
                App.instance.ossService.getUrl("/activity/user_level/info_card/level_info_bg_lv_170_179.tcmp4"),
                App.instance.ossService.getUrl("/activity/user_level/info_card/level_info_bg_lv_170_179.mp4")
            )
        }
        else -> null
    }
}

/**
 * Builds a new list on each call with 18 entries: level 1, then every tenth level from 10 to 170.
 * Each entry pairs the level with the getLevelBgPath and getMedalStageText results for that same
 * level.
 */
fun getLevelRewardList(): List<ItemRewardListData> {
    return listOf(
        ItemRewardListData(
            1,
            LevelMedalUtils.getLevelBgPath(1),
            LevelMedalUtils.getMedalStageText(1)
        ),
        ItemRewardListData(
            10,
            LevelMedalUtils.getLevelBgPath(10),
            LevelMedalUtils.getMedalStageText(10)
        ),
        ItemRewardListData(
            20,
            LevelMedalUtils.getLevelBgPath(20),
            LevelMedalUtils.getMedalStageText(20)
        ),
        ItemRewardListData(
            30,
            LevelMedalUtils.getLevelBgPath(30),
            LevelMedalUtils.getMedalStageText(30)
        ),
        ItemRewardListData(
            40,
            LevelMedalUtils.getLevelBgPath(40),
            LevelMedalUtils.getMedalStageText(40)
        ),
        ItemRewardListData(
            50,
            LevelMedalUtils.getLevelBgPath(50),
            LevelMedalUtils.getMedalStageText(50)
        ),
        ItemRewardListData(
            60,
            LevelMedalUtils.getLevelBgPath(60),
            LevelMedalUtils.getMedalStageText(60)
        ),
        ItemRewardListData(
            70,
            LevelMedalUtils.getLevelBgPath(70),
            LevelMedalUtils.getMedalStageText(70)
        ),
        ItemRewardListData(
            80,
            LevelMedalUtils.getLevelBgPath(80),
            LevelMedalUtils.getMedalStageText(80)
        ),
        ItemRewardListData(
            90,
            LevelMedalUtils.getLevelBgPath(90),
            LevelMedalUtils.getMedalStageText(90)
        ),
        ItemRewardListData(
            100,
            LevelMedalUtils.getLevelBgPath(100),
            LevelMedalUtils.getMedalStageText(100)
        ),
        ItemRewardListData(
            110,
            LevelMedalUtils.getLevelBgPath(110),
            LevelMedalUtils.getMedalStageText(110)
        ),
        ItemRewardListData(
            120,
            LevelMedalUtils.getLevelBgPath(120),
            LevelMedalUtils.getMedalStageText(120)
        ),
        ItemRewardListData(
            130,
            LevelMedalUtils.getLevelBgPath(130),
            LevelMedalUtils.getMedalStageText(130)
        ),
        ItemRewardListData(
            140,
            LevelMedalUtils.getLevelBgPath(140),
            LevelMedalUtils.getMedalStageText(140)
        ),
        ItemRewardListData(
            150,
            LevelMedalUtils.getLevelBgPath(150),
            LevelMedalUtils.getMedalStageText(150)
        ),
        ItemRewardListData(
            160,
            LevelMedalUtils.getLevelBgPath(160),
            LevelMedalUtils.getMedalStageText(160)
        ),
        ItemRewardListData(
            170,
            LevelMedalUtils.getLevelBgPath(170),
            LevelMedalUtils.getMedalStageText(170)
        ),
    )
}
