/*
 * Keeps room-screen flags, counters and cached values as delegated preference properties on one
 * object, built on TypeDelegationPrefs with "pref_room" and the current profile uid as its two
 * lambdas. Most members are plain get/set delegates over UserPrefKey or PrefKey entries. The
 * free-gift reward state is packed into one "date,number" string: saveRoomNewUserRewardToday
 * writes it and hasRewardedToday parses it. The lucky-game "new" badges skip the delegates and
 * read and write prefsProvider() directly, using keys built from the enum name.
 */
package com.lanlatix.weparty.module.room.datasource.local

import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule

object RoomLocalService : TypeDelegationPrefs({ "pref_room" }, { ProfileModule.getCurrentUid().toString() }) {
    private val myRoomInfoPref = UserPrefKey<String>("key_my_room_info", "")
    var myRoomInfo by myRoomInfoPref

    private val clickMicModePref = UserPrefKey<Boolean>("key_click_mic_mode", defaultValue = false)
    var clickMicMode by clickMicModePref

    private val hasClickNewUserMicGiftPref = UserPrefKey<Boolean>("key_has_click_new_user_mic_gift", defaultValue = false)
    var hasClickNewUserMicGift by hasClickNewUserMicGiftPref

    private val clickWelcomeMsgDotPref = UserPrefKey<Boolean>("key_click_welcome_msg_dot", defaultValue = false)
    var clickWelcomeMsgDot by clickWelcomeMsgDotPref

    private val showRoomNewUserRewardPref = UserPrefKey<Boolean>("key_show_room_new_user_reward", defaultValue = false)
    var showRoomNewUserReward by showRoomNewUserRewardPref

    private val roomNewUserRewardCoinPref = UserPrefKey<Long>("key_room_new_user_reward_coin", defaultValue = 0L)
    var roomNewUserRewardCoin: Long by roomNewUserRewardCoinPref

    private val clickSensitiveWordDotPref = UserPrefKey<Boolean>("key_click_sensitive_word_dot", defaultValue = false)
    var clickSensitiveWordDot by clickSensitiveWordDotPref

    // The H5 game's id that BSWebView hands its JS bridge.
    private val gameIdPref = PrefKey<Long>("gameId", 0L)
    var gameId: Long by gameIdPref

    //记录的日期是否为今天且记录的数值等于number
    fun hasRewardedToday(number: Long): Boolean {
        if (curFreeGiftStatus.isEmpty()) {
            return false
        }
        // Example: a stored value of <today>,30 checked with number 30 returns true. The same
        // value saved on an earlier day, or checked with 25, returns false.
        val parts = curFreeGiftStatus.split(",")
        val date = parts.getOrNull(0)
        val snapshot = parts.getOrNull(1)
        // A value without a comma leaves the second part null, so the method returns false rather
        // than failing.
        if (date.isNullOrEmpty() || snapshot.isNullOrEmpty()) return false
        val todayStr = DateUtils2.formatDotDate(System.currentTimeMillis())
        // A non-numeric part becomes null, which never equals number, so the result is false.
        val savedNumber = snapshot.toLongOrNull()
        return date == todayStr && savedNumber == number
    }

    fun saveRoomNewUserRewardToday(snapshot: Long) {
        val todayStr = DateUtils2.formatDotDate(System.currentTimeMillis())
        // Replaces any earlier record, so only the latest date and number pair is kept.
        curFreeGiftStatus = "$todayStr,${snapshot.toString()}"
    }

    private val curFreeGiftStatusPref = UserPrefKey<String>("cur_free_gift_status", "")//格式：日期,数值
    // Starts empty, so hasRewardedToday returns false until the first save.
    private var curFreeGiftStatus by curFreeGiftStatusPref


    private val recordAudioPermissionTipCountPref = UserPrefKey<Int>("key_record_audio_permission_tip_count", 0)
    var recordAudioPermissionTipCount by recordAudioPermissionTipCountPref

    private val bluetoothConnectPermissionTipCountPref = UserPrefKey<Int>("key_bluetooth_connect_permission_tip_count", 0)
    var bluetoothConnectPermissionTipCount by bluetoothConnectPermissionTipCountPref

    fun isLuckyGameNew(luckGameType: LuckyGameType): Boolean {
        // The key comes from the enum constant's name, so renaming a constant orphans the old key
        // and the badge returns to the default.
        val key = "key_show_${luckGameType.name.lowercase()}_new"
        // Defaults to true, so each game type counts as new until setLuckyGameNew stores false for
        // it.
        return prefsProvider().getBoolean(key, true)
    }

    fun setLuckyGameNew(luckGameType: LuckyGameType, isNew: Boolean) {
        val key = "key_show_${luckGameType.name.lowercase()}_new"
        // The same key format as isLuckyGameNew must be kept, or the two methods stop matching.
        prefsProvider().edit().apply { putBoolean(key, isNew) }.apply()
    }
    
    var shouldShowInvitedBellGuideDialog by PrefKey<Boolean>("shouldShowInvitedBellGuideDialog", true)

    private val showRoomSoundEffectNewPref = UserPrefKey<Boolean>("key_show_room_sound_effect_new", true)
    var showRoomSoundEffectNew by showRoomSoundEffectNewPref

    private val shareSystemGuideDialogPref = UserPrefKey<Boolean>("key_share_system_volume_guide_dialog", true)
    var shareSystemGuideDialog by shareSystemGuideDialogPref

    private val clickedRoomWeddingPrivilegePref = PrefKey<Boolean>("key_clicked_room_wedding_privilege", false)
    var clickedRoomWeddingPrivilege by clickedRoomWeddingPrivilegePref

}
