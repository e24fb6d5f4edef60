package com.lanlatix.weparty.module.anchor.data

/**
 * What a broadcast's or a message's button does when tapped (its actionType).
 */
enum class AnchorMsgBtnAction(val value: Int) {
    // Opens the button's deeplink
    Deeplink(1);

    companion object {
        /** Null for an action the app does not know. */
        fun fromValue(value: Int?): AnchorMsgBtnAction? = entries.find { it.value == value }
    }
}
