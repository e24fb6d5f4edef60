package com.lanlatix.weparty.zalvovo.viewmodel

import androidx.lifecycle.LiveData
import app.zalvovo.bridge.CocosViewData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import app.common.data.Result2

/**
 * Extended interface for game settings
 */
interface GameSettingsHost<GameType, GameMode, MagicMode, PlayerCount> : ZalvoVoLiveDataProvider {
    // Data requirements
    val gameTypesLiveData: PendingLiveData<CocosViewData>
    /**
     * Game types and magic modes are delivered as CocosViewData, while the game mode is delivered
     * as the typed GameMode.
     */
    val magicModesLiveData: PendingLiveData<CocosViewData>
    val gameModeLiveData: PendingLiveData<GameMode>


    fun getGameType() : GameType

    fun setGameType(gameTypes: GameType)

    fun getGameMode() : GameMode

    fun setGameMode(gameMode: GameMode)

    fun getPlayerCountOptions(): List<Int>

    fun setPlayerCount(playerCount: PlayerCount)

    /**
     * Sets mode and count together; the count here is a plain Int, not the PlayerCount type that
     * setPlayerCount takes.
     */
    fun setGameModeAndCount(gameMode: GameMode, playerCount: Int)

    fun getMagicMode() : MagicMode

    fun setMagicMode(magicMode: MagicMode)

    /**
     * Get the current room capacity of the game
     */
    val roomCapacity: Int

    // 获取游戏仪表盘信息的方法
    fun getGameDashBoard(id: Long): LiveData<Result2<CocosViewData>>

    /**
     * Build room title from player count
     * 
     * @param currentCount Current player count
     * @param minPlayerCount Minimum player count (optional)
     * @param maxPlayerCount Maximum player count (optional)
     * @return Room title string
     */
    fun buildRoomTitle(
        currentCount: Int,
        minPlayerCount: Int?,
        maxPlayerCount: Int?
    ): String
}
