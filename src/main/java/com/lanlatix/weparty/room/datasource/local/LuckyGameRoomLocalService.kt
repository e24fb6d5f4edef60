/*
 * Keeps lucky game room UI flags in the pref_lucky_game_room preferences file, with the current
 * uid string passed to the base class. isShowNewTag and clearNewTag map a LuckyGameType onto one
 * of the two new-tag flags. Any other game type reads as false, and clearing it does nothing.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule
import app.prefs.TypeDelegationPrefs

object LuckyGameRoomLocalService : TypeDelegationPrefs({
    AppUtil.getApp().getSharedPreferences("pref_lucky_game_room", Context.MODE_PRIVATE)
}, {
    ProfileModule.getCurrentUid().toString()
}) {

    // Defaults to true, so the tag shows until clearNewTag stores false.
    var showNewTagLuckyFruit by UserPrefKey("key_show_new_tag_lucky_fruit", true)
    var showNewTagLuckyPro by UserPrefKey("key_show_new_tag_lucky_pro", true)
    // Both tab-click flags default to false until written.
    var luckyGameRoomTabClick by UserPrefKey("key_lucky_game_room_tab_click", false)
    var luckyGameRoomSwitchTabClick by UserPrefKey("key_lucky_game_room_switch_tab_click", false)

    fun isShowNewTag(gameType: LuckyGameType): Boolean {
        return when(gameType) {
            LuckyGameType.LUCKY_FRUIT -> showNewTagLuckyFruit
            LuckyGameType.LUCKY_PRO -> showNewTagLuckyPro
            else -> false
        }
    }

    fun clearNewTag(gameType: LuckyGameType) {
        when(gameType) {
            LuckyGameType.LUCKY_FRUIT -> showNewTagLuckyFruit = false
            LuckyGameType.LUCKY_PRO -> showNewTagLuckyPro = false
            else -> {}
        }
    }
}
