/*
 * Caches room-level and room-member-level configs from the server, keeps a per-user cache of room
 * member info for the current room, and runs the join, quit and kick member flows and the upgrade
 * dialogs. Server pushes arrive through levelChangeListener and become upgrade notify objects,
 * which are shown as dialogs on the main dispatcher. Each config loader fills a per-level map and
 * a cumulative map, so lookups return null until a load succeeds. Member queries write
 * roomMemberInfos and roomMemberInfoUpdateTimes together, then send the whole cache to every
 * UserStateListener. Entering a room starts a delayed join-dialog check, and leaving cancels it
 * and clears the member cache.
 */
package com.lanlatix.weparty.level.roomlevel.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.level.R as LevelR
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.level.data.CommonLevelInfoReq
import com.lanlatix.weparty.module.level.data.LevelType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelUpgradeNotify
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelRuleType
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelUpgradeNotify
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import roomdata.FlowStateInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.level.api.LevelApi
import app.level.config.CommonLevelConfigInfo
import app.level.config.CommonLevelInfoRes
import app.room.notify.CommonLevelChangeNotify
import app.level.listener.UserStateListener
import app.log.Logger3
import app.level.dashboard.GetRoomMemberReq
import app.level.dashboard.RoomLevelDashboard
import app.level.dashboard.MyRoomMemberInfo
import app.level.dashboard.RoomMemberInfo
import app.level.dashboard.GetRoomMemberRes
import app.level.dashboard.RoomMemberLevelPrivilegeRangeItem
import app.level.dashboard.RoomMemberLevelRuleItem
import app.level.dashboard.RoomMemberSwitchEffectReq
import app.recharge.toDiamondExchangeError
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2
import app.level.api2.RoomLevelApi
import viewmodel.ToastHelper
import android.os.Bundle
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.level.roomlevel.dialog.RoomLevelUpgradeDialog
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelUpgradeDialog
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import app.member.callback.RoomStateListener
import com.lanlatix.weparty.level.manager.LevelHttpServiceFactory
import com.lanlatix.weparty.module.wallet.data.Currency

/** 房间等级相关 */
class RoomLevelManager : BaseFrame<UserStateListener>(), RoomStateListener {

    /**
     * CACHE_SEC is the age in seconds after which getJoinedRoomMemberInfo asks the server again
     * for a cached member, so 120 means 120 000 ms.
     */
    companion object {
        private const val TAG = "tag_level_room_manager"
        private const val ROOM_MEMBER_TAG = "tag_room_member"
        private const val CACHE_SEC = 120
    }


    /**
     * Each HTTP service is built only when its value is first read, through the factory or
     * provider passed to lazy.
     */
    private val levelHttpService = lazy(LevelHttpServiceFactory)
    private val roomLevelHttpService = lazy(RoomLevelHttpServiceProvider)

    /**
     * Config for each level on its own, keyed by level, with only keys above 0 kept. An empty map
     * counts as "not loaded" and makes getAllRoomLevelConfigForCacheOrRemote fetch from the
     * server.
     */
    private val roomLevelConfigs: MutableMap<Int, RoomLevelConfig> = mutableMapOf()
    /**
     * Each entry is the running result of merging every room config from the lowest positive level
     * up to that key, in ascending order.
     */
    private val cumulativeRoomLevelConfigs: MutableMap<Int, RoomLevelConfig> = mutableMapOf()
    /**
     * Member configs keyed by level. Unlike the room map, the keys are not filtered, so level 0
     * stays if the server sends it.
     */
    private val roomMemberLevelConfigs: MutableMap<Int, RoomMemberLevelConfig> = mutableMapOf()
    /**
     * Cumulative member configs, built the same way as the room ones but over every key, level 0
     * included.
     */
    private val cumulativeRoomMemberLevelConfigs: MutableMap<Int, RoomMemberLevelConfig> = mutableMapOf()

    /**
     * At most one join-dialog check is pending at a time. It is cancelled before a new one starts
     * and when the room is left.
     */
    private var joinDialogJob: Job? = null

    // Delay in seconds before the join dialog is shown, read once from the global config
    private var joinDialogDelaySeconds: Long? = null

    /**
     * Listens for "COMMON_LEVEL_CHANGE_NOTIFY" pushes. isValid lets through only the room and
     * room-member level types, and dispatch sends each type to its own handler.
     */
    private val levelChangeListener = object : TypedMessage<CommonLevelChangeNotify>() {
        override fun getMessageType(): String {
            return "COMMON_LEVEL_CHANGE_NOTIFY"
        }

        override fun isValid(data: CommonLevelChangeNotify): Boolean {
            return (data.levelType == LevelType.LEVEL_ROOM.value) || (data.levelType == LevelType.LEVEL_ROOM_MEMBER.value)
        }

        override fun dispatch(data: CommonLevelChangeNotify) {
            if (data.levelType == LevelType.LEVEL_ROOM.value) {
                handleRoomLevelUpgradeNotify(data)
            } else if (data.levelType == LevelType.LEVEL_ROOM_MEMBER.value) {
                handleRoomMemberLevelUpgradeNotify(data)
            }
        }
    }

    /**
     * Registering here means pushes and room events reach this instance from the moment it is
     * built.
     */
    init {
        App.instance.networkService.registerMessageListener(levelChangeListener)
        RoomModule.addRoomListener(this)
    }

    private fun isRoomMemberEnabled(): Boolean {
        return RoomModule.isChannelJoined()
    }

    private fun getLevelHttpService(): LevelApi {
        return levelHttpService.value
    }

    fun getRoomLevelHttpService(): RoomLevelApi {
        return roomLevelHttpService.value
    }

