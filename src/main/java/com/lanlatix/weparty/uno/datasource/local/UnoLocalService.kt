/*
 * Stores UNO game settings and counters in the private "pref_uno" SharedPreferences. Each
 * delegated property is backed by a PrefKey or UserPrefKey with its own default. The methods below
 * read and write per-game-type values directly through prefsProvider. Their keys contain only the
 * game type and mode, not the uid. Each getter must build the same key string as its matching
 * saver, or saved values will never be read back.
 */
package com.lanlatix.weparty.uno.datasource.local

import android.content.Context
import app.prefs.TypeDelegationPrefs
import app.prefs.TypeDelegationPrefs.PrefKey
import app.prefs.TypeDelegationPrefs.UserPrefKey
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoMagicMode
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount

/**
 * The prefs lambda fetches SharedPreferences from the app context, and userKeyProvider hands the
 * base class the current account's uid as a string for the UserPrefKey entries.
 */
object UnoLocalService: TypeDelegationPrefs(prefs = {
    AppUtil.getAppContext().getSharedPreferences("pref_uno", Context.MODE_PRIVATE)
}, userKeyProvider = { AccountModule.instance.getUid().toString() }) {

    private val localGameRecordsPref = PrefKey("key_local_game_records", "")
    var localGameRecords by localGameRecordsPref

    private val recordAudioPermissionTipCountPref = UserPrefKey("key_record_audio_permission_tip_count", 0)
    var recordAudioPermissionTipCount by recordAudioPermissionTipCountPref

    private val bluetoothConnectPermissionTipCountPref = UserPrefKey("key_bluetooth_connect_permission_tip_count", 0)
    var bluetoothConnectPermissionTipCount by bluetoothConnectPermissionTipCountPref

    private val canShowNewUserTaskPref = UserPrefKey("key_showed_new_user_task", true)
    var canShowNewUserTask by canShowNewUserTaskPref


    fun getBetCoins(gameType: UnoGameType): String {
        // An unset key yields the "" default, and orEmpty keeps the result non-null.
        return prefsProvider.invoke().getString("key_game_type_${gameType.type}_bet_coins", "")
            .orEmpty()
    }

    // With no saved value, this falls back to UnoGameMode.CLASSIC.mode.
    fun getLastGameMode(gameType: UnoGameType): Int {
        return prefsProvider.invoke().getInt(
            "key_game_type_${gameType.type}_last_game_mode",
            UnoGameMode.CLASSIC.mode
        )
    }

    // The key nests mode under type, so for example type 2 and mode 1 read
    // "key_game_type_2_mode_1_bet_coins". This defaults to 0 when nothing was saved.
    fun getBetCoinsByMode(gameType: UnoGameType, gameMode: UnoGameMode): Int {
        return prefsProvider.invoke().getInt(
            "key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins",
            0
        )
    }


    fun getLastMagicMode(gameType: UnoGameType): Int {
        return prefsProvider.invoke().getInt(
            "key_game_type_${gameType.type}_last_magic_mode",
            UnoMagicMode.CLOSE.mode
        )
    }

    fun getLastPlayerCount(gameType: UnoGameType): Int {
        return prefsProvider.invoke().getInt(
            "key_game_type_${gameType.type}_last_player_count",
            UnoPlayerCount.PLAYER_4.count
        )
    }


    fun saveBetCoinsByMode(gameType: UnoGameType, gameMode: UnoGameMode, betCoins: Int) {
        // The inner apply is Kotlin's scope function for the editor, while the outer apply is
        // Editor.apply, which commits the change asynchronously.
        prefsProvider.invoke().edit().apply {
            putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins)
        }.apply()
    }

    fun saveBetCoins(gameType: UnoGameType, betCoins: String) {
        prefsProvider.invoke().edit().apply {
            putString("key_game_type_${gameType.type}_bet_coins", betCoins)
        }.apply()
    }

    fun saveLastGameMode(gameType: UnoGameType, gameMode: UnoGameMode) {
        prefsProvider.invoke().edit().apply {
            putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode)
        }.apply()
    }


    fun saveLastPlayerCount(gameType: UnoGameType, playerCount: UnoPlayerCount) {
        prefsProvider.invoke().edit().apply {
            putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count)
        }.apply()
    }

}
