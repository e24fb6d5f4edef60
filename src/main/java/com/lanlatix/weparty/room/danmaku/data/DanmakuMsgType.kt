/*
 * Names danmaku message kinds by their integer type code; only one kind is defined.
 */
package com.lanlatix.weparty.room.danmaku.data

enum class DanmakuMsgType(
    val type: Int
) {
    WORLD_BROADCAST(1), // 世界弹幕
}
