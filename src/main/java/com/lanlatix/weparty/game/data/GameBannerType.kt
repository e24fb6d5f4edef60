/*
 * Lists the game banner slots, each paired with its string key.
 */
package com.lanlatix.weparty.game.data

enum class GameBannerType(val type: String) {
    // 直播间列表顶部活动插件
    ROOM_LIST_TOP_BANNER("ROOM_LIST_TOP_BANNER")
}
