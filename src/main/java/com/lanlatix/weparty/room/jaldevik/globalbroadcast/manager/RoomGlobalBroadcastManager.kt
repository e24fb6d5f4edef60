/*
 * Holds the current user's broadcast switches and answers whether each kind of room-wide broadcast
 * or room IM notice should be shown. Switches for all users are kept as one JSON map keyed by uid
 * in RoomGlobalBroadcastLocalService. reset loads that map and picks or creates the current user's
 * entry, and refreshSettings writes the whole map back. A global config level is watched from
 * construction on, and a current user whose level is below it loses their saved entry. Every check
 * returns true while no data is loaded or no key applies.
 */
package com.lanlatix.weparty.room.jaldevik.globalbroadcast.manager

import android.util.ArrayMap
import app.util.resource.ResourceUtil
import app.playcenter.getPlayCenterTitle
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.game.data.getRoomNotifyType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomGlobalBroadcastLocalService
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.data.RoomGlobalBroadcastEnum
import kotlinx.coroutines.launch
import calvetor.RoomGlobalBroadcastData
import calvetor.RoomGlobalBroadcastItemData

class RoomGlobalBroadcastManager : BaseFrame<FrameCallback>(), RoomGlobalBroadcastManager2, GlobalConfigListener {
    // 接收房间内全服播报的等级
    private var switchLevel: Int? = null

    /**
     * The current user's entry and the same object stored in broadcastDataMap, so edits made
     * through repository land in the map that refreshSettings saves.
     */
    private var broadcastData: RoomGlobalBroadcastData? = null

    /**
     * All users' switch data keyed by uid; it is null until reset or removeCalveTor loads it, and
     * again after clear.
     */
    private var broadcastDataMap: ArrayMap<Long, RoomGlobalBroadcastData>? = null

    /**
     * Registers for later changes of the level config and applies any value already present, so
     * switchLevel is set without waiting for onConfigGet.
     */
    init {
        GlobalConfigType.GLOBAL_BROADCAST_SWITCH_LEVEL.let {
            globalConfigService().addConfigListener(it, this)
            globalConfigService().getConfigList(it)?.let { array ->
                handleCanSwitchBroadcast(array)
            }
        }
    }

    override fun clear() {
        broadcastData = null
        broadcastDataMap = null
    }

