package com.lanlatix.weparty.module.pk.data

/**
 * 团战PK队伍: the side of a room PK a seat belongs to, and the side a PK's result names as the
 * winner (Neither: no side, or a draw).
 */
enum class PKTeam(val value: Int) {
    Neither(0),
    Red(1),
    Blue(2);

    companion object {
        /** Unknown or missing values give null. */
        fun fromValue(value: Int?): PKTeam? = entries.firstOrNull { it.value == value }
    }
}
