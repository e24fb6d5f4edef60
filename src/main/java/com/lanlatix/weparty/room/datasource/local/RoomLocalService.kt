/*
 * Keeps room flags, tip counters and the free gift record in the private pref_room
 * SharedPreferences through delegated properties. The base class also gets a lambda that returns
 * the current uid as a string. The two free gift helpers share curFreeGiftStatus, stored as
 * "date,gameId", and only the latest record is kept.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.SharedPrefBase
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtil
import com.lanlatix.weparty.profile.ProfileProvider

// SP服务
object RoomLocalService : SharedPrefBase(
    {
        AppUtil.appContext.getSharedPreferences("pref_room", Context.MODE_PRIVATE)
    },
    {
        "${ProfileProvider.getUid()}".toString()
    }
) {

    var myRoomInfo: String by PrefProperty("key_my_room_info", "")
    var clickMicMode: Boolean by PrefProperty("key_click_mic_mode", false)
    var hasClickNewUserMicGift: Boolean by PrefProperty("key_has_click_new_user_mic_gift", false)
    var clickWelcomeMsgDot: Boolean by PrefProperty("key_click_welcome_msg_dot", false)
    var clickSensitiveWordDot: Boolean by PrefProperty("key_click_sensitive_word_dot", false)
    var curFreeGiftStatus: String by PrefProperty("cur_free_gift_status", "")
    var recordAudioPermissionTipCount: Int by PrefProperty("key_record_audio_permission_tip_count", 0)
    var bluetoothConnectPermissionTipCount: Int by PrefProperty("key_bluetooth_connect_permission_tip_count", 0)
    var shouldShowInvitedBellGuideDialog: Boolean by PrefEntry("shouldShowInvitedBellGuideDialog", true)
    var showLudoNew: Boolean by PrefProperty("key_show_ludo_new", true)
    var showFishingNew: Boolean by PrefProperty("key_show_fishing_new", true)
    var showPyramidSlotsNew: Boolean by PrefProperty("key_show_pyramid_slots_new", true)
    // This stored gameId is separate from the gameId parameter of the helpers below, and neither
    // helper reads it.
    var gameId: Long by PrefProperty("gameId", 0L)
    var showRoomSettingNew: Boolean by PrefProperty("key_show_room_setting_new", true)


    /**
     * 当天是否已经领过了对应gameId的免费礼物了
     *
     * @param gameId 游戏ID
     * @return 如果当天已经领取过返回 true，否则返回 false
     */
    fun isGameRecordedToday(gameId: Long): Boolean {
        curFreeGiftStatus.let { status ->
            // 如果当前存储为空，表明今天或之前从未记录过任何免费礼物领取记录
            if (status.isEmpty()) return false
            // Only the first two comma-separated parts are read. A value with no comma has no
            // second part, which gives null and so false.
            val parts = status.split(",")
            // parts[0] 应该是日期，parts[1] 应该是 gameId
            val recordDate = parts.getOrNull(0)
            // This uses the same TimeUtil.formatDate call as saveFreeGiftRecord, so the two
            // strings match only when both calls fall on the same formatted date.
            val todayStr = TimeUtil.formatDate(System.currentTimeMillis())
            // 如果记录的日期与当前日期一致且记录的 gameId 与参数 gameId 相同，则返回 true
            return !recordDate.isNullOrEmpty() && recordDate == todayStr &&
                    parts.getOrNull(1)?.toLongOrNull() == gameId
        }
    }

    /**
     * 记录当天已经领取了对应gameId的免费礼物
     *
     * @param gameId 游戏ID
     */
    fun saveFreeGiftRecord(gameId: Long) {
        val currentDateStr = TimeUtil.formatDate(System.currentTimeMillis())
        // Overwrites any earlier record. After saving game 7 today, isGameRecordedToday(7) is true
        // and any other id is false, and saving a second game replaces the first.
        curFreeGiftStatus = "$currentDateStr,$gameId"
    }

}
