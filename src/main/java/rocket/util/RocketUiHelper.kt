/*
 * Maps rocket levels, genders, locales and rank types to display resources for rocket screens:
 * drawable and color ids, file names, localized strings and full OSS URLs. The level mappers share
 * one rule: LEVE2 to LEVE4 are matched exactly, any level from LEVE5 upward gets the top tier, and
 * anything else gets level 1. ageInYears and bindGenderBadge serve a user badge, computing age
 * from a birthday and styling the badge by gender. The functions keep no state of their own and
 * read only the clock, the locale and the OSS service.
 */
package rocket.util

import androidx.appcompat.widget.AppCompatTextView
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.profile.data.Gender
import java.util.Calendar

/**
 * Counts whole years between birthdayTimeMillis and now. For example, someone born in June 30
 * calendar years back and checked in March gets 30 - 1 = 29, because this year's birthday is still
 * ahead.
 */
fun ageInYears(birthdayTimeMillis: Long): Int {
    val currentCalendar = Calendar.getInstance()
    currentCalendar.timeInMillis = System.currentTimeMillis()
    val currentYear = currentCalendar[Calendar.YEAR]
    val birthCalendar = Calendar.getInstance()
    birthCalendar.timeInMillis = birthdayTimeMillis
    val birthYear = birthCalendar[Calendar.YEAR]
    // compare against this year's birthday
    birthCalendar[Calendar.YEAR] = currentYear
    val ageCompareYear = currentYear - birthYear
    // birthCalendar keeps the birth time of day, so the before check compares full timestamps, not
    // just dates.
    return if (currentCalendar.before(birthCalendar)) {
        ageCompareYear - 1
    } else ageCompareYear
}

/**
 * Any gender other than FEMALE, including unknown values, gets the male background and icon.
 */
fun bindGenderBadge(tvGender: AppCompatTextView, gender: Gender, ageYears: String) {
    when (gender) {
        Gender.FEMALE -> {
            tvGender.setBackgroundResource(R.drawable.common_sex_female_bg)
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        }

        else -> {
            tvGender.setBackgroundResource(R.drawable.common_sex_male_bg)
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }
    }
    tvGender.text = ageYears
    // Padding is only zeroed when the text is empty, so the icon sits without a gap; non-empty
    // text leaves the view's existing padding untouched.
    if (ageYears.isEmpty()) {
        tvGender.compoundDrawablePadding = 0
    }
}

/**
 * Returns a drawable id. A level above LEVE5's still gets the level-5 icon, and levels below
 * LEVE2's, or those matching none of the listed levels, get the level-1 icon.
 */
fun getSmallRocketIcon(level: Int): Int {
    return when (level) {
        RocketLevel.LEVE2.level -> R.drawable.game_rocket_small_level_2_ic
        RocketLevel.LEVE3.level -> R.drawable.game_rocket_small_level_3_ic
        RocketLevel.LEVE4.level -> R.drawable.game_rocket_small_level_4_ic
        in RocketLevel.LEVE5.level..Int.MAX_VALUE -> R.drawable.game_rocket_small_level_5_ic
        else -> R.drawable.game_rocket_small_level_1_ic
    }
}

fun getRocketTitle(): String {
    // The tag is null when no LocaleManagerHolder instance exists; null, or any tag not equal to
    // one of the listed codes, falls through to the English title.
    val currentLocaleTag = LocaleManagerHolder.getInstance()?.getLanguageTag()
    return getOssService().getFullUrl(
        if (currentLocaleTag == Language.AR.code) {
            "/activity/rocket/title/game_rocket_title_ar.png"
        } else if (currentLocaleTag == Language.BN.code) {
            "/activity/rocket/title/game_rocket_title_bn.png"
        } else if (currentLocaleTag == Language.ES.code) {
            "/activity/rocket/title/game_rocket_title_es.png"
        } else if (currentLocaleTag == Language.HI.code) {
            "/activity/rocket/title/game_rocket_title_hi.png"
        } else if (currentLocaleTag == Language.ID.code) {
            "/activity/rocket/title/game_rocket_title_id.png"
        } else if (currentLocaleTag == Language.MS.code) {
            "/activity/rocket/title/game_rocket_title_ms.png"
        } else if (currentLocaleTag == Language.PT.code) {
            "/activity/rocket/title/game_rocket_title_pt.png"
        } else if (currentLocaleTag == Language.RU.code) {
            "/activity/rocket/title/game_rocket_title_ru.png"
        } else if (currentLocaleTag == Language.TH.code) {
            "/activity/rocket/title/game_rocket_title_th.png"
        } else if (currentLocaleTag == Language.TL.code) {
            "/activity/rocket/title/game_rocket_title_tl.png"
        } else if (currentLocaleTag == Language.TR.code) {
            "/activity/rocket/title/game_rocket_title_tr.png"
        } else if (currentLocaleTag == Language.UR.code) {
            "/activity/rocket/title/game_rocket_title_ur.png"
        } else if (currentLocaleTag == Language.VI.code) {
            "/activity/rocket/title/game_rocket_title_vi.png"
        } else {
            "/activity/rocket/title/game_rocket_title_en.png"
        }
    )
}

