package com.lanlatix.weparty.room.playcenter.manager

import app.calnenor.CalneNorEntrance
import app.calnenor.PlayCenterPartyEntrance
import app.calnenor.RoomGameCenterEntrance
import app.calnenor.RoomGameCenterGameSection
import app.common.data.Result2
import app.entrance.EntranceListView
import app.room.notify.DiffableItem
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.message.match.manager.getChatMatchManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.zalvovo.data.Game
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * Builds the room's play-centre entrances (the party tools) and its game centre (the room games
 * and the lucky games) and hands them to every registered EntranceListView. The lists are kept
 * per room until cleared; a forced load or refresh() builds them again.
 */
class PlayCenterManager : BaseFrame<EntranceListView>() {

    /** Set when every room panel is asked to close; cleared by reset(). */
    val dismissed = AtomicBoolean(false)

    private var lastRoomId: Long? = null
    private var playCenterList: List<DiffableItem>? = null
    private var roomGameList: List<DiffableItem>? = null

    /** Party entrances an admin may not use in this room (MIC_PK, PK), from updateAdminPlayCenterList. */
    private val adminHiddenTypes = mutableSetOf<CalneNorType>()

    /** The lucky games' show configs that are on, as last loaded. */
    private var shownLuckyGames: Set<DecorType> = emptySet()

    fun register(listener: EntranceListView) = addListener(listener)

    fun unregister(listener: EntranceListView) = removeListener(listener)

    /**
     * The global-broadcast entry is offered to users at or above the configured switch level
     * (no level configured: everyone).
     */
    fun isUserLevelEnough(): Boolean {
        val level = globalConfigService().getConfigList(GlobalConfigType.GLOBAL_BROADCAST_SWITCH_LEVEL)
            ?.firstOrNull()?.toIntOrNull() ?: 0
        return (ProfileModule.getCurrentUserInfo()?.level ?: 0) >= level
    }

    fun getPlayCenterData(roomId: Long, getReportAdminCard: Boolean = false, force: Boolean = false) {
        if (roomId != lastRoomId) {
            clear()
            lastRoomId = roomId
        }
        val list = playCenterList.takeUnless { force } ?: buildPlayCenterList().also { playCenterList = it }
        notifyListeners { it.showEntrances(list) }
        // The chat match entrance carries the match chances left today (with none it offers none).
        launch {
            val chances = (getChatMatchManager().getMatchConfig() as? Result2.Success)?.data?.remainTimes ?: return@launch
            val updated = list.map { if (it is CalneNorEntrance && it.type == CalneNorType.CHAT_MATCH) it.copy(remainTimes = chances) else it }
            if (playCenterList !== list) return@launch
            playCenterList = updated
            notifyListeners { it.showEntrances(updated) }
        }
    }

    fun getRoomGameData(force: Boolean = false) {
        val list = roomGameList.takeUnless { force } ?: buildRoomGameList().also { roomGameList = it }
        notifyListeners { it.showTopEntrances(list) }
        // The lucky games listed are those the operator shows (a game's launch checks the same
        // show config): the list is built again once the configs are loaded.
        launch {
            val shown = GameModule.getAllGameShowConfigs().filterValues { it?.show == true }.keys
            if (shown == shownLuckyGames || roomGameList !== list) return@launch
            shownLuckyGames = shown
            val updated = buildRoomGameList().also { roomGameList = it }
            notifyListeners { it.showTopEntrances(updated) }
        }
    }

    /**
     * Shows (enter = true) or hides the party entrance of roomData's type for an admin; oldRoomData,
     * when given, is the entrance it replaces and is hidden first.
     */
    fun updateAdminPlayCenterList(roomData: DiffableItem, enter: Boolean, oldRoomData: DiffableItem?) {
        oldRoomData?.entranceType()?.let { adminHiddenTypes.add(it) }
        val type = roomData.entranceType() ?: return
        if (enter) adminHiddenTypes.remove(type) else adminHiddenTypes.add(type)
        val roomId = lastRoomId ?: return
        getPlayCenterData(roomId, force = true)
    }

    /** Builds the last room's lists again, e.g. after the lucky-game permissions changed. */
    fun refresh() {
        val roomId = lastRoomId ?: return
        getPlayCenterData(roomId, force = true)
        getRoomGameData(true)
    }

    /** Drops the cached lists. */
    fun clear() {
        playCenterList = null
        roomGameList = null
    }

    /** Forgets the room (on leaving it): its lists, the admin's hidden entrances and the dismissed flag. */
    fun reset() {
        clear()
        lastRoomId = null
        adminHiddenTypes.clear()
        dismissed.set(false)
    }

    private fun DiffableItem.entranceType(): CalneNorType? = when (this) {
        is PlayCenterPartyEntrance -> type
        is CalneNorEntrance -> type
        else -> null
    }

    private fun buildPlayCenterList(): List<DiffableItem> =
        PARTY_TYPES.filter { it !in adminHiddenTypes }.map { CalneNorEntrance(it) }

    /**
     * The room games (Ludo, team Ludo, UNO, Ralsatra) first, then one section with the enabled
     * lucky games the operator shows and, where the lucky game room tab is shown (show config 100)
     * and the room has
     * lucky game rooms for this user, that tab's games.
     */
    private fun buildRoomGameList(): List<DiffableItem> {
        val roomGames = ROOM_GAMES.map { (type, game) -> RoomGameCenterEntrance(type, game) }
        val personalGames = LuckyGameType.enabledGames()
            .filter { it.config.isEnabled && it.decorType in shownLuckyGames }
            .mapNotNull { it.calneNorType }
            .map { CalneNorEntrance(it) }
        val gameRooms = getLuckyGamePermissionManager().getLuckyGameRooms()
        val gameRoomTab = gameRooms.isNotEmpty() && getLuckyGamePermissionManager().isProbabilityGameRoomVisible()
        return roomGames + RoomGameCenterGameSection(
            personalGameList = personalGames,
            luckyGameRoomList = gameRooms,
            isGameRoomTabVisible = gameRoomTab,
        )
    }

    private companion object {
        /** The party entrances CalneNorPanelFragment opens, in the order it shows them. */
        val PARTY_TYPES = listOf(
            CalneNorType.STORE,
            CalneNorType.LOVE_STORE,
            CalneNorType.BACKPACK,
            CalneNorType.RED_PACKET,
            CalneNorType.ROULETTE,
            CalneNorType.LUCK_NUMBER,
            CalneNorType.PK,
            CalneNorType.MIC_PK,
            CalneNorType.BETTING_PK,
            CalneNorType.GUARD_TREASURE,
            CalneNorType.SUPER_GIFT,
            CalneNorType.CHAT_MATCH,
            CalneNorType.WEDDING_PRIVILEGE,
            CalneNorType.HELP_LIST,
            CalneNorType.MUSIC,
            CalneNorType.SOUND_EFFECT,
        )

        val ROOM_GAMES = listOf(
            CalneNorType.LUDO to Game.LUDO,
            CalneNorType.LUDO_TEAM to Game.LUDO,
            CalneNorType.UNO to Game.UNO,
            CalneNorType.RALSATRA to Game.RALSATRA,
        )
    }
}
