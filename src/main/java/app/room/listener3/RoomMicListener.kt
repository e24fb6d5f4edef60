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

    /**
     * The users waiting in the on-mic application queue.
     */
    suspend fun fetchMicUsers(): Result2<List<UserInfo?>?>

    /**
     * otherUserId is the user targeted by the operation at index.
     */
    suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        otherUserId: Long
    ): Result2<ApiResponse<Any>>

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

    /**
     * Loads the seats from the server (with the seat users' decorations when reqDecorInfo) and
     * applies them as the current seats, so listeners added after the join get them; apply also
     * hands the current user's seat on when they are off mic. The success carries the response.
     */
    suspend fun updateMicLock(reqDecorInfo: Boolean, apply: Boolean): Result2<Any?>

    /**
     * Applies for a mic: joins the on-mic application queue.
     */
    suspend fun fetchMicApplyList(): Result2<Any>

    /**
     * Leaves the on-mic application queue.
     */
    suspend fun cancelMicApply(): Result2<Any>

    /**
     * Owner or admin: lets an applicant up to a mic.
     */
    suspend fun agreeMicApply(uid: Long): Result2<Any>

    /**
     * This receives the mode, the layout and the mode infos, and that map may be null.
     */
    fun onMicModeChanged(
        lastMode: RoomMicMode,
        newMode: RoomMicMode,
        lastModeInfos: Map<String, RoomMicModeInfo>?
    )

    /**
     * This returns a non-null MicIndex, unlike currentMicIndex.
     */
    fun getMicIndexByUserId(userId: Long): MicIndex

    /**
     * This returns a Boolean. The callback is optional and defaults to null.
     */
    fun showCancelOnMicApplyDialog(enterRoomRes: EnterRoomInfo?, callback: (() -> Unit)? = null): Boolean

    fun isUserApplyingMic(localUid: Long): Boolean

    fun isUserInMicQueue(localUid: Long): Boolean

    fun isOnMic(localUid: Long): Boolean

    val currentMicIndex: MicIndex?

    fun isJaldeVikLocked(index: Int): Boolean

    /**
     * This returns a non-null seat for any index passed.
     */
    fun getJaldeVikInfo(micIndex: MicIndex): JaldeVikInfo

    /**
     * The seat of uid, or null when uid is on no seat.
     */
    fun getJaldeVikInfoByUid(uid: Long): JaldeVikInfo?

    /**
     * Keys are Ints, the same as in getGameMicSeats.
     */
    fun getMicSeats(): Map<Int, JaldeVikInfo>

    val applyOnMicStatus: ApplyOnMicStatus

    val micModeInfo: RoomMicModeInfo?

    val lastMicModeInfo: RoomMicModeInfo?

    val micModeInfos: Map<String, RoomMicModeInfo>?

    /** The room's mic mode (normal, video, lucky game...). */
    val micMode: RoomMicMode

    /** The room's seat layout. */
    val currentMicMode: RoomMicMode

    /** Milliseconds the current user has been on a mic, 0 when off mic. */
    fun getCurrentMicTime(): Long

    /**
     * Owner or admin: turns an applicant down.
     */
    suspend fun kickFromMic(uid: Long): Result2<Any>

    fun getRoomType(): RoomType

    fun isMicSpeaking(index: Int): Boolean

    /** The seat of uid is muted (or uid is on no seat). */
    fun isUserMicClosed(uid: Long): Boolean

    /** Forgets who is speaking (the media channel was left). */
    fun resetMicState()

    fun clearMicState()

    /**
     * The ids are returned as a set, so each user appears once.
     */
    fun getMicUserIds(): Set<Long>

}