    /**
     * The caller gets a fresh HashMap copy, so it cannot change the cache. If the remote load
     * fails or returns no data, the returned map is empty.
     */
    suspend fun getAllRoomLevelConfigForCacheOrRemote(): HashMap<Int, RoomLevelConfig> {
        val roomMap = HashMap<Int, RoomLevelConfig>()
        if (roomLevelConfigs.isEmpty()) {
            Logger3.info(TAG, "getAllRoomLevelConfigForCacheOrRemote: Remote")
            loadAllRoomLevelConfig()
        }
        roomLevelConfigs.forEach { (level, config) ->
            roomMap[level] = config
        }
        return roomMap
    }

    /**
     * Same cache-or-load rule as the room version, with the copy made through putAll.
     */
    suspend fun getAllRoomMemberLevelConfigForCacheOrRemote(): HashMap<Int, RoomMemberLevelConfig> {
        val roomMap = HashMap<Int, RoomMemberLevelConfig>()
        if (roomMemberLevelConfigs.isEmpty()) {
            Logger3.info(TAG, "getAllRoomMemberLevelConfigForCacheOrRemote: Remote")
            loadAllRoomMemberLevelConfig()
        }
        roomMap.putAll(roomMemberLevelConfigs)
        return roomMap
    }

    /**
     * Returns null before a successful load, or for a level the server did not send (or a level at
     * or below 0).
     */
    fun getCumulativeRoomLevelConfig(level: Int): RoomLevelConfig? {
        return cumulativeRoomLevelConfigs[level]
    }

    fun getCumulativeRoomMemberLevelConfig(level: Int): RoomMemberLevelConfig? {
        return cumulativeRoomMemberLevelConfigs[level]
    }

    /**
     * Highest cumulative level, or 0 when nothing is loaded; for example, keys {1, 2, 5} give 5.
     */
    fun getMaxRoomLevel(): Int {
        return cumulativeRoomLevelConfigs.keys.maxOrNull() ?: 0
    }

    suspend fun fetchRoomLevelInfo(roomId: Long): Result2<ApiResponse<RoomLevelDashboard>> {
        return getRoomLevelHttpService().getRoomDashboard(roomId)
    }

    suspend fun fetchRoomMemberLevelInfo(roomId: Long): Result2<ApiResponse<MyRoomMemberInfo>> {
        return getRoomLevelHttpService().getRoomMemberExtra(roomId)
    }

    /**
     * Builds reward items for every level (loading the configs first if the cache is empty), then
     * keeps those whose level equals nextLevel. For example, nextLevel 3 keeps only the items
     * built from level 3's own config, not the cumulative one. A missing user or room falls back
     * to id 0.
     */
    private fun handleRoomLevelUpgradeNotify(notify: CommonLevelChangeNotify) {
        launch {
            val totalItems = mutableListOf<RoomLevelRewardItem>()
            getAllRoomLevelConfigForCacheOrRemote().forEach { entry ->
                totalItems.addAll(entry.key.buildRoomLevelRewardItems(entry.value))
            }
            val upgradeLevelRewardItems = totalItems.filter { it.level == notify.nextLevel }
            val upgradeNotify = RoomLevelUpgradeNotify(
                uid = notify.userInfo?.uid ?: 0,
                preLevel = notify.currentLevel,
                curLevel = notify.nextLevel,
                roomId = notify.roomInfo?.roomId ?: 0,
                rewardItems = upgradeLevelRewardItems
            )
            // The upgrade dialog is shown on the main dispatcher.
            handleRoomLevelUpgradeNotify(upgradeNotify)
        }
    }


    /**
     * First refreshes the current user's member info, skipping the cache, so listeners see the new
     * level. The push is then dropped without a word if roomInfo is null or either member map
     * lacks nextLevel. The medal URL comes from the cumulative config, while the privileges come
     * from that level's config alone.
     */
    private fun handleRoomMemberLevelUpgradeNotify(notify: CommonLevelChangeNotify) {
        launch {
            getJoinedRoomMemberInfo(setOf(ProfileModule.getCurrentUid()), false)
            val roomInfo = notify.roomInfo ?: return@launch
            val roomMemberLevelConfig = roomMemberLevelConfigs[notify.nextLevel] ?: return@launch
            val roomMemberLevelMedalUrl =
                cumulativeRoomMemberLevelConfigs[notify.nextLevel]?.roomMemberMedalLevelUrlWithZero
                    ?: return@launch
            val upgradeNotify = RoomMemberLevelUpgradeNotify(
                level = notify.nextLevel,
                medalUrl = roomMemberLevelMedalUrl,
                privileges = roomMemberLevelConfig.toRoomMemberLevelPrivilegeItemList(),
            )
            handleRoomMemberLevelUpgradeNotify(upgradeNotify)
        }
    }

    /**
     * Asks for the level info of this one room, with its id sent as a string.
     */
    suspend fun getRoomLevelInfo(roomId: Long): Result2<ApiResponse<CommonLevelInfoRes>> {
        val request = CommonLevelInfoReq(LevelType.LEVEL_ROOM.value, listOf(roomId.toString()))
        return getLevelHttpService().getCommonLevelInfo(request)
    }

