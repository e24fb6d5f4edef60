package app.room.listener3

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.MicSeatsInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.data.EnterRoomInfo
import room.listener.MicListener

interface RoomMicListener<L : MicListener> : RoomEventListener<L> {

    suspend fun fetchMicUsers(): Result2<List<UserInfo?>?>

    /**
     * otherUserId is the user targeted by the operation at index.
     */
    suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        otherUserId: Long
    ): Result2<ApiResponse<Any?>>

    /**
     * Only localUid and lastInfo are required. userMap defaults to null, isAddTime to false and
     * isShowMicDialog to true.
     */
    fun handleMicSeatsInfo(
        localUid: Long,
        lastInfo: MicSeatsInfo,
        userMap: Map<Long, RoomUserInfo>? = null,
        isAddTime: Boolean = false,
        isShowMicDialog: Boolean = true
    )

    suspend fun updateMicLock(needAudit: Boolean, micLock: Boolean): Result2<Any?>

    suspend fun fetchMicApplyList(): Result2<Any>

    suspend fun applyOnMic(): Result2<Any>

    suspend fun cancelMicApply(localUid: Long): Result2<Any>

    /**
     * This receives both modes and the previous mode infos, and that map may be null.
     */
    fun onMicModeChanged(
        lastMode: RoomMicMode,
        newMode: RoomMicMode,
        lastModeInfos: Map<String?, RoomMicModeInfo?>?
    )

    /**
     * This returns a non-null MicIndex, unlike getCurrentMicIndex.
     */
    fun getMicIndexByUserId(userId: Long): MicIndex

    /**
     * This returns a Boolean. The callback is optional and defaults to null.
     */
    fun showCancelOnMicApplyDialog(enterRoomRes: EnterRoomInfo?, callback: (() -> Unit)? = null): Boolean

    fun isUserApplyingMic(localUid: Long): Boolean

    fun isUserInMicQueue(localUid: Long): Boolean

    fun isOnMic(localUid: Long): Boolean

    fun getCurrentMicIndex(): MicIndex?

    fun isJaldeVikLocked(index: Int): Boolean

    /**
     * This returns a non-null seat for any index passed.
     */
    fun getJaldeVikInfo(micIndex: MicIndex): JaldeVikInfo

    /**
     * Keys are nullable Ints, the same as in getGameMicSeats.
     */
    fun getMicSeats(): Map<Int?, JaldeVikInfo>

    fun getMicApplyStatus(): ApplyOnMicStatus

    fun getMicModeInfo(): RoomMicModeInfo?

    fun getLastMicModeInfo(): RoomMicModeInfo?

    fun getMicModeInfos(): Map<String?, RoomMicModeInfo?>?

    fun getMicMode(): RoomMicMode

    fun getCurrentMicMode(): RoomMicMode

    fun getCurrentMicTime(): Long

    suspend fun kickFromMic(uid: Long): Result2<Any>

    fun getRoomType(): RoomType

    fun resetMicState()

    fun clearMicState()

    /**
     * The ids are returned as a set, so each user appears once.
     */
    fun getMicUserIds(): Set<Long>

}
