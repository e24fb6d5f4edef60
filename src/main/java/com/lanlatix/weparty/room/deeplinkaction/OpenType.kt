/*
 * Pairs each open type constant with its fixed string value.
 */
package com.lanlatix.weparty.room.deeplinkaction

enum class OpenType(val value: String) {
    DIALOG("dialog"), LUCK_GAME("luckGame");
}