    /**
     * On success with data, both room caches are replaced by clear then putAll, not merged; null
     * or empty data leaves the old caches as they are.
     */
    private suspend fun loadAllRoomLevelConfig() {
        val request = CommonLevelInfoReq(levelType = LevelType.LEVEL_ROOM.value)
        when (val result = getLevelHttpService().getCommonLevelConfig(request)) {
            is Result2.Success -> {
                val data = result.data.data?.commonLevelConfigMap
                if (data.isNullOrEmpty()) {
                    Logger3.info(TAG, "loadAllRoomLevelConfig: DATA NULL")
                } else {
                    // Non-positive levels are dropped before the per-level configs are built.
                    val levelConfigs = HashMap<Int, CommonLevelConfigInfo>()
                    data.filterKeys { key -> key > 0 }
                        .forEach { (key, value) ->
                            levelConfigs[key] = value
                        }

                    // A level whose getRoomLevelConfig() is null still gets a bare
                    // RoomLevelConfig(level = key), so every positive level from the server has an
                    // entry.
                    val map = HashMap<Int, RoomLevelConfig>()
                    levelConfigs.forEach { (key, value) ->
                        val room = value.getRoomLevelConfig() ?: RoomLevelConfig(
                            level = key
                        )
                        map[key] = room
                    }
                    roomLevelConfigs.clear()
                    roomLevelConfigs.putAll(map)

                    // The cumulative map is built from the raw data, and
                    // getCumulativeRoomLevelConfigsMap filters non-positive keys itself.
                    val cumulativeRoomLevelConfigsMap = getCumulativeRoomLevelConfigsMap(data)
                    cumulativeRoomLevelConfigs.clear()
                    cumulativeRoomLevelConfigs.putAll(cumulativeRoomLevelConfigsMap)
                }
            }

            is Result2.Failure -> {
                // After a failure it waits 5 s and calls itself again. Every call adds to the same
                // counter, so in total at most three delayed retries happen: counter values 0, 1
                // and 2 pass, and at 3 it returns.
                Logger3.warn(TAG, "loadAllRoomLevelConfig: ${result.error}")
                if (roomLevelLoadRetries > 2) return
                roomLevelLoadRetries++
                delay(5000)
                loadAllRoomLevelConfig()
            }
        }
    }

    private var roomLevelLoadRetries = 0

    /**
     * Walks the positive keys in ascending order from a RoomLevelConfig(0) start. A level with a
     * config is merged into the running value, and a level without one copies the running value
     * with its level changed. For levels 1, 2, 3 where 2 has no config: entry 1 = start merged
     * with 1, entry 2 = entry 1 copied with level 2, entry 3 = entry 2 merged with 3.
     */
    private fun getCumulativeRoomLevelConfigsMap(data: Map<Int, CommonLevelConfigInfo>): MutableMap<Int, RoomLevelConfig> {
        val map = mutableMapOf<Int, RoomLevelConfig>()
        var config = RoomLevelConfig(0)
        data.keys.filter { it > 0 }.sorted().forEach { level ->
            data[level]?.getRoomLevelConfig()?.let {
                config = config.merge(it)
            } ?: run {
                config = config.copy(level = level)
            }
            map[level] = config
        }
        return map
    }


    /**
     * Same flow as loadAllRoomLevelConfig, but keys are not filtered and failures count against
     * memberLevelLoadRetries. That counter allows the same total of three delayed 5 s retries.
     */
    private suspend fun loadAllRoomMemberLevelConfig() {
        val request = CommonLevelInfoReq(levelType = LevelType.LEVEL_ROOM_MEMBER.value)
        when (val result = getLevelHttpService().getCommonLevelConfig(request)) {
            is Result2.Success -> {
                val data = result.data.data?.commonLevelConfigMap
                if (data.isNullOrEmpty()) {
                    Logger3.info(TAG, "loadAllRoomMemberLevelConfig: DATA NULL")
                } else {
                    // A level without a member config gets a bare RoomMemberLevelConfig(level =
                    // key), so every key from the server has an entry.
                    val map = HashMap<Int, RoomMemberLevelConfig>()
                    data.forEach { (key, value) ->
                        val roomMember = value.getRoomMemberLevelConfig() ?: RoomMemberLevelConfig(
                            level = key
                        )
                        map[key] = roomMember
                    }
                    roomMemberLevelConfigs.clear()
                    roomMemberLevelConfigs.putAll(map)

                    val cumulativeRoomMemberLevelConfigsMap =
                        getCumulativeRoomMemberLevelConfigsMap(data)
                    cumulativeRoomMemberLevelConfigs.clear()
                    cumulativeRoomMemberLevelConfigs.putAll(cumulativeRoomMemberLevelConfigsMap)
                }
            }

            is Result2.Failure -> {
                Logger3.warn(TAG, "loadAllRoomMemberLevelConfig: ${result.error}")
                if (memberLevelLoadRetries > 2) return
                memberLevelLoadRetries++
                delay(5000)
                loadAllRoomMemberLevelConfig()
            }
        }
    }

    private var memberLevelLoadRetries = 0

    /**
     * Reads only the cache, so it returns an empty list before a load. A null type returns every
     * item, and any other type matches by its value. Each level gives one item per non-null reward
     * field of its own config.
     */
    fun getRoomLevelRewardItems(type: RoomLevelConfigType?): List<RoomLevelRewardItem> {
        val totalItems = mutableListOf<RoomLevelRewardItem>()
        roomLevelConfigs.forEach { entry ->
            totalItems.addAll(entry.key.buildRoomLevelRewardItems(entry.value))
        }
        Logger3.info(TAG, "getRoomLevelConfigBy: ${totalItems.size}")
        if (type == null) return totalItems
        return totalItems.filter { it.type.value == type.value }
    }

    /**
     * Same running merge as the room version, but over every key in ascending order, including 0
     * and any negative level.
     */
    private fun getCumulativeRoomMemberLevelConfigsMap(data: Map<Int, CommonLevelConfigInfo>): MutableMap<Int, RoomMemberLevelConfig> {
        val map = mutableMapOf<Int, RoomMemberLevelConfig>()
        var config = RoomMemberLevelConfig(0)
        data.keys.sorted().forEach { level ->
            data[level]?.getRoomMemberLevelConfig()?.let {
                config = config.merge(it)
            } ?: run {
                config = config.copy(level = level)
            }
            map[level] = config
        }
        return map
    }

