/*
 * Copies the room id from the activity's intent into RedPacketHistoryActivity.roomId, whether it
 * was passed as a Long or as a numeric String.
 */
package com.lanlatix.weparty.game.redpacket.history

import com.lanlatix.frame.router.ArgumentBinder

/**
 * RedPacketHistoryActivity 实现的解析绑定器
 */
class RedPacketHistoryActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // A Long extra wins; otherwise a String such as "42" gives 42, and a missing or
        // non-numeric value or a null intent keeps the current roomId.
        with(target as RedPacketHistoryActivity) {
            // 房间 id 可能以字符串形式传入，先解析字符串作为默认值
            roomId = intent?.getLongExtra("extra_room_id", intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: roomId) ?: roomId
        }
    }
}
