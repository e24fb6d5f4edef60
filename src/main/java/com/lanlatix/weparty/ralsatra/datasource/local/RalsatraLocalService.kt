/*
 * Stores Ralsatra game preferences and tip counters in the private "pref_ralsatra" shared
 * preferences. Per-game values use keys built from the game type's numeric type, and per-mode bet
 * coins also use the mode's number, so each combination keeps its own entry. Getters fall back to
 * fixed defaults, and setters write through the core-ktx edit block.
 */
package com.lanlatix.weparty.ralsatra.datasource.local

import android.content.Context
import androidx.core.content.edit
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraMagicMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount

/**
 * The first lambda supplies the preferences file, and the second passes the current account uid as
 * a string to the base class.
 */
internal object RalsatraLocalService : TypeDelegationPrefs({
    AppUtil.getAppContext().getSharedPreferences("pref_ralsatra", Context.MODE_PRIVATE)
}, {
    AccountModule.getUid().toString()
}) {

    // Declared with PrefKey, unlike the UserPrefKey fields below, and defaults to an empty string.
    var localGameRecords by PrefKey("key_local_game_records", "")

    var recordAudioPermissionTipCount by UserPrefKey("key_record_audio_permission_tip_count", 0)

    var bluetoothConnectPermissionTipCount by UserPrefKey("key_bluetooth_connect_permission_tip_count", 0)

    var canShowNewUserTask by UserPrefKey("key_showed_new_user_task", true)

    // The elvis operator turns a null stored value into an empty string.
    fun getBetCoins(gameType: RalsatraGameType) = prefsProvider().getString("key_game_type_${gameType.type}_bet_coins", "") ?: ""

    fun getLastGameMode(gameType: RalsatraGameType) = prefsProvider().getInt("key_game_type_${gameType.type}_last_game_mode", RalsatraGameMode.CLASSIC.mode)

    // For game type 3 and mode 1 the key is "key_game_type_3_mode_1_bet_coins", and a missing key
    // reads as 0.
    fun getModeBetCoins(gameType: RalsatraGameType, gameMode: RalsatraGameMode) = prefsProvider().getInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", 0)

    fun getLastMagicMode(gameType: RalsatraGameType) = prefsProvider().getInt("key_game_type_${gameType.type}_last_magic_mode", RalsatraMagicMode.CLOSE.mode)

    fun getLastPlayerCount(gameType: RalsatraGameType) = prefsProvider().getInt("key_game_type_${gameType.type}_last_player_count", RalsatraPlayerCount.PLAYER_2.count)

    // The edit block applies the change without waiting for the disk write.
    fun setModeBetCoins(gameType: RalsatraGameType, gameMode: RalsatraGameMode, coins: Int) {
        prefsProvider().edit {
            putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", coins)
        }
    }

    // This key holds a String, separate from the per-mode Int keys, so it is read back only
    // through getBetCoins.
    fun setBetCoins(gameType: RalsatraGameType, betCoins: String) {
        prefsProvider().edit {
            putString("key_game_type_${gameType.type}_bet_coins", betCoins)
        }
    }

    fun setLastGameMode(gameType: RalsatraGameType, gameMode: RalsatraGameMode) {
        prefsProvider().edit {
            putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode)
        }
    }

    fun setLastPlayerCount(gameType: RalsatraGameType, playerCount: RalsatraPlayerCount) {
        prefsProvider().edit {
            putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count)
        }
    }

    fun setLastMagicMode(gameType: RalsatraGameType, magicMode: RalsatraMagicMode) {
        prefsProvider().edit {
            putInt("key_game_type_${gameType.type}_last_magic_mode", magicMode.mode)
        }
    }
}
