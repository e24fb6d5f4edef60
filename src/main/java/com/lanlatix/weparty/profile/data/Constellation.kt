/*
 * Maps the twelve zodiac signs to fixed numeric ids and to display names read from string
 * resources.
 */
package com.lanlatix.weparty.profile.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.profile.R

/**
 * Ids run 1 to 12 from Aquarius, so they differ from ordinal: Aquarius has ordinal 0 but id 1.
 */
enum class Constellation(val id: Int) {
    Aquarius(1), // 水瓶座
    Pisces(2), // 双鱼座
    Aries(3), // 白羊座
    Taurus(4), // 金牛座
    Gemini(5), // 双子座
    Cancer(6), // 巨蟹座
    Leo(7), // 狮子座
    Virgo(8), // 处女座
    Libra(9), // 天平座
    Scorpio(10), // 天蝎座
    Sagittarius(11), // 射手座
    Capricorn(12); // 摩羯座

    /**
     * Resolves the string resource on every call rather than caching it; the when covers every
     * constant, so it needs no else branch.
     */
    fun getDisplayName(): String {
        return when (this) {
            Aquarius -> ResourceUtil.getString(R.string.profile_aquarius)
            Pisces -> ResourceUtil.getString(R.string.profile_pisces)
            Aries -> ResourceUtil.getString(R.string.profile_aries)
            Taurus -> ResourceUtil.getString(R.string.profile_taurus)
            Gemini -> ResourceUtil.getString(R.string.profile_gemini)
            Cancer -> ResourceUtil.getString(R.string.profile_cancer)
            Leo -> ResourceUtil.getString(R.string.profile_leo)
            Virgo -> ResourceUtil.getString(R.string.profile_virgo)
            Libra -> ResourceUtil.getString(R.string.profile_libra)
            Scorpio -> ResourceUtil.getString(R.string.profile_scorpio)
            Sagittarius -> ResourceUtil.getString(R.string.profile_sagittarius)
            Capricorn -> ResourceUtil.getString(R.string.profile_capricorn)
        }
    }

    companion object {
        /**
         * Linear scan over the constants: fromId(3) gives Aries, while null or an id outside 1..12
         * gives null.
         */
        fun fromId(id: Int?): Constellation? {
            return values().find { it.id == id }
        }
    }
}
