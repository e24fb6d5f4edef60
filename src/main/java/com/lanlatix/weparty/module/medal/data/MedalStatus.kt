package com.lanlatix.weparty.module.medal.data

/**
 * The user's state of a medal, as the medal APIs send and filter it.
 */
enum class MedalStatus(val status: Int) {
    NOT_OBTAIN(0),
    OWN(1),
    EQUIPPED(2);

    companion object {
        /** An unknown value counts as not obtained. */
        fun fromValue(status: Int): MedalStatus = values().firstOrNull { it.status == status } ?: NOT_OBTAIN
    }
}
