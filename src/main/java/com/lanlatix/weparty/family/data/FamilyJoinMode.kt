/*
 * Maps the server's integer join mode to an enum; unknown codes fall back to FREE_JOIN, so
 * fromMode(5) gives FREE_JOIN.
 */
package com.lanlatix.weparty.family.data

enum class FamilyJoinMode(val mode: Int) {
    FREE_JOIN(0),
    OWNER_REVIEW_JOIN(1);

    companion object {
        fun fromMode(mode: Int): FamilyJoinMode = FamilyJoinMode.values().firstOrNull { it.mode == mode } ?: FREE_JOIN
    }
}
