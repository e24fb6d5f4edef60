/*
 * Gates gift sending on two thresholds carried by the gift: the room's level and the sender's
 * member level in that room. isLevelSatisfied fetches the current levels through the lambda only
 * when the gift sets a threshold. On failure it calls showLevelTips for the toast and returns
 * false. The room level is always checked, while being on the mic skips the member level check.
 */
package app.gift.level

import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.RoomModule
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

/**
 * 检查发送礼物的等级是否满足条件，如果不满足，则弹出toast
 * 以下任意等级不满足提示，则不发送
 * 1. 房间等级
 * 2. 用户在房间内的等级 （如果在麦上，忽略该等级）
 */
object GiftLevelChecker {

    /**
     * 检查等级是否满足条件
     */
    fun isLevelSatisfied(
        info: GiftInfo?,
        getCurrLevel: () -> Pair<Int, Int>
    ): Boolean {
        // 礼物信息为空，说明礼物无限制
        if (info == null) return true
        // Zero or negative thresholds mean no restriction, and the lambda is never invoked in that
        // case.
        if (info.roomLevel <= 0 && info.roomMemberLevel <= 0) return true
        val (roomLevel, roomMemberLevel) = getCurrLevel.invoke()
        // Example: gift roomLevel 5 with current room level 3 shows the tip and returns false,
        // even if the member level would pass.
        if (roomLevel < info.roomLevel) {
            showLevelTips(info)
            return false
        }
        // 在麦上，就不判断房间成员等级了
        if (RoomModule.isSelfOnMic()) return true
        // Equality passes: required 10 with current 10 returns true.
        if (roomMemberLevel >= info.roomMemberLevel) return true
        showLevelTips(info)
        return false
    }

    /**
     * 弹出等级不足的Toast提示
     */
    fun showLevelTips(info: GiftInfo) {
        // The message depends on which thresholds the gift sets, not on which check failed, so a
        // gift with both set always gets the combined text. If neither is above zero, no toast is
        // shown.
        if (info.roomLevel > 0 && info.roomMemberLevel > 0) {
            // 房间等级和房间成员等级都不满足
            ToastHelper.showToast(
                ResourceUtil.getString(
                    R.string.gift_room_and_member_level_required_tips,
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level, info.roomLevel),
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level, info.roomMemberLevel)
                )
            )
        } else if (info.roomLevel > 0) {
            // 房间等级不满足
            ToastHelper.showToast(
                ResourceUtil.getString(
                    R.string.gift_room_level_required_tips,
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level, info.roomLevel)
                )
            )
        } else if (info.roomMemberLevel > 0) {
            // 房间成员等级不满足
            ToastHelper.showToast(
                ResourceUtil.getString(
                    R.string.gift_room_member_level_required_tips,
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level, info.roomMemberLevel)
                )
            )
        }
    }


}
