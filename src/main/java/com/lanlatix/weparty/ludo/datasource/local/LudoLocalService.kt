/*
 * Keeps the Ludo lobby's last choices in one SharedPreferences file: bet coins, game mode, magic
 * mode and player count. Each key embeds the game type's `type`, so every game type keeps its own
 * values. Getters return a fallback when nothing is stored yet. Setters write the enum's raw
 * `mode` or `count` int, and the getters hand back that int rather than the enum.
 */
package com.lanlatix.weparty.ludo.datasource.local

import android.content.Context
import androidx.core.content.edit
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount

/**
 * LUDO数据本地存储服务
 */
object LudoLocalService : TypeDelegationPrefs(
    {
        /**
         * Built inside a lambda, so the app context is only looked up when the base class invokes
         * it.
         */
        AppUtil.getAppContext().getSharedPreferences("pref_ludo", Context.MODE_PRIVATE)
    },
    {
        // Yields the current account uid as a string, read anew each time the lambda runs.
        AccountModule.instance.getUid().toString()
    }
) {

    // 下注金币
    fun getBetCoins(ludoGameType: LudoGameType) = prefsProvider().getString("key_game_type_${ludoGameType.type}_bet_coins", "") ?: ""

    /**
     * 获取指定游戏模式的下注金币
     */
    fun getModeBetCoins(ludoGameType: LudoGameType, gameMode: LudoGameMode): Int {
        // With type 1 and mode 2, the key becomes "key_game_type_1_mode_2_bet_coins". An unset key
        // gives 0.
        return prefsProvider().getInt("key_game_type_${ludoGameType.type}_mode_${gameMode.mode}_bet_coins", 0)
    }

    /**
     * 获取上次选择的模式（默认为QUICK）
     */
    fun getLastGameMode(ludoGameType: LudoGameType): Int {
        // Until setLastGameMode runs for this type, this returns QUICK's mode value.
        return prefsProvider().getInt("key_game_type_${ludoGameType.type}_last_game_mode", LudoGameMode.QUICK.mode)
    }

    /**
     * 获取上次选择的魔法模式（默认为POWER）
     */
    fun getLastMagicMode(ludoGameType: LudoGameType): Int {
        return prefsProvider().getInt("key_game_type_${ludoGameType.type}_last_magic_mode", LudoMagicMode.POWER.mode)
    }

    /**
     * 获取上次选择的人数（默认为PLAYER_2）
     */
    fun getLastPlayerCount(ludoGameType: LudoGameType): Int {
        return prefsProvider().getInt("key_game_type_${ludoGameType.type}_last_player_count", LudoPlayerCount.PLAYER_2.count)
    }

    /**
     * 设置下注金币
     */
    fun setBetCoins(ludoGameType: LudoGameType, betCoins: String) {
        // Core-ktx `edit` with default arguments applies the change asynchronously, yet in-memory
        // reads straight after already see the new value.
        prefsProvider().edit {
            putString("key_game_type_${ludoGameType.type}_bet_coins", betCoins)
        }
    }

    /**
     * 设置指定游戏模式的下注金币
     */
    fun setModeBetCoins(ludoGameType: LudoGameType, gameMode: LudoGameMode, betCoins: Int) {
        prefsProvider().edit {
            putInt("key_game_type_${ludoGameType.type}_mode_${gameMode.mode}_bet_coins", betCoins)
        }
    }

    /**
     * 设置上次选择的模式
     */
    fun setLastGameMode(ludoGameType: LudoGameType, gameMode: LudoGameMode) {
        prefsProvider().edit {
            putInt("key_game_type_${ludoGameType.type}_last_game_mode", gameMode.mode)
        }
    }

    /**
     * 设置上次选择的魔法模式
     */
    fun setLastMagicMode(ludoGameType: LudoGameType, magicMode: LudoMagicMode) {
        prefsProvider().edit {
            putInt("key_game_type_${ludoGameType.type}_last_magic_mode", magicMode.mode)
        }
    }

    /**
     * 设置上次选择的人数
     */
    fun setLastPlayerCount(ludoGameType: LudoGameType, playerCount: LudoPlayerCount) {
        prefsProvider().edit {
            putInt("key_game_type_${ludoGameType.type}_last_player_count", playerCount.count)
        }
    }

    // 是否可显示新用户任务
    val newUserTaskStore = UserPrefKey("key_showed_new_user_task", true)
    // Reads and writes go through newUserTaskStore, which was declared with true as its default.
    var canShowNewUserTask : Boolean by newUserTaskStore


}