    /**
     * queryKey, when given, becomes a one-element uid filter. Every member on the returned page is
     * cached with the current time and listeners are told. Members not on the page keep their old
     * cache entries. A null body returns CommonDataNullError before the log line.
     */
    suspend fun getRoomMemberList(
        roomId: Long,
        page: Int,
        pageSize: Int,
        queryKey: String?
    ): Result2<GetRoomMemberRes> {
        val result = getRoomLevelHttpService().getRoomLevelMemberList(
            GetRoomMemberReq(
                page = page,
                pageSize = pageSize,
                roomId = roomId,
                queryUidList = queryKey?.let { listOf(queryKey) },
            )
        )
        val returnValue = when (result) {
            is Result2.Success -> {
                val roomMembers =
                    result.data.data ?: return Result2.Failure(CommonDataNullError())
                roomMembers.roomMembers.forEach {
                    roomMemberInfos[it.uid] = it
                    roomMemberInfoUpdateTimes[it.uid] = System.currentTimeMillis()
                }
                notifyJoinedRoomMemberInfoChanged()
                Result2.Success(roomMembers)
            }

            is Result2.Failure -> {
                result
            }
        }
        Logger3.logResult(ROOM_MEMBER_TAG, "getRoomClubMembers, roomId:${roomId}", returnValue)
        return returnValue
    }

    /**
     * Queries one row filtered by uid. The result is cached even when the uid is absent, stored as
     * null, so getJoinedRoomMemberInfo treats it as a fresh known non-member for CACHE_SEC.
     */
    suspend fun isRoomMemberByRoomId(uid: Long, roomId: Long): Result2<Boolean> {
        val result = getRoomLevelHttpService().getRoomLevelMemberList(
            GetRoomMemberReq(
                page = 1,
                pageSize = 1,
                roomId = roomId,
                queryUidList = listOf(uid.toString()),
            )
        )
        val returnValue = when (result) {
            is Result2.Success -> {
                val roomMembers =
                    result.data.data ?: return Result2.Failure(CommonDataNullError())
                val memberInfo = roomMembers.roomMembers.find { it.uid == uid }
                roomMemberInfos[uid] = memberInfo
                roomMemberInfoUpdateTimes[uid] = System.currentTimeMillis()
                notifyJoinedRoomMemberInfoChanged()
                Result2.Success(memberInfo != null)
            }

            is Result2.Failure -> {
                result
            }
        }
        return returnValue
    }

    /**
     * Filters by room owner instead of room id. The cache is written only when roomOwnerUid is the
     * current room's creator, because the cache is keyed by uid alone and belongs to the current
     * room. Listeners are told either way. Returns the member's roomId, or null for a non-member.
     */
    suspend fun isRoomMemberByRoomOwnerUid(
        uid: Long,
        roomOwnerUid: Long
    ): Result2<Long?> {
        val result = getRoomLevelHttpService().getRoomLevelMemberList(
            GetRoomMemberReq(
                page = 1,
                pageSize = 1,
                queryUidList = listOf(uid.toString()),
                roomOwner = roomOwnerUid
            )
        )
        val returnValue = when (result) {
            is Result2.Success -> {
                val roomMembers =
                    result.data.data ?: return Result2.Failure(CommonDataNullError())
                val memberInfo = roomMembers.roomMembers.find { it.uid == uid }
                if (roomOwnerUid == RoomModule.getCreatorUid()) {
                    roomMemberInfos[uid] = memberInfo
                    roomMemberInfoUpdateTimes[uid] = System.currentTimeMillis()
                }
                notifyJoinedRoomMemberInfoChanged()
                Result2.Success(memberInfo?.roomId)
            }

            is Result2.Failure -> {
                result
            }
        }
        return returnValue
    }

    /**
     * On success the uid is cached as null, a known non-member, with a fresh time stamp. The
     * returned Boolean is the server's own value.
     */
    suspend fun kickRoomMember(roomId: Long, operatorUid: Long, uid: Long): Result2<Boolean> {
        val result = getRoomLevelHttpService().kickRoomRelationShip(operatorUid, roomId, uid)
        val returnValue = when (result) {
            is Result2.Success -> {
                val isKicked =
                    result.data.data ?: return Result2.Failure(CommonDataNullError())
                roomMemberInfos[uid] = null
                roomMemberInfoUpdateTimes[uid] = System.currentTimeMillis()
                notifyJoinedRoomMemberInfoChanged()
                Result2.Success(isKicked)
            }

            is Result2.Failure -> {
                result
            }
        }
        Logger3.logResult(ROOM_MEMBER_TAG, "kickRoomClubMember, roomId:${roomId}", returnValue)
        return returnValue
    }

    /**
     * On success, listeners first get the state change, then the current user's info is fetched
     * again without the cache. A failure's error is passed through toDiamondExchangeError before
     * being returned.
     */
    internal suspend fun joinRoomMember(roomId: Long): Result2<Any> {
        return when (val result = getRoomLevelHttpService().joinRoomVip(roomId)) {
            is Result2.Success -> {
                notifyIsRoomMemberChanged(roomId, true)
                getJoinedRoomMemberInfo(setOf(ProfileModule.getCurrentUid()), false)
                result
            }

            is Result2.Failure -> {
                Result2.Failure(result.error.toDiamondExchangeError())
            }
        }
    }

