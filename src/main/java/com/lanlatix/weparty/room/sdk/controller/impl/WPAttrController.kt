/*
 * Keeps the user's own room info, room details, relationship rooms and per-room config values,
 * backed by an HTTP API, a local store and server push messages. The own room is read from memory,
 * then from the local JSON store, then from the network, and a network result is written back to
 * both. Config values sit in one map keyed by config type: a bulk fetch replaces it, while
 * successful updates and pushes overwrite single entries and notify listeners. onRoomIn registers
 * the two push handlers and empties the map, and onRoomLeave unregisters them. Room info pushes
 * patch the cached own room and the joined room, and forward theme changes.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.frame.room.data.RoomInfoSizeError
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.google.gson.reflect.TypeToken
import app.common.data.Result2
import roomdata.FlowStateInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3
import app.common.net.ApiResponse
import app.room.api.RoomHttpApi
import room.context.RoomContext
import app.room.listener3.BaseRoomListener
import app.room.listener3.RoomConfigListener
import room.listener.MicModeListener
import app.room.notify.GlobalRoomConfigReqNew
import app.room.api2.GetMyRoomInfoRes
import app.room.api2.GetRoomsInfoReq
import app.room.api2.HotListCpRoomReq
import app.room.api2.RoomConfigInfo
import app.room.api2.RoomConfigLists
import app.room.api2.RoomConfigUpdateNotify
import app.room.api2.RoomInfoUpdateNotify
import app.room.api2.RoomUpdateReq
import app.room.api2.SetRoomConfigReq
import app.theme.model.ThemeUpdateNotify

class WPAttrController(ctx: RoomContext, serialHandler: Handler) :
    BaseRoomListener<MicModeListener>(ctx, serialHandler),
    RoomConfigListener<MicModeListener> {
    private val roomContext: RoomContext = ctx
    fun getRoomContext(): RoomContext {
        return roomContext
    }

    /**
     * Created on first use, so the API object is not built until a request is made.
     */
    private val roomHttpService by lazy {
        App.instance.networkService.createApi(RoomHttpApi::class.java)
    }

    /**
     * 我的房间
     */
    private var myRoomInfo: WPRoomInfo? = null

    /**
     * Maps a config type to its values, though readers only use the first element; written by
     * updateConfigs and applyRoomConfig and emptied on room entry.
     */
    private var roomConfigs: ConcurrentHashMap<Int, List<String>> = ConcurrentHashMap()

    /**
     * With forceNet false the order is memory, then the local store, then the network; forceNet
     * true goes straight to the network. A network failure is returned unchanged and leaves both
     * caches as they were.
     */
    override suspend fun getMyRoomInfo(forceNet: Boolean): Result2<WPRoomInfo> {
        return withContext(coroutineContext) {
            //优先去缓存
            if (!forceNet) {
                myRoomInfo?.apply {
                    return@withContext Result2.Success(this)
                }
                //缓存
                updateMyRoomInfo(getCacheMyRoomInfo())
                myRoomInfo?.apply {
                    return@withContext Result2.Success(this)
                }
            }
            val result: Result2<WPRoomInfo> = getMyRoomInfoFromNet()
            if (result !is Result2.Success) {
                return@withContext result
            }
            // Only a successful network result reaches memory and the local store.
            updateMyRoomInfo(result.data)
            //存本地
            cacheMyRoomInfo(result.data)
            return@withContext Result2.Success(result.data)
        }
    }

    /**
     * Asks for theme info for a single id, with the other options at their defaults. An empty list
     * becomes RoomInfoSizeError, and on failure the room id is written into the error's data field
     * before logging.
     */
    override suspend fun getRoomInfo(roomId: Long): Result2<WPRoomInfo> {
        val result = getRoomInfo(listOf(roomId), themeInfo = true)
        val resultFix = when (result) {
            is Result2.Success -> {
                if (result.data.isEmpty()) {
                    Result2.Failure(RoomInfoSizeError())
                } else {
                    Result2.Success(result.data[0])
                }
            }
            is Result2.Failure -> {
                result.error.data = roomId
                result
            }
        }
        Logger3.logResult("tag_room_attr", "getRoomInfo, roomId:$roomId", resultFix)
        return resultFix
    }

    override suspend fun getRoomInfo(
        roomIds: List<Long>,
        maxDays: Long?,
        needRoomOnlineInfo: Boolean,
        themeInfo: Boolean,
    ): Result2<List<WPRoomInfo>> {
        // maxDays is accepted but not put into the request.
        val result = roomHttpService.getRoomInfo(
            GetRoomsInfoReq(
                roomIds = roomIds,
                needRoomOnlineInfo = needRoomOnlineInfo,
                themeInfo = themeInfo
            )
        )
        // A success whose payload or list is null becomes an empty list rather than a failure.
        return when (result) {
            is Result2.Success -> Result2.Success(result.data.data?.roomInfoList ?: listOf())
            is Result2.Failure -> result
        }
    }

    /**
     * 更新房间基础信息
     */
    override suspend fun updateRoomInfo(req: RoomUpdateReq): Result2<ApiResponse<Any>> {
        // The target room is always the currently joined room: req.roomId is overwritten with it,
        // and if the id can't be resolved its failure is returned without any request.
        val roomIdResult = getRoomContext().roomService.joinController.getRoomIdFlow()
        if (roomIdResult is Result2.Failure) {
            return roomIdResult
        }
        req.roomId = (roomIdResult as Result2.Success<Long>).data
        return roomHttpService.updateRoom(req)
    }

    /**
     * Looks first for the couple room through the intimacy id; without one, it checks confirmed
     * intimacy relations and uses the first couple member who is not the current user. A failed
     * lookup, null data, an empty couple list or no other member all give RoomNoExistError.
     */
    override suspend fun getRelationShipRoom(): Result2<CpRoomInfo?> {
        //恋人CP，先找情侣房
        CoupleModule.getIntimacyId()?.let { intimacyId ->
            return returnGetHotListCpRoom(intimacyId)
        }
        //接着找亲密关系
        val result = CoupleModule.getIntimacyInfo(
            ProfileModule.getCurrentUid(),
            status = IntimacyStatus.Confirmed.status,
            addRoomPlaying = true
        )
        if (result is Result2.Success) {
            val relation = result.data.data ?: return Result2.Failure(RoomNoExistError())
            val users = relation.couples
            if (users.isNullOrEmpty()) {
                return Result2.Failure(RoomNoExistError())
            }
            // The return inside forEach exits getRelationShipRoom itself, so only the first
            // matching user is queried.
            users.forEach { user ->
                if (user.uid != ProfileModule.getCurrentUid()) {
                    return returnGetHotListCpRoom(user.uid)
                }
            }
        }
        return Result2.Failure(RoomNoExistError())
    }

    /**
     * Every failure is replaced by RoomNoExistError, whereas a success may still carry a null
     * room.
     */
    private suspend fun returnGetHotListCpRoom(uid: Long): Result2<CpRoomInfo?> {
        val result = roomHttpService.getHotCpRoomList(HotListCpRoomReq(uid))
        return if (result is Result2.Success) {
            Result2.Success(result.data.data?.cpRoomInfo)
        } else {
            Result2.Failure(RoomNoExistError())
        }
    }

    /**
     * 获取房间标签
     */
    override fun getRoomTags(type: Int): List<String>? {
        return roomConfigs[type]
    }

    /**
     * 获取房间配置开关，配置值为1时打开，无配置时使用默认值
     */
    override fun getRoomConfigSwitch(type: Int, default: Boolean): Boolean {
        // For example, a stored ["1"] gives true, ["0"] gives false, and a missing type gives the
        // default.
        return roomConfigs.parseSwitch(type, default)
    }


    override fun setRoomId(id: Long) {
        getNecessaryRoomConfig(id)
    }

    /**
     * Runs in the background and returns at once, so the map stays as it was until the fetch
     * succeeds, and a failed fetch changes nothing.
     */
    override fun getNecessaryRoomConfig(roomId: Long) {
        launch {
            val result = getAllRoomConfig(roomId)
            if (result is Result2.Success) {
                //更新缓存
                updateConfigs(result.data)
            }
        }
    }

    /**
     * Only checks whether the requested type is present; if it is, the success wraps the live
     * config map, not a copy, and otherwise a full fetch runs, which also replaces the cache.
     */
    override suspend fun fetchRoomTagMap(
        roomId: Long,
        type: Int
    ): Result2<Map<Int, List<String>>> {
        return if (roomConfigs[type] == null) {
            getAllRoomConfig(roomId)
        } else {
            Result2.Success(roomConfigs)
        }
    }

    override fun getOnMicMode(): RoomOnMicMode {
        // Takes the first value of the mic mode entry as an integer; a missing entry, a
        // non-numeric value or a value fromValue does not map all fall back to Open.
        val value = roomConfigs[GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value]?.getOrNull(0)?.toIntOrNull()
        return RoomOnMicMode.fromValue(value) ?: RoomOnMicMode.Open
    }

    override suspend fun updateRoomConfig(type: Int, value: String): Result2<Any> {
        // The config is written for the joined room; if its id can't be resolved, that failure is
        // returned without a request.
        val channelIdResult = getRoomContext().roomService.joinController.getRoomIdFlow()
        if (channelIdResult is Result2.Failure) {
            return channelIdResult
        }

        val result = roomHttpService.setUserRoomConfig(
            SetRoomConfigReq(
                (channelIdResult as Result2.Success<Long>).data,
                configInfo = RoomConfigInfo(type, value)
            )
        )
        // The local map and the listeners change only after the server accepts the value.
        if (result is Result2.Success) {
            applyRoomConfig(type, value)
        }
        return result
    }

    /**
     * Registered in onRoomIn and removed in onRoomLeave, so pushes only arrive while in a room.
     */
    private val roomInfoMessage = object : TypedMessage<RoomInfoUpdateNotify>() {
        override fun getMessageType() = "ROOM_INFO_NOTIFY"

        override fun dispatch(data: RoomInfoUpdateNotify) {
            handleRoomInfoUpdate(data)
        }
    }
    /**
     * A pushed config change goes through the same path as a local update, including the listener
     * notifications.
     */
    private val roomConfigMessage = object : TypedMessage<RoomConfigUpdateNotify>() {
        override fun getMessageType() = "URI_ROOM_CONFIG_CHANGE_NOTIFY"

        override fun dispatch(data: RoomConfigUpdateNotify) {
            applyRoomConfig(data.configType, data.configValue)
        }
    }

    /**
     * 获取所有房间配置
     */
    private suspend fun getAllRoomConfig(roomId: Long): Result2<Map<Int, List<String>>> {
        //获取详情
        val result = roomHttpService.getGlobalRoomConfig(
            GlobalRoomConfigReqNew(roomId, RoomConfigLists.getConfigTypes())
        )
        return when (result) {
            is Result2.Success -> {
                result.data.data?.configs?.let {
                    //更新缓存
                    updateConfigs(it)
                    return Result2.Success(it)
                }
                Result2.Failure(CommonDataNullError())
            }
            is Result2.Failure -> result
        }
    }

    /**
     * Replaces the whole map, so types missing from the new data disappear; a null or empty input
     * just clears it.
     */
    private fun updateConfigs(roomConfigs: Map<Int, List<String>>?) {
        if (roomConfigs.isNullOrEmpty()) {
            this.roomConfigs.clear()
        } else {
            this.roomConfigs.clear()
            this.roomConfigs.putAll(roomConfigs)
        }
    }

    /**
     * A single value replaces the whole list for that type. Listeners get the general config event
     * first, then a mic mode event only for the mic mode type, with the mode read back from the
     * updated map.
     */
    override fun applyRoomConfig(configType: Int, configValue: String) {
        roomConfigs[configType] = listOf(configValue)
        notifyRoomConfigChanged(configType, configValue)
        if (configType == GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value) {
            notifyRoomOnMicModeChanged(getOnMicMode())
        }
    }

    private fun notifyRoomConfigChanged(configType: Int, configValue: String) {
        listeners.forEach {
            it.onMicEvent(configType, configValue)
        }
    }

    private fun notifyRoomOnMicModeChanged(onMicMode: RoomOnMicMode) {
        listeners.forEach {
            it.onMicModeChanged(onMicMode)
        }
    }

    /**
     * Clears the in-memory own room in a coroutine; the copy in the local store is kept.
     */
    override fun onRelease() {
        super.onRelease()
        launch {
            updateMyRoomInfo(null)
        }
    }

    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.addListener(roomInfoMessage)
        App.instance.networkService.addListener(roomConfigMessage)
        // Emptied so values from a previous room are not read before this room's configs are
        // loaded.
        roomConfigs.clear()
    }

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.removeListener(roomInfoMessage)
        App.instance.networkService.removeListener(roomConfigMessage)
    }

    /**
     * A parse error is logged and gives null, which makes getMyRoomInfo go to the network.
     */
    private fun getCacheMyRoomInfo(): WPRoomInfo? {
        val roomInfoStr = RoomLocalService.myRoomInfo
        return try {
            getGson().fromJson(roomInfoStr, object : TypeToken<WPRoomInfo>() {}.type)
        } catch (e: Exception) {
            Logger3.error("tag_gson", "froJsonErrorNull, e:${e}")
            null
        }
    }

    private suspend fun getMyRoomInfoFromNet(): Result2<WPRoomInfo> {
        val result: Result2<ApiResponse<GetMyRoomInfoRes>> = roomHttpService.getMyRoomInfo()
        return when (result) {
            is Result2.Success -> {
                // A success with no payload is treated as a failure rather than a null room.
                if (result.data.data == null) {
                    return Result2.Failure(CommonDataNullError())
                }
                Result2.Success(result.data.data!!.roomInfo).also {
                    Logger3.logResult("tag_room_attr", "getMyRoomInfoFromNet", it)
                }
            }
            is Result2.Failure -> {
                // The server's no-room code is mapped to RoomNoExistError so callers can tell it
                // apart from other errors.
                if (result.error.serverCode == ServerCode.USER_NO_ROOM.code) {
                    Result2.Failure(RoomNoExistError())
                } else {
                    result
                }
            }
        }
    }

    private suspend fun updateMyRoomInfo(roomInfo: WPRoomInfo?) {
        withContext(coroutineContext) {
            myRoomInfo = roomInfo
        }
    }

    /**
     * Patches only an already cached own room. Empty name, cover or notice strings are ignored,
     * while any password sets the flag, with an empty one clearing it. The two theme fields are
     * written together when either is present, so the other may become null.
     */
    private suspend fun updateMyRoomInfo(notify: RoomInfoUpdateNotify) {
        withContext(coroutineContext) {
            if (myRoomInfo != null) {
                notify.name?.takeIf { it.isNotEmpty() }?.let { myRoomInfo?.roomName = it }
                notify.picUrl?.takeIf { it.isNotEmpty() }?.let { myRoomInfo?.roomCoverUrl = it }
                notify.notice?.takeIf { it.isNotEmpty() }?.let { myRoomInfo?.roomNotice = it }
                notify.password?.also { myRoomInfo?.setPassword = it.isNotEmpty() }
                if (notify.themeImg != null || notify.themeDynamicResource != null) {
                    myRoomInfo?.themeImg = notify.themeImg
                    myRoomInfo?.themeDynamicResource = notify.themeDynamicResource
                }
                notify.adminList?.also {
                    myRoomInfo?.adminList = it
                }
            }
        }
    }

    private fun cacheMyRoomInfo(info: WPRoomInfo?) {
        // A null room, or a null serialization result, is stored as an empty string.
        RoomLocalService.myRoomInfo = info.toJson2() ?: ""
    }

    /**
     * Runs three separate updates in one coroutine: the own room if the ids match, the joined room
     * if the channel id matches, and the theme if either theme field is set.
     */
    private fun handleRoomInfoUpdate(notify: RoomInfoUpdateNotify) {
        launch {
            if (myRoomInfo?.roomId == notify.roomId) {
                updateMyRoomInfo(notify)
            }

            roomContext.roomService.joinController.getChannelId()?.also {
                if (it == notify.roomId) {
                    roomContext.roomService.joinController.updateJoinedRoomInfo(notify)
                }
            }

            if (notify.themeImg != null || notify.themeDynamicResource != null) {
                //更新主题
                ThemeModule.addListener(
                    ThemeUpdateNotify(
                        notify.roomId,
                        notify.themeImg,
                        notify.themeDynamicResource,
                        notify.themeExtraConfigInfo
                    )
                )
            }
        }

    }


    /**
     * Only the first value counts, and only the exact string "1" means on; any other string means
     * off.
     */
    private fun Map<Int, List<String>>.parseSwitch(type: Int, default: Boolean): Boolean {
        return this[type]?.getOrNull(0)?.let {
            it == "1"
        } ?: default
    }
}
