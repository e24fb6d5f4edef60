package com.lanlatix.weparty.module.gift.data

/**
 * What the gift panel does when it opens (its "extra_action" argument): start on the normal page
 * with the time-limited gift, or on the fruit tab.
 */
enum class GiftPageAction(val action: Int) {
    SHOW_TIME_LIMITED_GIFT(1),
    SHOW_FRUIT_TAB(2);

    companion object {
        /** Null for no action (0) or an unknown one. */
        fun fromValue(action: Int?): GiftPageAction? = entries.find { it.action == action }
    }
}
