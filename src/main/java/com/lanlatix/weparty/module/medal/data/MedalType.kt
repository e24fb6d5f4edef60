package com.lanlatix.weparty.module.medal.data

/**
 * The medal list's tabs, in tab order: achievement (other), activity, gift medals.
 */
enum class MedalType(val type: Int) {
    OTHER(1),
    ACTIVITY(2),
    GIFT(3);

    companion object {
        /** An unknown value counts as an achievement medal. */
        fun fromValue(type: Int): MedalType = values().firstOrNull { it.type == type } ?: OTHER
    }
}
