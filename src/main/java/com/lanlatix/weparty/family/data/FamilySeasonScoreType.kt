package com.lanlatix.weparty.family.data

enum class FamilySeasonScoreType(val type: Int) {
    UNKNOWN(0),
    SEND_GIFT(1),
    RECEIVE_GIFT(2),
    ACTIVITY(3),
    OTHER(4);

    companion object {
        fun fromType(type: Int): FamilySeasonScoreType {
            // Codes with no matching entry fall back to UNKNOWN instead of throwing.
            return FamilySeasonScoreType.values().firstOrNull { it.type == type } ?: UNKNOWN
        }

        /** fromType under the name the season star cards use. */
        fun fromValue(type: Int): FamilySeasonScoreType = fromType(type)

        /** The room star's kind: the family's room activity. */
        val ROOM: FamilySeasonScoreType get() = ACTIVITY
    }
}