/**
 * Returns a bare file name rather than a URL, so the caller must resolve it.
 */
fun getEntranceVideoName(level: Int): String {
    return when (level) {
        RocketLevel.LEVE2.level -> "room_rocket_entrance_level2.tcmp4"
        RocketLevel.LEVE3.level -> "room_rocket_entrance_level3.tcmp4"
        RocketLevel.LEVE4.level -> "room_rocket_entrance_level4.tcmp4"
        in RocketLevel.LEVE5.level..Int.MAX_VALUE -> "room_rocket_entrance_level5.tcmp4"
        else -> "room_rocket_entrance_level1.tcmp4"
    }
}

/**
 * Returns a color resource id, not a resolved color int.
 */
fun getRocketBorderColor(level: Int): Int {
    return when (level) {
        RocketLevel.LEVE2.level -> R.color.color_FF0228A9
        RocketLevel.LEVE3.level -> R.color.color_FF980096
        RocketLevel.LEVE4.level -> R.color.color_FF9C0000
        in RocketLevel.LEVE5.level..Int.MAX_VALUE -> R.color.color_FFDB9100
        else -> R.color.color_FF126B00
    }
}

/**
 * Returns a color resource id, using the same level mapping as getRocketBorderColor.
 */
fun getRocketGlowColor(level: Int): Int {
    return when (level) {
        RocketLevel.LEVE2.level -> R.color.color_FF1FCEFF
        RocketLevel.LEVE3.level -> R.color.color_FFFE4BFF
        RocketLevel.LEVE4.level -> R.color.color_FFFF7549
        in RocketLevel.LEVE5.level..Int.MAX_VALUE -> R.color.color_FFFFE900
        else -> R.color.color_FF8AE933
    }
}

/**
 * The URL embeds level.level directly, so a file has to exist for every RocketLevel value passed
 * in.
 */
fun getRocketHeadlineAnimationUrl(level: RocketLevel): String {
    return getOssService().getFullUrl("/activity/rocket/rocket_level${level.level}_headline_v2.svga")
}

/**
 * Only 1, 2 and 3 get a top label; 0, negative and larger values all read as in room.
 */
fun getRankLabel(rankType: Int): String {
    return when (rankType) {
        1 -> ResourceUtil.getString(R.string.common_top1)
        2 -> ResourceUtil.getString(R.string.common_top2)
        3 -> ResourceUtil.getString(R.string.common_top3)
        else -> ResourceUtil.getString(R.string.common_in_room)
    }
}

/**
 * Fixed path shared by every level.
 */
fun getRocketLaunchPodAnimationUrl(): String = getOssService().getFullUrl("/activity/rocket/rocket_launch_pod.mp4")

/**
 * Per-level launch clip, v3 path.
 */
fun getRocketLaunchAnimationUrl(level: RocketLevel): String = getOssService().getFullUrl("/activity/rocket/level${level.level}_rocket_launch_v3.mp4")

/**
 * Per-level launch-pod clip; the level-free pod clip is getRocketLaunchPodAnimationUrl.
 */
fun getRocketLaunchPodUrl(level: RocketLevel): String = getOssService().getFullUrl("/activity/rocket/level${level.level}_rocket_launch_pod_v3.mp4")
