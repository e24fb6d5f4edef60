package com.lanlatix.weparty.module.anchor.data

/**
 * The kinds of anchor message the app handles, as the server's message type.
 */
enum class AnchorMessageType(val type: Int) {
    SUPER_GIFT_ENERGY_BOX(1),
    MESSAGE_BECOME_SUPER_SUPPORTER(2);

    companion object {
        /** Null for a type the app does not handle. */
        fun fromValue(type: Int?): AnchorMessageType? = entries.find { it.type == type }
    }
}
