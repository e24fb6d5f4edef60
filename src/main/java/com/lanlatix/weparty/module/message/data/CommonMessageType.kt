package com.lanlatix.weparty.module.message.data

/**
 * Kinds of common (system) messages, as the messageType of im/commonMessage.
 */
enum class CommonMessageType(val type: Int) {
    GiftNotice(1);

    companion object {
        /** Null for a type no kind has. */
        fun fromValue(type: Int?): CommonMessageType? = entries.find { it.type == type }
    }
}
