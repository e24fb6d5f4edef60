package com.lanlatix.weparty.module.gift.data

/**
 * The gift panel's pages; index is the page's stored id.
 */
enum class GiftPageType(val index: Int) {
    NORMAL(0),
    RECENTLY(1),
    CUSTOMIZE(2),
    EXCLUSIVE(3),
    TRICK(4),
    MEMBER(5),
    BACKPACK(6),
    ACTIVITY(7),
    VIP(8),
    SVIP(9),
    FLAG(10),
    FRUIT(11),
    LUCKY(12);

    companion object {
        /** Null for an index no page has. */
        fun fromType(index: Int?): GiftPageType? = entries.find { it.index == index }
    }
}
