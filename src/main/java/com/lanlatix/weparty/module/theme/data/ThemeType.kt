package com.lanlatix.weparty.module.theme.data

/**
 * The kind of a room theme (ThemeInfo.type): free for every owner, won in an activity, bought, or
 * given with a room decoration. A theme the owner uploads is of none of these kinds.
 */
enum class ThemeType(val type: Int) {
    FREE(1),
    ACTIVITY(2),
    PAY(3),
    DECORATION(4);
}
