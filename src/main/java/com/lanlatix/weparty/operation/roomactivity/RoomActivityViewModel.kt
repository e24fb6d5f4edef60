/*
 * Bridges the room screen to the room activity manager and the operation and world cup HTTP
 * services, exposing results as LiveData. The one-shot calls each launch a coroutine and return a
 * fresh SingleLiveData that gets the outcome. setRocketReady loads the room's activity configs,
 * parses them into OperationInfo lists and posts them as one map, with a synthesized world cup
 * entry when no team is supported. The view model registers itself with the room activity manager
 * when created and unregisters in onCleared. Between those two points, manager callbacks update
 * rocketInfo and rocketState.
 */
package com.lanlatix.weparty.operation.roomactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.config.GlobalRoomConfigReq
import app.common.data.lazyUnsynchronized
import app.common.data.Result2
import app.ranking.RankWorldCupApi
import app.allalix.repository.RocketRepository
import activity.api.OperationApi
import cp.activity.StartCPActivityReq as StartCpActivityReq
import cp.activity.StopCPActivityReq as StopCpActivityReq
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.operation.constant.ActivityCode
import com.lanlatix.weparty.module.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.roomactivity.manager.getRoomActivityManager
import kotlinx.coroutines.launch
import listener2.ResultCallback
import operation.roomactivity.data.CPActivityInfo
import operation.roomactivity.data.OperationInfo
import operation.roomactivity.data.RoomBannerActivityInfo
import operation.roomactivity.data.ActivityInfo2
import operation.roomactivity.data.TopFamilyRoomActivityInfo
import operation.roomactivity.data.WorldCupActivityInfo
import operation.roomactivity.data.WorldCupBannerInfo

class RoomActivityViewModel : BaseViewModel(), RocketRepository, ResultCallback {
    /*房间的一些配置类型对应的类*/
    private val configTypeToBeanClass by lazyUnsynchronized {
        // Gives the class used to parse each config type's JSON strings; config entries whose key
        // is absent here, such as the top 8 teams list, are left out of the posted map.
        hashMapOf<Int, Class<*>>().apply {
            put(GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value, RoomBannerActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value, ActivityInfo2::class.java)
            put(GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value, TopFamilyRoomActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value, WorldCupActivityInfo::class.java)
        }
    }

    /**
     * Both services are created on first use from the app's network service.
     */
    private val operationHttpService by lazy {
        App.instance.networkService.getService(OperationApi::class.java)
    }

    private val worldCupHttpService by lazy {
        App.instance.networkService.getService(RankWorldCupApi::class.java)
    }

    /** The room's activities by config type (GlobalConfigType values), filled by setRocketReady. */
    override val rankEntriesByLevel: LiveData<Map<Int, List<OperationInfo>>> = MutableLiveData()

    /** The host-controlled CP activity of the room, as the room activity manager reports it. */
    override val rocketInfo: LiveData<CPActivityInfo> = MutableLiveData<CPActivityInfo>()

