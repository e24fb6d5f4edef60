package com.lanlatix.weparty.module.profile.data

/**
 * SVIP levels; NONE is a user without SVIP.
 */
enum class SVIPLevel(val level: Int) {
    NONE(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10);

    val type: Int get() = level

    companion object {
        /** The highest level not above [level]. */
        fun fromLevel(level: Int): SVIPLevel = entries.lastOrNull { it.level <= level } ?: NONE

        fun isAtLeast(min: SVIPLevel, level: Int): Boolean = level >= min.level
    }
}
