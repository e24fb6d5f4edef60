/*
 * Each resource kind carries a lowercase resName string, and the six constants match the privilege
 * item kinds.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

enum class RoomMemberLevelResType(val resName: String) {
    LABEL("label"),
    MEDAL("medal"),
    CHAT_BUBBLE("chat_bubble"),
    ENTRY_BANNER("entry_banner"),
    PRANK_GIFT("prank_gift"),
    EXCLUSIVE_GIFT("exclusive_gift"),
}
