/*
 * Maps a couple level to colour resources, animation URLs and icon paths, and adds a couple-type
 * label and a GIF suffix check. The colour getters bucket levels the same way: 0 and 1 together, 2
 * to 5 each on their own, and 6 and above together. Negative levels fall back to the level 0/1
 * colour. The URL getters index lists from the data package starting at level 1 and return null
 * when the level is out of range.
 */
package app.couple.adapter

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.data.micParallelFemaleUrls
import com.lanlatix.weparty.couple.data.micParallelMaleUrls
import com.lanlatix.weparty.couple.data.micParallelUrls
import com.lanlatix.weparty.couple.data.CP_DEFAULT_URL_PREFIX
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender

/**
 * The level is inserted unchecked. Level 3 gives CP_DEFAULT_URL_PREFIX +
 * "headline/headline_send_gift_global_cp_3.tcmp4".
 */
fun getHeadlineGiftUrl(level:Int):String {
    return CP_DEFAULT_URL_PREFIX + "headline/headline_send_gift_global_cp_$level.tcmp4"
}

/**
 * A negative level matches no branch, so it keeps the initial value, which is the level 0/1
 * colour. For example, level 7 falls in the 6 and above range and gets color_FFFD3877.
 */
fun getCoupleLevelColor(level:Int): Int {
    var levelStrokeColor:Int = R.color.color_FFFD5C6D
    when (level) {
        0,1 -> levelStrokeColor = R.color.color_FFFD5C6D
        2 -> levelStrokeColor = R.color.color_FFB93BFF
        3 -> levelStrokeColor = R.color.color_FF7740FF
        4 -> levelStrokeColor = R.color.color_FFD935FC
        5 -> levelStrokeColor = R.color.color_FFFD53AD
        in (6..Int.MAX_VALUE) -> levelStrokeColor = R.color.color_FFFD3877
    }
    return levelStrokeColor
}

/**
 * Only a gender equal to Gender.MALE.gender picks the male list; any other value, unknown ones
 * included, picks the female list. Level 1 reads element 0. Level 0, a negative level or a level
 * past the end of the list returns null instead of throwing.
 */
fun getGenderHeadlineUrl(level:Int,gender:Int): String? {
    val headlineUrl = if(gender == Gender.MALE.gender){
        micParallelMaleUrls
    }else{
        micParallelFemaleUrls
    }
    return headlineUrl.getOrNull(level - 1)
}

/**
 * Uses the same level-minus-one lookup, so level 3 reads index 2, and any level outside the list
 * gives null.
 */
fun getCoupleLevelIconPath(level:Int): String? {
    return micParallelUrls.getOrNull(level - 1)
}

/**
 * Uses the same level buckets and negative-level fallback as getCoupleLevelColor, but returns the
 * text colour set.
 */
fun getCoupleLevelTextColor(level:Int): Int {
    var levelStrokeColor:Int = R.color.color_FFFFA3B1
    when (level) {
        0,1 -> levelStrokeColor = R.color.color_FFFFA3B1
        2 -> levelStrokeColor = R.color.color_D9F286FF
        3 -> levelStrokeColor = R.color.color_FFBE55F6
        4 -> levelStrokeColor = R.color.color_FFFF70C1
        5 -> levelStrokeColor = R.color.color_FFFF6AB2
        in (6..Int.MAX_VALUE) -> levelStrokeColor = R.color.color_FFFF5F6C
    }
    return levelStrokeColor
}

/**
 * Returns the translucent counterparts of the background colours, with the same buckets and
 * fallback.
 */
fun getCoupleLevelTranslucentColor(level:Int): Int {
    var levelStrokeColor:Int = R.color.color_40FFD9E1
    when (level) {
        0,1 -> levelStrokeColor = R.color.color_40FFD9E1
        2 -> levelStrokeColor = R.color.color_40F3D4FC
        3 -> levelStrokeColor = R.color.color_40E1C7FF
        4 -> levelStrokeColor = R.color.color_40FFC8EB
        5 -> levelStrokeColor = R.color.color_40FFD8E1
        in (6..Int.MAX_VALUE) -> levelStrokeColor = R.color.color_40FFDAE2
    }
    return levelStrokeColor
}

/**
 * Returns the stroke colour set, with the same buckets and fallback.
 */
fun getCoupleLevelStrokeColor(level:Int): Int {
    var levelStrokeColor:Int = R.color.color_FFFF7585
    when (level) {
        0,1 -> levelStrokeColor = R.color.color_FFFF7585
        2 -> levelStrokeColor = R.color.color_FFB84BFF
        3 -> levelStrokeColor = R.color.color_FF7955FF
        4 -> levelStrokeColor = R.color.color_FFE352FF
        5 -> levelStrokeColor = R.color.color_FFFF70C1
        in (6..Int.MAX_VALUE) -> levelStrokeColor = R.color.color_FFFF5991
    }
    return levelStrokeColor
}

/**
 * Written as a when expression, so the else branch covers negative levels and returns the same
 * colour as levels 0 and 1.
 */
fun getCoupleLevelBgColor(level:Int):Int {
    return when(level){
        0,1 -> R.color.color_FFFFD9E1
        2 -> R.color.color_FFF3D4FC
        3 -> R.color.color_FFE1C7FF
        4 -> R.color.color_FFFFC8EB
        5 -> R.color.color_FFFFD8E1
        in (6..Int.MAX_VALUE) -> R.color.color_FFFFDAE2
        else ->R.color.color_FFFFD9E1
    }
}

/**
 * This when has no else branch, so it must cover every CoupleType; adding a new type stops
 * compilation until a branch is added here.
 */
fun getCoupleTypeName(coupleType: CoupleType): String {
    return when (coupleType) {
        CoupleType.Couple -> ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_cp)
        CoupleType.Friend -> ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_friend)
    }
}

/**
 * The suffix check is case-sensitive, so "a.GIF" and a URL with a query string after ".gif" both
 * return false.
 */
fun String.isGifUrl() : Boolean {
    return this.endsWith(".gif")
}