    // 载具特效播报管控
    override fun isBroadcastEnabled(): Boolean {
        // The key here is "room_global_broadcast_key9"; missing data counts as enabled.
        return broadcastData?.isEnabled(roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.VEHICLE_EFFECT)) ?: true
    }

    // 大小火箭全房播报
    override fun isBroadcastEnabledFor(broadcastLevel: Int): Boolean {
        // Only levels 1 and 2 map to rocket keys; any other level returns true without looking at
        // the data.
        val key = when (broadcastLevel) {
            1 -> roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.LEVEL1_ROCKET)
            2 -> roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.LEVEL2_ROCKET)
            else -> return true
        }
        return broadcastData?.isEnabled(key) ?: true
    }

    // 房间IM消息管控
    override fun isBroadcastEnabledForRoom(uri: String): Boolean {
        // 礼物
        return if (uri == RoomNotifyType.SendGift.uri) {
            isSendGiftEnabled()
        } else if (LuckyGameType.all().map { it.getRoomNotifyType()?.uri }.contains(uri)) {// 幸运游戏游戏
            isLuckyGameNotifyEnabled(uri)
        } else {
            true
        }
    }

    // 大小宝箱全房播报
    override fun isBroadcastPending(broadcastLevel: Int): Boolean {
        // Uses the same level mapping as isBroadcastEnabledFor, but with the treasure keys built
        // from ids 6 and 7.
        val key = when (broadcastLevel) {
            1 -> roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.LEVEL1_TREASURE)
            2 -> roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.LEVEL2_TREASURE)
            else -> return true
        }
        return broadcastData?.isEnabled(key) ?: true
    }

    // Saves every user's switches (the settings view model calls it after a switch changes).
    override fun refreshSettings() {
        launch {
            // 储存当前操作json
            broadcastDataMap.toJson2()?.takeIf { it.isNotEmpty() }?.apply {
                RoomGlobalBroadcastLocalService.userGlobalBroadcastCacheJson = this
            }
        }
    }

    override val selectedId: Int? get() = switchLevel

    override val repository: RoomGlobalBroadcastData
        get() {
            // Asks for a load when nothing is loaded. Only an object coming from broadcastData is
            // part of the map that refreshSettings saves; a new RoomGlobalBroadcastData() is held
            // nowhere.
            if (broadcastData == null) {
                reset()
            }
            return broadcastData ?: RoomGlobalBroadcastData()
        }

    // Loads the current user's switches from the cache (the room service calls it at init).
    override fun reset() {
        launch {
            val userUid = ProfileModule.getCurrentUid()
            val cachedJson = RoomGlobalBroadcastLocalService.userGlobalBroadcastCacheJson
            // A missing or unparsable cache gives an empty map, so the user starts with the
            // defaults.
            val dataMap = cachedJson.froJsonErrorNull<ArrayMap<Long, RoomGlobalBroadcastData>>() ?: ArrayMap()
            broadcastDataMap = dataMap

            // A uid with no entry gets the default list, which is stored in the map but only
            // written to the cache on the next refreshSettings.
            broadcastData = dataMap[userUid] ?: run {
                val default = RoomGlobalBroadcastData(fillDefaultRoomGlobalBroadcastList().toMutableList())
                dataMap[userUid] = default
                default
            }
        }
    }

    // 移除指定用户的播报设置并保存
    fun removeCalveTor(uid: Long) {
        // Reuses the in-memory map, or loads it from the cache when reset has not run, so other
        // users' entries survive the rewrite.
        val dataMap = broadcastDataMap
            ?: RoomGlobalBroadcastLocalService.userGlobalBroadcastCacheJson
                .froJsonErrorNull<ArrayMap<Long, RoomGlobalBroadcastData>>() ?: ArrayMap()
        broadcastDataMap = dataMap
        dataMap.remove(uid)
        // Persists the map without this uid, then drops the loaded entry so the next repository
        // read reloads it; for the current uid, that reload rebuilds the defaults.
        refreshSettings()
        broadcastData = null
    }


    /**
     * Builds the default switches. There is one item per RoomGlobalBroadcastEnum entry in
     * declaration order, then one per lucky game sorted by index. MINI_SLOT is left out, and a
     * game is kept only when its decor config is shown and it has a getCalneNorType value.
     */
    private suspend fun fillDefaultRoomGlobalBroadcastList(): List<RoomGlobalBroadcastItemData> {
        val list = mutableListOf<RoomGlobalBroadcastItemData>()
        val globalBroadcast = RoomGlobalBroadcastEnum.values().map { type ->
            RoomGlobalBroadcastItemData(roomGlobalBroadcastKey(type), ResourceUtil.getString(type.textRes))
        }
        list.addAll(globalBroadcast)
        // 只保留需要显示的幸运游戏配置
        val luckyGameShowConfig = GameModule.getDecorMapForDefault().filter { it.value?.show == true }

        // 小游戏
        val luckyGameBroadcastData = LuckyGameType.all()
            .sortedBy { it.index }
            .filter { it != LuckyGameType.MINI_SLOT }
            .filter { luckyGameShowConfig.contains(it.getDecorType()) }
            .mapNotNull { luckGameType ->
                val roomNotifyType = luckGameType.getCalneNorType() ?: return@mapNotNull null
                // The key uses the type mapped back from that value, or UNKNOWN when the mapping
                // finds nothing.
                val type = LuckyGameType.fromCalneNorType(roomNotifyType) ?: LuckyGameType.UNKNOWN
                val showConfig = luckyGameShowConfig[luckGameType.getDecorType()]
                // The label is room_common_broadcast formatted with the game title resolved for
                // the shown config's subConfigType.
                val title = roomNotifyType.getPlayCenterTitle(showConfig?.subConfigType)
                RoomGlobalBroadcastItemData(luckyGameBroadcastKey(type), ResourceUtil.getString(
                    R.string.room_common_broadcast,
                    ResourceUtil.getString(title)
                ))
            }

        list.addAll(luckyGameBroadcastData)
        return list
    }


    /**
     * Resolves the uri to a lucky game type; a uri that maps to none is treated as enabled.
     */
    fun isLuckyGameNotifyEnabled(uri: String): Boolean {
        val roomNotifyType = RoomNotifyType.findByUri(uri)
        val type = LuckyGameType.fromRoomNotifyType(roomNotifyType) ?: return true
        val key = luckyGameBroadcastKey(type)
        return broadcastData?.isEnabled(key) ?: true
    }

    fun isSendGiftEnabled(): Boolean {
        return broadcastData?.isEnabled(roomGlobalBroadcastKey(RoomGlobalBroadcastEnum.SEND_GIFT)) ?: true
    }

    fun handleCanSwitchBroadcast(config: List<String>) {
        launch {
            // Uses only the first config entry, and an empty list or a null parse result gives
            // level 0. For example, ["10"] with a user at level 8 removes that user's settings,
            // while level 0 removes nothing for any non-negative user level.
            val level = config.firstOrNull()?.let { CharSequenceUtil.parseInt(it) } ?: 0
            this@RoomGlobalBroadcastManager.switchLevel = level
            // Without current user info nothing is removed, though switchLevel is still updated.
            ProfileModule.getCurrentUserInfo()?.let {
                if (it.level < level) {
                    // 用户等级小于设置的等级时，移除该用户的全服播报设置
                    removeCalveTor(ProfileModule.getCurrentUid())
                }
            }
        }
    }

    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        // Ignores any other config type.
        if (GlobalConfigType.GLOBAL_BROADCAST_SWITCH_LEVEL != configType) return
        handleCanSwitchBroadcast(config)
    }

    companion object {
        /**
         * Keys are plain concatenations, for example SEND_GIFT gives "room_global_broadcast_key1".
         * They must match the keys inside cached data, so changing an id or prefix leaves saved
         * switches unmatched.
         */
        fun roomGlobalBroadcastKey(roomGlobalBroadcastEnum: RoomGlobalBroadcastEnum): String =
            "room_global_broadcast_key" + roomGlobalBroadcastEnum.id

        /**
         * Lucky game keys append LuckyGameType.type to the "luck_broadcast_key" prefix.
         */
        fun luckyGameBroadcastKey(luckyGameType: LuckyGameType): String =
            "luck_broadcast_key" + luckyGameType.type
    }
}

fun getRoomGlobalBroadcastManager(): RoomGlobalBroadcastManager2 = roomGlobalBroadcastManager.value

/**
 * Lazy singleton: the manager and its config listener are created on the first
 * getRoomGlobalBroadcastManager call or value read.
 */
@JvmField
val roomGlobalBroadcastManager: Lazy<RoomGlobalBroadcastManager2> =
    lazy { RoomGlobalBroadcastManager() }