    /**
     * The room id comes from RoomModule.getOwnerUid(), and the result is empty when that is null.
     * With useCache false, every uid is requested. With useCache true, a uid is requested again
     * when it was never fetched or is older than CACHE_SEC: fetched 90 s ago gives 90000 ≤ 120000
     * and is reused, while 150 s ago gives 150000 > 120000 and is fetched. A failed request leaves
     * those uids out of the result.
     */
    suspend fun getJoinedRoomMemberInfo(uids: Set<Long>, useCache: Boolean): Map<Long, RoomMemberInfo> {
        val roomId = RoomModule.getOwnerUid() ?: return emptyMap()
        val now = System.currentTimeMillis()
        val final = if (!useCache) {
            requestRoomMemberInfo(roomId, uids, now)
        } else {
            val actualUids = mutableSetOf<Long>()
            val finalRet = mutableMapOf<Long, RoomMemberInfo?>()
            uids.forEach {
                val updateTime: Long? = roomMemberInfoUpdateTimes[it]
                val needUpdate = if (updateTime == null) {
                    true
                } else {
                    now - updateTime > CACHE_SEC * 1000
                }
                if (needUpdate) {
                    actualUids.add(it)
                    return@forEach
                }
                // containsKey tells a cached null (known non-member), which is reused, apart from
                // a uid with a time stamp but no info entry, which is fetched.
                if (roomMemberInfos.containsKey(it)) {
                    finalRet[it] = roomMemberInfos[it]
                } else {
                    actualUids.add(it)
                }
            }
            if (actualUids.isNotEmpty()) {
                val result = requestRoomMemberInfo(roomId, actualUids, now)
                finalRet.putAll(result)
            }
            finalRet
        }

        // Known non-members (null entries) are left out of the answer.
        return final.withoutNonMembers()
    }

    /**
     * A null value means the server reported the uid as not a member, or it was kicked; a missing
     * key means it was never fetched. Times are epoch milliseconds. onRoomLeaved clears both maps.
     */
    private val roomMemberInfos = mutableMapOf<Long, RoomMemberInfo?>()
    private val roomMemberInfoUpdateTimes = mutableMapOf<Long, Long>()

    /**
     * One request covers all uids, with pageSize equal to their count. Each requested uid gets an
     * entry, null when missing from the response, and all share the same time stamp. A failure or
     * null body returns an empty map and leaves the cache and listeners untouched.
     */
    private suspend fun requestRoomMemberInfo(
        roomId: Long,
        uids: Set<Long>,
        now: Long
    ): Map<Long, RoomMemberInfo?> {
        if (uids.isEmpty()) return emptyMap()
        val result = getRoomLevelHttpService().getRoomLevelMemberList(
            GetRoomMemberReq(
                page = 1,
                pageSize = uids.size,
                roomId = roomId,
                queryUidList = uids.map { it.toString() },
            )
        )
        val finalRet = mutableMapOf<Long, RoomMemberInfo?>()
        when (result) {
            is Result2.Success -> {
                val roomMembers = result.data.data ?: return emptyMap()
                uids.forEach {
                    val memberInfo = roomMembers.roomMembers.find { member -> member.uid == it }
                    roomMemberInfos[it] = memberInfo
                    roomMemberInfoUpdateTimes[it] = now
                    finalRet[it] = memberInfo
                }
                notifyJoinedRoomMemberInfoChanged()
            }

            is Result2.Failure -> {
                return emptyMap()
            }
        }
        return finalRet
    }

    /**
     * Sends the whole cache each time, not only the entries that changed.
     */
    fun notifyJoinedRoomMemberInfoChanged() {
        notifyListeners {
            // Listeners receive the cached members, without the null entries of known non-members.
            it.onUsersUpdated(roomMemberInfos.withoutNonMembers())
        }
    }

    /**
     * Needs the current room id and the creator uid. A failed follow-status query counts as not
     * following, and that choice picks the dialog text. The method then suspends until the user
     * taps confirm or cancel, and afterwards shows the outcome as a toast or a wallet dialog.
     */
    suspend fun joinJoinedRoomMember(): Result2<Any> {
        val roomId = RoomModule.getOwnerUid() ?: return Result2.Failure(CommonParamError())
        val creator = RoomModule.getCreatorUid() ?: return Result2.Failure(CommonParamError())
        val followStatusResult = FollowModule.queryFollowStatesFor(
            ProfileModule.getCurrentUid(),
            setOf(creator),
        )
        val isFollow = when (followStatusResult) {
            is Result2.Success -> {
                followStatusResult.data[creator] == true
            }

            is Result2.Failure -> false
        }

        val activity = AppUtil.currentActivity() as? FragmentActivity
                ?: return Result2.Failure(CommonParamError())
        // The dialog resumes the continuation exactly once: confirm resumes with the join result,
        // and cancel resumes with a CommonParamError failure.
        val confirmResult = suspendCancellableCoroutine<Result2<Any>> { sub ->
            CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(if (isFollow) LevelR.string.join_room_member_confirm else LevelR.string.join_room_member_confirm_with_follow))
                .setPositiveText(ResourceUtil.getString(R.string.commonui_confirm))
                .setNegativeText(ResourceUtil.getString(R.string.commonui_cancel))
                .setPositiveListener {
                    launch {
                        // The follow call's result is not checked, and the join request goes ahead
                        // either way.
                        if (!isFollow) {
                            FollowModule.followUser(creator, true, FollowOpFrom.JOIN_ROOM_MEMBER, FromScene.JOIN_ROOM_MEMBER, roomId)
                        }
                        val ret = joinRoomMember(roomId)
                        sub.resume(ret)
                    }
                }
                .setNegativeListener {
                    sub.resume(Result2.Failure(CommonParamError()))
                }
                .show(activity.supportFragmentManager)
        }

