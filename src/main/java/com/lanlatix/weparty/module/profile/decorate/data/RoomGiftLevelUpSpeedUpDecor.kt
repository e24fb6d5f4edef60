/*
 * Decoration pairing speedup info with a server timestamp; as a data class, its generated equals
 * covers both fields.
 */
package com.lanlatix.weparty.module.profile.decorate.data

/**
 * 房间内礼物升级速率提升
 *
 * @property speedupInfo 加速信息
 * @property serverTimeTs 服务器时间
 */
data class RoomGiftLevelUpSpeedUpDecor(
    val speedupInfo: RoomGiftLevelUpSpeedUp? = null,
    val serverTimeTs: Long = 0
) : DecorItem(DecorType.USER_ROOM_GIFT_LEVEL_UP_SPEEDUP) {

    override fun isContentSame(newItem: DecorItem): Boolean {
        val newDecor = newItem as? RoomGiftLevelUpSpeedUpDecor ?: return false
        val oldInfo = speedupInfo
        val oldServerTime = serverTimeTs
        val newInfo = newDecor.speedupInfo
        val newServerTime = newDecor.serverTimeTs
        // Null info on either side reports a change, even when both sides are null.
        if (oldInfo == null || newInfo == null) return false
        // Content counts as the same only when hasSamePadding holds and the server times match
        // exactly.
        if (!oldInfo.hasSamePadding(newInfo)) return false
        return oldServerTime == newServerTime
    }
}