    /**
     * Starts the room's CP activity (activityId in roomId). Each call returns a new SingleLiveData
     * that receives one result when the request finishes.
     */
    override fun fetchRedEnvelopeList(activityId: Long, roomId: Long): LiveData<Result2<Any>> {
        // A new SingleLiveData per call, so callers never share results from earlier requests.
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val data = StartCpActivityReq(activityId, roomId)
            val res = getRoomActivityManager().getRoomActivityInfo(data)
            liveData.emit2(res)
        }
        return liveData
    }

    /** A red envelope the user opened: (activity id, true). */
    override val rocketState: LiveData<Pair<Long, Boolean>> = MutableLiveData<Pair<Long, Boolean>>()

    /** Stops the room's CP activity (activityId in roomId); one result per call. */
    override fun fetchRocketRank(activityId: Long, roomId: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val data = StopCpActivityReq(activityId = activityId, roomId = roomId)
            val res = getRoomActivityManager().getRoomActivityDetail(data)
            liveData.emit2(res)
        }
        return liveData
    }

    /** The CP activity info of the room of ownerUid; roomId carries the activity's id. One result per call. */
    override fun fetchTalriLixBoard(ownerUid: Long, roomId: Long): LiveData<Result2<CPActivityInfo>> {
        val liveData = SingleLiveData<Result2<CPActivityInfo>>()
        getOrCreateScope().launch {
            val data = getRoomActivityManager().getCPCommonActivityInfo(ownerUid, roomId)
            if (data is Result2.Success) {
                // Success wraps a response whose own data may be null; that null case is reported
                // as a CommonDataNullError failure. A result that is neither Success nor Failure
                // emits nothing.
                val info = data.data.data
                if (info == null) {
                    liveData.emit2(Result2.Failure(CommonDataNullError()))
                } else {
                    liveData.emit2(Result2.Success(info))
                }
            } else if (data is Result2.Failure) {
                liveData.emit2(data)
            }
        }
        return liveData
    }

    /**
     * Builds the world cup banner for the given support status, emitting null when the data it
     * needs cannot be loaded. A null emission means no banner is shown.
     */
    fun getWorldCupRoomBannerInfo(activityInfo: WorldCupActivityInfo, isRoomOwner: Boolean): LiveData<WorldCupBannerInfo?> {
        val liveData = SingleLiveData<WorldCupBannerInfo?>()
        getOrCreateScope().launch {
            val status = activityInfo.status
            when (status) {
                WorldCupSupportStatus.UN_SUPPORT_TEAM -> {
                    // The owner of a room with no supported team gets a banner without game info,
                    // with no request made. Other users get a banner only if the game info loads.
                    if (isRoomOwner) {
                        liveData.emit2(WorldCupBannerInfo(activityInfo, isRoomOwner))
                    } else {
                        val data = worldCupHttpService.getWorldCupGameInfo()
                        val gameInfo = if (data is Result2.Success) {
                            // Only the first game in the returned list is used; an empty or null
                            // list gives null.
                            data.data.data?.getOrNull(0)
                        } else {
                            null
                        }
                        if (gameInfo == null) {
                            liveData.emit2(null)
                        } else {
                            liveData.emit2(WorldCupBannerInfo(activityInfo, isRoomOwner, gameInfo))
                        }
                    }
                }
                // With the top 8 teams not yet known, every user needs the game info, owner or
                // not.
                WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM -> {
                    val data = worldCupHttpService.getWorldCupGameInfo()
                    val gameInfo = if (data is Result2.Success) {
                        data.data.data?.getOrNull(0)
                    } else {
                        null
                    }
                    if (gameInfo == null) {
                        liveData.emit2(null)
                    } else {
                        liveData.emit2(WorldCupBannerInfo(activityInfo, isRoomOwner, gameInfo))
                    }
                }
                WorldCupSupportStatus.SUPPORTED_TEAM -> {
                    // The encourage ranking is read per room owner, so without an owner uid there
                    // is nothing to query.
                    val ownerId = RoomModule.getOwnerUid()
                    if (ownerId == null) {
                        liveData.emit2(null)
                        return@launch
                    }
                    val encourageData = worldCupHttpService.getRoomBoardRankInfo(
                        ActivityCode.WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST.code,
                        ownerId
                    )
                    val data = if (encourageData is Result2.Success) {
                        encourageData.data.data
                    } else {
                        null
                    }
                    if (data == null) {
                        liveData.emit2(null)
                    } else {
                        liveData.emit2(WorldCupBannerInfo(activityInfo, isRoomOwner, rankInfo = data))
                    }
                }
            }
        }
        return liveData
    }

    /** Asks the server for the room's activity configs and posts them to rankEntriesByLevel. */
    override fun setRocketReady(roomId: Long, isRoomOwner: Boolean) {
        getOrCreateScope().launch {
            // The top 8 teams key is requested only to decide the support status below; it has no
            // entry in configTypeToBeanClass.
            val configKeys = mutableListOf(
                GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value,
                GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value,
                GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value,
                GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value
            )
            // The CP activity config is requested only for the room owner.
            if (isRoomOwner) {
                configKeys.add(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
            }
            val data = operationHttpService.getGlobalRoomConfig(
                GlobalRoomConfigReq(roomId, configKeys)
            )
            if (data is Result2.Success) {
                val infoMap = mutableMapOf<Int, List<OperationInfo>>()
                // Stays UN_REACH_SUPPORT_TEAM if the response has no support entry at all.
                var supportTeamStatus = WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                data.data.data?.configs?.entries?.forEach { entry ->
                    if (entry.key == GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value) {
                        // A non-empty support entry means a team is supported; otherwise it depends on whether top 8 teams exist
                        supportTeamStatus = if (!entry.value.isNullOrEmpty() && entry.value.any { it.isNotEmpty() }) {
                            WorldCupSupportStatus.SUPPORTED_TEAM
                        } else if (data.data.data?.configs?.get(GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value) == null) {
                            WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM
                        } else {
                            WorldCupSupportStatus.UN_SUPPORT_TEAM
                        }
                    }
                    // Configs of types with no registered class are skipped instead of failing.
                    val infoClass = configTypeToBeanClass[entry.key]
                    if (infoClass != null) {
                        // Strings that fail to parse, or that parse to something other than
                        // OperationInfo, are dropped.
                        infoMap[entry.key] = entry.value.mapNotNull {
                            it.fromJson3(infoClass) as? OperationInfo
                        }.toList()
                    }
                }
                // Unless a team is supported, any parsed world cup entries are replaced by a
                // single placeholder carrying only the status. The banner logic then branches on
                // that status.
                if (supportTeamStatus != WorldCupSupportStatus.SUPPORTED_TEAM) {
                    infoMap[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value] = listOf(
                        WorldCupActivityInfo(status = supportTeamStatus)
                    )
                }
                // A failed config request posts nothing, so observers keep the previous map.
                rankEntriesByLevel.emit2(infoMap)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init, so the manager stops calling back into a cleared
        // view model.
        getRoomActivityManager().removeListener(this)
    }

    override fun onResult(activityInfo: CPActivityInfo) {
        // Called by the room activity manager with the room's current CP activity info.
        rocketInfo.emit2(activityInfo, false)
    }

    override fun openRedEnvelope(result: Long) {
        rocketState.emit2(result to true, false)
    }

    /**
     * This block sits after the property declarations, so rocketInfo and rocketState are already
     * assigned when callbacks can arrive. Moving it above them could let a callback reach fields
     * that are still null.
     */
    init {
        getRoomActivityManager().addListener(this)
    }

}