        // Cancelling also ends up in the Failure branch, so its CommonParamError message is shown
        // as a toast too.
        if (confirmResult is Result2.Success) {
            ToastHelper.showToast(ResourceUtil.getString(LevelR.string.join_room_member_success))
        } else if (confirmResult is Result2.Failure) {
            if (confirmResult.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                WalletModule.showWalletNotSufficientDialog(activity, activity.supportFragmentManager, Currency.Coin)
            } else {
                ToastHelper.showToast(confirmResult.error.msg)
            }
        }
        return confirmResult
    }

    suspend fun quitRoomMember(roomId: Long): Result2<Any> {
        return quitRoomMemberInternal(roomId)
    }

    /**
     * On success, listeners get the state change to false and the current user's info is fetched
     * again. Failures are returned unchanged.
     */
    private suspend fun quitRoomMemberInternal(roomId: Long): Result2<Any> {
        return when (val result = getRoomLevelHttpService().quitRoomLevelMember(roomId)) {
            is Result2.Success -> {
                notifyIsRoomMemberChanged(roomId, false)
                getJoinedRoomMemberInfo(setOf(ProfileModule.getCurrentUid()), false)
                result
            }

            is Result2.Failure -> {
                result
            }
        }
    }

    /**
     * Uses the current room id from RoomModule.getOwnerUid() and fails with CommonParamError when
     * there is none.
     */
    suspend fun quitCurrentRoomMember(): Result2<Any> {
        val roomId = RoomModule.getOwnerUid() ?: return Result2.Failure(CommonParamError())
        return quitRoomMemberWithConfirm(roomId)
    }

    /**
     * Both a missing activity and a tap on cancel return CurrentActivityNullError, so callers see
     * cancelling as a failure. Confirm runs the quit request and resumes with its result.
     */
    suspend fun quitRoomMemberWithConfirm(roomId: Long): Result2<Any> {
        val activity = AppUtil.currentActivity() as? FragmentActivity ?: return Result2.Failure(
            CurrentActivityNullError()
        )
        return suspendCancellableCoroutine { sub ->
            CommonDialog.Builder()
                .setTitle(ResourceUtil.getString(LevelR.string.cancel_joining))
                .setMessage(ResourceUtil.getString(LevelR.string.unjoin_room_member_confirm))
                .setPositiveText(ResourceUtil.getString(R.string.commonui_confirm))
                .setNegativeText(ResourceUtil.getString(R.string.commonui_cancel))
                .setPositiveListener {
                    launch {
                        val result = quitRoomMemberInternal(roomId)
                        sub.resume(result)
                    }
                }
                .setNegativeListener {
                    sub.resume(Result2.Failure(CurrentActivityNullError()))
                }
                .show(activity.supportFragmentManager)
        }
    }

    /**
     * On success it gives six rules in a fixed order: room online time, chat text, mic time, room
     * shares, gifts sent, gifts received. Each rule pairs the daily limit with today's score. A
     * failure or null data gives an empty list.
     */
    suspend fun getRoomMemberLevelRules(roomId: Long): List<RoomMemberLevelRuleItem> {
        val memberLevelRules = mutableListOf<RoomMemberLevelRuleItem>()
        when (val result = getRoomLevelHttpService().getRoomDailyExpLimitInfo(roomId)) {
            is Result2.Success -> {
                val limitData = result.data.data
                if (limitData != null) {
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.TIME_IN_ROOM, limitData.userDailyRoomOnlineScoreLimit, limitData.userDailyRoomOnlineScore
                        )
                    )
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.NUM_OF_CHAT, limitData.userDailyRoomTextScoreLimit, limitData.userDailyRoomTextScore
                        )
                    )
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.TIME_OF_ON_MIC, limitData.userDailyMicScoreLimit, limitData.userDailyMicScore
                        )
                    )
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.NUM_OF_SHARE_ROOM, limitData.userDailyShareRoomScoreLimit, limitData.userDailyShareRoomScore
                        )
                    )
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.SEND_GIFT, limitData.userDailySendGiftScoreLimit, limitData.userDailySendGiftScore
                        )
                    )
                    memberLevelRules.add(
                        RoomMemberLevelRuleItem(
                            RoomMemberLevelRuleType.RECEIVE_GIFT, limitData.userDailyRecvGiftScoreLimit, limitData.userDailyRecvGiftScore
                        )
                    )
                }
            }

            is Result2.Failure -> {
            }
        }
        return memberLevelRules
    }

    fun notifyIsRoomMemberChanged(roomId: Long, isRoomMember: Boolean) {
        notifyListeners {
            it.onUserStateChanged(roomId, isRoomMember)
        }
    }

    /**
     * Both loads run one after the other in one coroutine, so the member load waits for the room
     * load, including up to 15 s of retry delays.
     */
    fun pullRoomLevelConfig() {
        launch {
            loadAllRoomLevelConfig()
            loadAllRoomMemberLevelConfig()
        }
    }

    /**
     * Reads only the cache and groups positive levels by level / 10. For levels 1 to 12 this gives
     * [1..9] and [10..12]. start and end are the first and last level of each group. Items from
     * the start level get needShowLevel false and all later levels get true.
     */
    suspend fun getRoomMemberPrivilegeGroups(): List<RoomMemberLevelPrivilegeRangeItem> {
        return roomMemberLevelConfigs
            .values
            .filter { it.level > 0 }
            .sortedBy { it.level }
            .groupBy { it.level / 10 }
            .map { entry ->
                val start = entry.value.first().level
                val end = entry.value.last().level
                val items = entry.value.flatMap { roomMemberLevelConfig ->
                    roomMemberLevelConfig.toRoomMemberLevelPrivilegeItemList().map { item ->
                        item.copy(needShowLevel = roomMemberLevelConfig.level != start)
                    }
                }
                RoomMemberLevelPrivilegeRangeItem(start, end, items)
            }

    }

    override fun onChannelIn(channelId: Long) {
        super.onChannelIn(channelId)
    }

    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
    }

    /**
     * The room creator is never offered the join-member dialog.
     */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomIn(roomId, flowStateInfo)
        val roomCreatorUid = RoomModule.getCreatorUid()
        if (roomCreatorUid == ProfileModule.getCurrentUid()) return
        checkNeedShowJoinRoomMemberDialog(roomId)
    }

    /**
     * The member cache is keyed by uid only, so it is dropped along with any pending join-dialog
     * check when the room is left.
     */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        super.onRoomLeaved(roomId, flowStateInfo)
        joinDialogJob?.cancel()
        joinDialogJob = null
        roomMemberInfos.clear()
        roomMemberInfoUpdateTimes.clear()
    }

    /**
     * Stops if the user is already a member. It also stops if the cooldown request fails or if now
     * is before the returned time, compared as epoch milliseconds. Otherwise it waits the
     * configured delay and shows the dialog on the current activity.
     */
    fun checkNeedShowJoinRoomMemberDialog(roomId: Long) {
        joinDialogJob?.cancel()
        joinDialogJob = launch {
            val isRoomMember = isRoomMemberByRoomId(ProfileModule.getCurrentUid(), roomId)
            // A failed membership query is not a stop, and the check goes on as for a non-member.
            if (isRoomMember is Result2.Success && isRoomMember.data) return@launch
            val cdTime = getRoomLevelHttpService().getUserJoinRoomCDTime(roomId)
            if (cdTime is Result2.Success) {
                val time = cdTime.data.data
                if (time != null && System.currentTimeMillis() < time) return@launch
            } else {
                return@launch
            }
            // The first config entry is parsed as a Long, so for example "30" becomes 30 s and a
            // delay of 30000 ms. A missing or unparsable value stays null, is read again on the
            // next check, and means no dialog this time.
            if (joinDialogDelaySeconds == null) {
                val waitConfigTimeStr =
                    globalConfigService().getConfigList(GlobalConfigType.GLOBAL_SHOW_JOIN_ROOM_MEMBER_DIALOG_NEED_TIME)
                joinDialogDelaySeconds = waitConfigTimeStr?.firstOrNull()?.let { CharSequenceUtil.toLongOrDefault(it) }
            }
            val waitTime = joinDialogDelaySeconds ?: return@launch
            delay(waitTime * 1000)
            val activity = AppUtil.currentActivity() as? FragmentActivity ?: return@launch
            // The fragment tag keeps a second join dialog from being stacked on one already
            // showing.
            val hasDialog = activity.supportFragmentManager.findFragmentByTag("JoinRoomMemberDialog")
            if (hasDialog != null) return@launch
            val dialog = Router.createInstanceByPath("/room_level/join_room_member_dialog") as BaseDialogFragment?
            dialog?.show(activity.supportFragmentManager, "JoinRoomMemberDialog")
        }
    }

    /**
     * On success the current user's cached info, if present, is changed in place to the new switch
     * values, then listeners are told. A null body gives CommonDataNullError.
     */
    suspend fun updateJoinedRoomMemberSwitch(
        isMemberBubbleOn: Boolean,
        isMemberLabelOn: Boolean,
        isMemberWelcomeOn: Boolean
    ): Result2<Boolean> {
        val roomId = RoomModule.getOwnerUid() ?: return Result2.Failure(CommonParamError())
        val result = getRoomLevelHttpService().switchRoomMemberEffect(
            RoomMemberSwitchEffectReq(isMemberBubbleOn, isMemberLabelOn, isMemberWelcomeOn, roomId)
        )
        if (result is Result2.Failure) return result
        // Failure has already returned, so this cast only narrows the type.
        result as Result2.Success
        val returnValue = result.data.data ?: return Result2.Failure(CommonDataNullError())
        roomMemberInfos[ProfileModule.getCurrentUid()]?.apply {
            isMemberBubbleSwitch = isMemberBubbleOn
            isMemberLabelSwitch = isMemberLabelOn
            isMemberWelcomeSwitch = isMemberWelcomeOn
        }
        notifyJoinedRoomMemberInfoChanged()
        return Result2.Success(returnValue)
    }




    /**
     * Runs on the main dispatcher because it adds a fragment. Nothing is shown while
     * shouldHideUpgradeDialog() is true.
     */
    private fun handleRoomLevelUpgradeNotify(roomLevelUpgradeNotify: RoomLevelUpgradeNotify) {
        launch(Dispatchers.Main) {
            if (shouldHideUpgradeDialog()) {
                return@launch
            }
            // 只在顶层页面为 BaseActivity 时弹窗
            val activity = AppUtil.getTopActivity() as? BaseActivity ?: return@launch
            val bundle = Bundle()
            bundle.putParcelable("upgrade_notify", roomLevelUpgradeNotify)
            val supportFragmentManager = activity.supportFragmentManager
            // The dialog is built through its no-argument constructor and reads the notify from
            // its arguments under "upgrade_notify".
            val fragment = RoomLevelUpgradeDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    /**
     * Same display rules as the room upgrade dialog, using the member dialog class and its notify.
     */
    private fun handleRoomMemberLevelUpgradeNotify(roomMemberLevelUpgradeNotify: RoomMemberLevelUpgradeNotify) {
        launch(Dispatchers.Main) {
            if (shouldHideUpgradeDialog()) {
                return@launch
            }
            // 只在顶层页面为 BaseActivity 时弹窗
            val activity = AppUtil.getTopActivity() as? BaseActivity ?: return@launch
            val supportFragmentManager = activity.supportFragmentManager
            val bundle = Bundle()
            bundle.putParcelable("upgrade_notify", roomMemberLevelUpgradeNotify)
            val fragment = RoomMemberLevelUpgradeDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    /** The upgrade dialogs are not shown while the app is in the background. */
    private fun shouldHideUpgradeDialog(): Boolean = AppUtil.isAppInBackground()

    /** 加入房间会员: 未关注房主时先关注房主, 关注成功后再加入 */
    internal class JoinedRoomMemberTask(private val manager: RoomLevelManager, private val isFollowed: Boolean, private val continuation: CancellableContinuation<Result2<*>>, private val roomId: Long, private val roomOwnerUid: Long) : Function0<Unit> {
        override fun invoke() {
            start()
        }

        // Runs in the manager's scope. Each path resumes the continuation exactly once: with the
        // join result, or with the follow failure, which ends the flow before any join request.
        private fun start() {
            manager.launch {
                if (isFollowed) {
                    // 已经关注了房主
                    val res = manager.joinRoomMember(roomId)
                    continuation.resume(res)
                    return@launch
                }

                // 关注房主
                val followRes = FollowModule.followUser(roomOwnerUid, true, FollowOpFrom.JOIN_ROOM_MEMBER, FromScene.JOIN_ROOM_MEMBER, roomId)
                when (followRes) {
                    is Result2.Failure -> {
                        // 请求失败, 终止流程
                        continuation.resume(followRes)
                    }
                    is Result2.Success -> {
                        // 请求成功, 加入房间
                        val joinRes = manager.joinRoomMember(roomId)
                        continuation.resume(joinRes)
                    }
                }
            }
        }
    }

    /**
     * Cancels the continuation instead of resuming it, so the suspended caller receives a
     * CancellationException.
     */
    internal class CancelJoinedRoomMember(
        private val continuation: CancellableContinuation<Result2<*>>
    ) : Function0<Unit> {
        override fun invoke() {
            continuation.cancel()
        }
    }

    /** 确认后退出房间会员 */
    internal class QuitRoomMemberTask(
        private val manager: RoomLevelManager,
        private val continuation: CancellableContinuation<Result2<*>>,
        private val roomId: Long
    ) : Function0<Unit> {
        /**
         * Runs the quit request in the manager's scope and resumes the waiting continuation with
         * its result, whether success or failure.
         */
        override fun invoke() {
            manager.launch {
                val res = manager.quitRoomMemberInternal(roomId)
                continuation.resume(res)
            }
        }
    }

    /**
     * The listener callback from notifyIsRoomMemberChanged, written as a Function1 object.
     */
    internal class NotifyIsRoomMemberChanged(
        private val roomId: Long,
        private val isJoinedRoomMember: Boolean
    ) : Function1<UserStateListener, Unit> {
        override fun invoke(it: UserStateListener) {
            it.onUserStateChanged(roomId, isJoinedRoomMember)
        }
    }


    /**
     * Orders member configs by ascending level.
     */
    internal class RoomMemberLevelComparator : Comparator<RoomMemberLevelConfig> {
        override fun compare(o1: RoomMemberLevelConfig, o2: RoomMemberLevelConfig): Int {
            return compareValues(o1.level, o2.level)
        }
    }
}

/**
 * Adds one item per non-null reward field, in this fixed order, each tagged with the receiver as
 * its level. Only the mic layout item carries typeMode and only the member count item carries
 * count. For example, a config with just medalLevel and memberCnt = 50 gives [ROOM_LEVEL_MEDAL,
 * ROOM_MEMBER_COUNT with count 50].
 */
private fun Int.buildRoomLevelRewardItems(config: RoomLevelConfig): List<RoomLevelRewardItem> {
    return buildList {
        config.labelLevel?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_LEVEL_LABEL, level = this@buildRoomLevelRewardItems))
        }
        config.medalLevel?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_LEVEL_MEDAL, level = this@buildRoomLevelRewardItems))
        }
        config.roomAvtarLevel?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_LEVEL_AVTAR, level = this@buildRoomLevelRewardItems))
        }
        config.roomBgLevel?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_BG, level = this@buildRoomLevelRewardItems))
        }
        config.micLayoutType?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_MIC_LAYOUT, level = this@buildRoomLevelRewardItems, typeMode = it))
        }
        config.globalBroadcast?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_BROADCAST, level = this@buildRoomLevelRewardItems))
        }
        config.roomSoundEffect?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_SOUND, level = this@buildRoomLevelRewardItems))
        }
        config.memberCnt?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_MEMBER_COUNT, level = this@buildRoomLevelRewardItems, count = it))
        }
        config.vipTicker?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_VIP_TICKER, level = this@buildRoomLevelRewardItems))
        }
        config.roomGoodIdType?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_GOOD_ID, level = this@buildRoomLevelRewardItems))
        }
        config.supportPrankGift?.let {
            add(RoomLevelRewardItem(type = RoomLevelConfigType.ROOM_PRANK_GIFT, level = this@buildRoomLevelRewardItems))
        }
    }
}

/**
 * Returns a new map. The cast to non-null values is unchecked and relies on filterValues having
 * removed every null.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<Long, RoomMemberInfo?>.withoutNonMembers(): Map<Long, RoomMemberInfo> =
    filterValues { it != null } as Map<Long, RoomMemberInfo>
