package com.lanlatix.weparty.module.gift.data

/**
 * A gift's kind, as the server's gift type code.
 */
enum class GiftType(val type: Int) {
    GOLD_COIN(0),
    FREE(1),
    LUCKY(2),
    TRICK(3),
    FLAG(4),
    EXCLUSIVE(5),
    ACTIVITY(6),
    FRUIT(7),
    CUSTOM(8),
    SVIP(9),
    ROOM_MEMBER(10),
}
