package com.lanlatix.weparty.module.message.data

/**
 * Subtypes of a CP message (message type 7), as the server's subtype code.
 */
enum class CPMessageSubType(val value: Int) {
    MARRIAGE_PROPOSAL(1),
    WEDDING_INVITATION(2),
    CP_PARTY_PROPOSAL(3),
    CP_PARTY_INVITATION(4);

    companion object {
        /** Null for a code no subtype has. */
        fun fromValue(value: Int?): CPMessageSubType? = entries.find { it.value == value }
    }
}
