/*
 * Exposes a voice room's attributes to the UI as LiveData: room info, mic mode, room type,
 * per-room configs, welcome message, cover, name, notice and password. It reads from the join,
 * attribute and seat controllers obtained from roomService, plus an HTTP API for a few calls. The
 * init block registers this object as a listener on all three controllers, and onCleared removes
 * it, so controller callbacks push into the shared LiveData fields for the ViewModel's whole
 * lifetime. Request methods launch a coroutine and either emit into a shared field or return a
 * fresh SingleLiveData that gets that call's result. Writes that need the current room id first
 * call joinController.getRoomIdFlow and forward its Failure unchanged.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.fromJsonErrorNull
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.PendingLiveData as EventLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData as MutableEventLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.imageselect.util.CompressResult
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfig
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.service.roomService
import activity.isGif
import kotlinx.coroutines.launch
import app.log.Logger3
import app.common.net.ApiResponse
import room.info.RoomRepository
import app.common.data.Result2 as DataResource
import app.room.api.RoomHttpApi
import app.room.listener3.RoomChannelListener
import app.room.listener3.RoomConfigListener
import app.room.listener3.RoomMicListener
import app.room.notify.GlobalRoomConfigReqNew
import app.room.notify.RoomGoodIdConfig
import app.room.notify.RoomMemberTicketConfig
import app.room.notify.RoomJaldeVikSVipEffectConfig
import app.room.notify.RoomUsedCoin
import room.listener.MicListener
import room.listener.MicModeListener
import room.listener.RoomChangeListener
import app.room.api2.RoomConfigInfo
import app.room.api2.RoomConfigMsgReq
import app.room.api2.RoomUpdateReq

/**
 * Acts as both the query side and the callback side: the listener overrides below feed the same
 * fields the getters return. Fields typed as LiveData are created as MutableLiveData, so outside
 * code can only observe them while this class fills them through emit2.
 */
