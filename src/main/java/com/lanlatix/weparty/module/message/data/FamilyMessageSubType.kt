package com.lanlatix.weparty.module.message.data

/**
 * Subtypes of a family message (message type 8), as the server's subtype code.
 */
enum class FamilyMessageSubType(val value: Int) {
    MESSAGE_INVIRE_FAMILY(1);

    companion object {
        /** Null for a code no subtype has. */
        fun fromValue(value: Int?): FamilyMessageSubType? = entries.find { it.value == value }
    }
}