class RoomAttrViewModel : BaseViewModel(), RoomRepository, RoomChangeListener, MicModeListener, MicListener,
    GlobalConfigListener {
    // 房间类型变更事件
    val roomTypeLiveData: LiveData<RoomType> = MutableLiveData()

    val roomInfoResultLiveData: LiveData<DataResource<WPRoomInfo>> = MutableLiveData()

    // 房间变化事件
    private val roomInfoLiveData: LiveData<WPRoomInfo?> = MutableLiveData()

    // 房间列表变化事件
    val roomListLiveData: LiveData<DataResource<List<WPRoomInfo>>> = MutableLiveData()

    // 动态房间装扮变化事件
    val dynamicCoverLiveData: LiveData<RoomUsedCoin> = MutableLiveData()

    // 关系房间变化事件
    internal val cpRoomInfoLiveData: LiveData<DataResource<CpRoomInfo?>> = MutableLiveData()

    // 房间等级配置
    private val roomLevelConfigLiveData: LiveData<RoomLevelConfig?> = MutableLiveData()

    // 房间GoodId配置
    val roomGoodIdLiveData: LiveData<RoomGoodIdConfig?> = MutableLiveData()

    // 房间门票配置
    private val clubTicketPriceLiveData: LiveData<RoomMemberTicketConfig?> = MutableLiveData()

    // svip麦位动效数据
    val svipMicEffectLiveData: LiveData<RoomJaldeVikSVipEffectConfig?> = MutableLiveData()

    /**
     * The controllers are resolved lazily from roomService, but init touches all three, so in
     * practice they resolve as soon as the ViewModel is built.
     */
    val attrController: RoomConfigListener<MicModeListener> by lazy { roomService.attrController }
    private val seatController: RoomMicListener<MicListener> by lazy { roomService.seatController }
    private val joinController: RoomChannelListener<RoomChangeListener> by lazy { roomService.joinController }
    /**
     * Built on first use, which happens only in getRoomSettings and setWelcomeMsg.
     */
    private val roomHttpService: RoomHttpApi by lazy { App.instance.networkService.createHttpService(RoomHttpApi::class.java) }

    //欢迎语变化事件
    val welcomeMsgLiveData = MutableLiveData<Pair<Long, String?>?>()

    // 上麦模式变化事件
    val onMicModeLiveData: LiveData<RoomOnMicMode> = MutableLiveData()

    /**
     * Carries (configType, configValue) pairs for every onMicEvent type that has no dedicated
     * field of its own.
     */
    val configUpdateEvent: EventLiveData<Pair<Int, String>> = MutableEventLiveData()

    /**
     * Snapshot of the joined room from joinController; refreshRoomInfo and the getJoined* methods
     * take their roomId from it.
     */
    override fun getRoomInfo(): WPRoomInfo? = joinController.getRoomInfo()

    /**
     * Holds the (roomId, message) pair last cached, and only cacheWelcomeMsg sets it. With a pair
     * of (7, "hi"), getCachedWelcomeMsg(7) returns "hi" and getCachedWelcomeMsg(8) returns null.
     */
    internal var welcomeMsgPair: Pair<Long, String?>? = null

    init {
        // Each registration here has a matching removal in onCleared. Adding a controller here
        // without removing it there leaves that controller holding a cleared ViewModel.
        joinController.onListenerAdded(this)
        attrController.onListenerAdded(this)
        seatController.onListenerAdded(this)

        // 主动获取动态房间装扮配置
        globalConfigService().getConfigList(GlobalConfigType.GLOBAL_DYNAMIC_ROOM_COVER)?.let {
            // Replays dynamic-cover config that was already loaded before this ViewModel existed,
            // so dynamicCoverLiveData fills without waiting for a later callback. A null list
            // skips the call.
            onConfigGet(GlobalConfigType.GLOBAL_DYNAMIC_ROOM_COVER, it)
        }
    }

    override fun getRoomConfigSwitch(configType: Int, defValue: Boolean): Boolean =
        attrController.getRoomConfigSwitch(configType, defValue)

    fun getOnMicMode(): RoomOnMicMode = attrController.getOnMicMode()

    fun getRoomType(): RoomType = seatController.getRoomType()

    override fun getRoomState(): LiveData<RoomMemberTicketConfig?> = clubTicketPriceLiveData

    override fun getCpRoomInfo(): LiveData<DataResource<CpRoomInfo?>> = cpRoomInfoLiveData

    /**
     * Starts the relation-room fetch and returns the shared cpRoomInfoLiveData at once. The result
     * arrives later on that same object, so observers obtained through getCpRoomInfo see it too.
     */
    override fun getRelationShipRoom(needRefresh: Boolean): LiveData<DataResource<CpRoomInfo?>> {
        getOrCreateScope().launch {
            cpRoomInfoLiveData.emit2(attrController.getRelationShipRoom())
        }
        return getCpRoomInfo()
    }

    override fun getRoomInfoById(roomId: Long): LiveData<DataResource<WPRoomInfo>> {
        // A new SingleLiveData per call keeps results of concurrent lookups for different room ids
        // apart.
        val liveData = SingleLiveData<DataResource<WPRoomInfo>>()
        getOrCreateScope().launch {
            val result = attrController.getRoomInfo(roomId)
            liveData.emit2(result)
        }
        return liveData
    }

    override fun getMyRoomInfo(forceNet: Boolean): LiveData<DataResource<WPRoomInfo>> {
        // forceNet is handed straight to attrController.getMyRoomInfo. Each call gets its own
        // LiveData.
        val liveData = SingleLiveData<DataResource<WPRoomInfo>>()
        getOrCreateScope().launch {
            val result = attrController.getMyRoomInfo(forceNet)
            liveData.emit2(result)
        }
        return liveData
    }

    override fun getCurrentRoom(): LiveData<WPRoomInfo?> = roomInfoLiveData

    /**
     * Refreshes only the club ticket price config of the joined room, not the room info itself. A
     * null or 0 roomId means no joined room, and nothing is emitted.
     */
    override fun refreshRoomInfo() {
        getOrCreateScope().launch {
            val roomId = getRoomInfo()?.roomId
            if (roomId == null || roomId == 0L) return@launch
            val result = attrController.fetchRoomTagMap(
                roomId = roomId,
                GlobalConfigType.GLOBAL_ROOM_CLUB_TICKET_PRICE.value
            )
            if (result is DataResource.Success) {
                // Takes the first string stored under the ticket-price key and parses it into
                // RoomMemberTicketConfig. A Failure result emits nothing, so observers keep the
                // last value.
                val config = result.data[GlobalConfigType.GLOBAL_ROOM_CLUB_TICKET_PRICE.value]?.firstOrNull()
                clubTicketPriceLiveData.emit2(getGson().fromJsonErrorNull(config))
            }
        }
    }

    /**
     * Each call returns a new MutableLiveData. It first loads the user's own room with forceNet
     * false, and if that fails it emits null. Otherwise it asks getGlobalRoomConfig for that
     * room's good-id key and parses the first entry. A failed HTTP result emits nothing on this
     * LiveData.
     */
    override fun getRoomSettings(): LiveData<RoomGoodIdConfig?> = MutableLiveData<RoomGoodIdConfig?>().also { roomGoodIdConfigLD ->
        getOrCreateScope().launch {
            val myRoom = attrController.getMyRoomInfo(false)
            when (myRoom) {
                is DataResource.Failure -> roomGoodIdConfigLD.emit2(null)
                is DataResource.Success -> {
                    val roomId = myRoom.data.roomId
                    val result = roomHttpService.getGlobalRoomConfig(
                        GlobalRoomConfigReqNew(
                            roomId = roomId,
                            configs = listOf(GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value)
                        )
                    )
                    if (result is DataResource.Success) {
                        val goodIdConfig = result.data.data?.configs?.get(
                            GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value
                        )?.firstOrNull()
                        roomGoodIdConfigLD.emit2(getGson().fromJsonErrorNull(goodIdConfig))
                    }
                }
            }
        }
    }

    /**
     * Builds a RoomUpdateReq for the current room with only the password field set, then emits
     * either the room-id Failure or the update result.
     */
    fun setRoomPassword(password: String): LiveData<DataResource<ApiResponse<Any>>> =
        SingleLiveData<DataResource<ApiResponse<Any>>>().also { liveData ->
            getOrCreateScope().launch {
                val result = joinController.getRoomIdFlow()
                if (result is DataResource.Failure) {
                    liveData.emit2(result)
                } else {
                    val getUpdateReq = RoomUpdateReq(
                        roomId = (result as DataResource.Success<Long>).data,
                        password = password
                    )
                    val result2 = attrController.updateRoomInfo(getUpdateReq)
                    liveData.emit2(result2)
                }
            }
        }

    /**
     * A cached message is served only when no refresh is asked for and it belongs to the same
     * room. Otherwise loadWelcomeMsg fetches the room's config 28; a failed fetch gives null and
     * keeps the old cache.
     */
    fun getWelcomeMsg(roomId: Long, needRefresh: Boolean): LiveData<String?> =
        SingleLiveData<String?>().also { liveData ->
            getOrCreateScope().launch { loadWelcomeMsg(needRefresh, roomId, liveData) }
        }

    /**
     * Returns a cached message only when it was cached for this roomId. No network request is
     * made.
     */
    fun getCachedWelcomeMsg(roomId: Long): String? {
        return if (welcomeMsgPair?.first == roomId) welcomeMsgPair?.second else null
    }

    /**
     * Sends the same update as setRoomPassword, with password set to an empty string.
     */
    fun unlockRoom(): LiveData<DataResource<ApiResponse<Any>>> =
        SingleLiveData<DataResource<ApiResponse<Any>>>().also { liveData ->
            getOrCreateScope().launch {

                val result = joinController.getRoomIdFlow()
                if (result is DataResource.Failure) {
                    liveData.emit2(result)
                } else {
                    val getUpdateReq = RoomUpdateReq(
                        roomId = (result as DataResource.Success<Long>).data,
                        password = ""
                    )
                    val result2 = attrController.updateRoomInfo(getUpdateReq)
                    liveData.emit2(result2)
                }
            }
        }

    /**
     * Pipeline: current room id, then optional compression, then OSS upload, then a RoomUpdateReq
     * with picUrl. A Failure at any stage is emitted and ends the flow. On full success the
     * uploaded URL string is emitted, not the update response.
     */
    fun updateRoomCover(roomCoverPath: String): LiveData<DataResource<String>> =
        SingleLiveData<DataResource<String>>().also { liveData ->
            getOrCreateScope().launch {
                val roomRusult = joinController.getRoomIdFlow()
                if (roomRusult is DataResource.Failure) {
                    liveData.emit2(roomRusult)
                    return@launch
                }

                val rid = (roomRusult as DataResource.Success<Long>).data
                // gif直接上传，其余先压缩
                val localPath = if (roomCoverPath.isGif()) {
                    roomCoverPath
                } else {
                    // On compression failure the error is logged under TAG and the Failure is
                    // forwarded, so no upload happens.
                    val compressResult = compressImage(roomCoverPath, 360, 360, 100, 50)
                    if (compressResult is DataResource.Failure) {
                        Logger3.error(TAG, "updateRoomCover, compress failed, filePath:$roomCoverPath", compressResult)
                        liveData.emit2(compressResult)
                        return@launch
                    }
                    (compressResult as DataResource.Success<CompressResult>).data.path
                }
                val ossService = App.instance.ossService
                // compress is true only when localPath differs from the original, which means
                // compression produced a new path. deleteAfterUploaded false leaves that file on
                // disk.
                val uploadResult = ossService.suspendUploadFile(
                    UploadFile.LocalFile(
                        path = localPath,
                        fileType = if (localPath.isGif()) UploadFile.FileType.GIF else UploadFile.FileType.IMAGE,
                        isPublic = true,
                        scene = CommonScenes.ROOM,
                        deleteAfterUploaded = false,
                        compress = roomCoverPath != localPath
                    )
                )
                if (uploadResult is DataResource.Success) {
                    val avatarPath = uploadResult.data
                    // 更新房间封面
                    val getUpdateReq = RoomUpdateReq(
                        roomId = rid,
                        picUrl = avatarPath
                    )
                    val result2 = attrController.updateRoomInfo(getUpdateReq)
                    if (result2 is DataResource.Success) {
                        liveData.emit2(DataResource.Success(avatarPath))
                    } else if (result2 is DataResource.Failure) {
                        liveData.emit2(result2)
                    }
                } else if (uploadResult is DataResource.Failure) {
                    liveData.emit2(uploadResult)
                }
            }
        }

    /**
     * Same flow as setRoomPassword, but with only name set on the request.
     */
    fun updateRoomName(name: String): LiveData<DataResource<ApiResponse<Any>>> =
        SingleLiveData<DataResource<ApiResponse<Any>>>().also { liveData ->
            getOrCreateScope().launch {
                // 更新房间名
                val result = joinController.getRoomIdFlow()
                if (result is DataResource.Failure) {
                    liveData.emit2(result)
                } else {
                    val getUpdateReq = RoomUpdateReq(
                        roomId = (result as DataResource.Success<Long>).data,
                        name = name
                    )
                    val result2 = attrController.updateRoomInfo(getUpdateReq)
                    liveData.emit2(result2)
                }
            }
        }

    /**
     * Same flow again, with only notice set on the request.
     */
    fun updateRoomNotice(notice: String): LiveData<DataResource<ApiResponse<Any>>> =
        SingleLiveData<DataResource<ApiResponse<Any>>>().also { liveData ->
            getOrCreateScope().launch {
                // 更新房间公告
                val result = joinController.getRoomIdFlow()
                if (result is DataResource.Failure) {
                    liveData.emit2(result)
                } else {
                    val getUpdateReq = RoomUpdateReq(
                        roomId = (result as DataResource.Success<Long>).data,
                        notice = notice
                    )
                    val result2 = attrController.updateRoomInfo(getUpdateReq)
                    liveData.emit2(result2)
                }
            }
        }

    /**
     * Filled by onMicEvent and by getJoinedRoomLevelConfig.
     */
    override fun getRoomLevelConfig(): LiveData<RoomLevelConfig?> = roomLevelConfigLiveData

    /**
     * The base implementation runs first. Observers obtained through getCurrentRoom then receive
     * the new room info.
     */
    override fun onRoomInfoChanged(roomInfo: WPRoomInfo) {
        super.onRoomInfoChanged(roomInfo)
        roomInfoLiveData.emit2(roomInfo)
    }

    override fun onMicModeChanged(onMicMode: RoomOnMicMode) {
        onMicModeLiveData.emit2(onMicMode)
    }

    override fun onRoomTypeChanged(roomType: RoomType) {
        roomTypeLiveData.emit2(roomType)
    }

    /**
     * Routes pushed configs by type. Room level, good id, ticket price and SVIP mic effect are
     * parsed with Gson into their own fields. Every other type is forwarded raw through
     * configUpdateEvent.
     */
    override fun onMicEvent(configType: Int, configValue: String) {
        when (configType) {
            GlobalConfigType.GLOBAL_ROOM_LEVEL.value -> {
                roomLevelConfigLiveData.emit2(getGson().fromJsonErrorNull(configValue))
            }

            GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value -> {
                roomGoodIdLiveData.emit2(getGson().fromJsonErrorNull(configValue))
            }

            GlobalConfigType.GLOBAL_ROOM_CLUB_TICKET_PRICE.value -> {
                clubTicketPriceLiveData.emit2(getGson().fromJsonErrorNull(configValue))
            }

            GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value -> {
                svipMicEffectLiveData.emit2(getGson().fromJsonErrorNull(configValue))
            }

            else -> configUpdateEvent.emitEvent(configType to configValue, false)
        }
    }

    /**
     * Same pattern as refreshRoomInfo, but for the good-id key of the joined room. The result goes
     * to roomGoodIdLiveData, which onMicEvent also writes.
     */
    fun getJoinedRoomGoodId() {
        getOrCreateScope().launch {
            val roomId = getRoomInfo()?.roomId
            if (roomId == null || roomId == 0L) return@launch
            val result = attrController.fetchRoomTagMap(
                roomId = roomId,
                GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value
            )
            if (result is DataResource.Success) {
                val config = result.data[GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value]?.firstOrNull()
                roomGoodIdLiveData.emit2(getGson().fromJsonErrorNull(config))
            }
        }
    }

    /**
     * Fetches the room-level key of the joined room into roomLevelConfigLiveData. It returns early
     * when there is no room id and emits nothing on Failure.
     */
    fun getJoinedRoomLevelConfig() {
        getOrCreateScope().launch {
            val roomId = getRoomInfo()?.roomId
            if (roomId == null || roomId == 0L) return@launch
            val result = attrController.fetchRoomTagMap(roomId, GlobalConfigType.GLOBAL_ROOM_LEVEL.value)
            if (result is DataResource.Success) {
                val config = result.data[GlobalConfigType.GLOBAL_ROOM_LEVEL.value]?.firstOrNull()
                roomLevelConfigLiveData.emit2(getGson().fromJsonErrorNull(config))
            }
        }
    }

    /**
     * Fetches the SVIP mic-effect key of the joined room into svipMicEffectLiveData, using the
     * same guards as the other getJoined* methods.
     */
    fun getJoinedRoomSVipJaldeVikStyle() {
        getOrCreateScope().launch {
            val roomId = getRoomInfo()?.roomId
            if (roomId == null || roomId == 0L) return@launch
            val result = attrController.fetchRoomTagMap(roomId, GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value)
            if (result is DataResource.Success) {
                val config = result.data[GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value]?.firstOrNull()
                svipMicEffectLiveData.emit2(getGson().fromJsonErrorNull(config))
            }
        }
    }

    /**
     * Reacts only to GLOBAL_DYNAMIC_ROOM_COVER. It reads the list again from globalConfigService
     * rather than using the config argument. Each entry that parses into RoomUsedCoin is emitted
     * in order, one emit per entry; entries that give null are skipped.
     */
    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_DYNAMIC_ROOM_COVER) {
            globalConfigService().getConfigList(GlobalConfigType.GLOBAL_DYNAMIC_ROOM_COVER)?.forEach {
                getGson().fromJsonErrorNull<RoomUsedCoin>(it)?.let { cover ->
                    dynamicCoverLiveData.emit2(cover)
                }
            }
        }
    }

    /**
     * Unregisters from the same three controllers that init registered with, so no callbacks reach
     * this instance after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        joinController.onListenerRemoved(this)
        attrController.onListenerRemoved(this)
        seatController.onListenerRemoved(this)
    }

    /**
     * Updates the cache and emits the same pair on welcomeMsgLiveData, so observers and
     * getCachedWelcomeMsg agree.
     */
    fun cacheWelcomeMsg(roomId:Long,msg: String?) {
        welcomeMsgPair = roomId to msg
        welcomeMsgLiveData.emit2(welcomeMsgPair)
    }

    /**
     * Stores msg as the room's welcome-text config over HTTP. On Success the cache is updated
     * before the result is emitted, so an observer reading getCachedWelcomeMsg in its callback
     * already sees the new text. On Failure the old cache is kept.
     */
    fun setWelcomeMsg(roomId: Long, msg: String?): LiveData<DataResource<ApiResponse<Any>>> =
        SingleLiveData<DataResource<ApiResponse<Any>>>().also { liveData ->
            getOrCreateScope().launch {
                val result = roomHttpService.setRoomWelcomeTextConfig(
                    RoomConfigMsgReq(
                        roomId = roomId,
                        configInfo = RoomConfigInfo(configValue = msg)
                    )
                )
                if (result is DataResource.Success) {
                    cacheWelcomeMsg(roomId, msg)
                }
                liveData.emit2(result)
            }
        }

    /**
     * Passes the config type and value straight to attrController and emits its result. Each call
     * gets its own LiveData.
     */
    fun updateRoomConfig(configType: Int, configValue: String): LiveData<DataResource<Any>> =
        SingleLiveData<DataResource<Any>>().also { liveData ->
            getOrCreateScope().launch {
                val result = attrController.updateRoomConfig(configType, configValue)
                liveData.emit2(result)
            }
        }
}

/**
 * File-private log tag, used only by the compression-failure log in updateRoomCover.
 */
private const val TAG = "tag_room_attr"
