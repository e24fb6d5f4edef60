package app.room.listener3

import app.common.data.Result2
import app.room.api2.RoomInfoUpdateNotify
import roomdata.JoinRoomReq
import roomdata.LeaveRoomReq
import app.room.notify.NotifyMessage
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.room.data.WPRoomInfo
import room.listener.RoomChangeListener

interface RoomChannelListener<L : RoomChangeListener> : RoomEventListener<L> {

    /**
     * This may return null, and so may the uid and channel id below.
     */
    fun getRoomInfo(): WPRoomInfo?

    fun getRoomUid(): Long?

    fun getChannelId(): String?

    suspend fun joinRtc(token: String, rtcType: RtcType): Result2<String>

    /** Mark:  加入和离开频道 */

    fun isInRoom(): Boolean

    fun isJoiningChannel(): Boolean

    fun isChannelConnected(): Boolean

    suspend fun leaveChannel(): Result2<Any>

    /**
     * This overload returns nothing, unlike the two Result2 variants.
     */
    suspend fun leaveChannel(reason: LeaveChannelReason)

    suspend fun leaveChannelWithResult(reason: LeaveChannelReason): Result2<Any>

    suspend fun joinChannelWithResult(reason: JoinChannelReason): Result2<Any>

    /**
     * This is not suspending. channelId and cb are both optional and default to null.
     */
    fun joinChannel(
        reason: JoinChannelReason,
        channelId: String? = null,
        cb: RoomMessageCallback? = null
    )


    /** Mark:  消息通知分发 */
    fun <T : NotifyMessage> addEventListener(listener: TypedMessage<T>)

    fun <T : NotifyMessage> removeEventListener(listener: TypedMessage<T>)


    /** Mark:  用户入房和退房 */

    suspend fun tryLeaveRoom(leaveRoomReq: LeaveRoomReq, force: Boolean = false)

    suspend fun joinRoom(joinRoomReq: JoinRoomReq): Result2<Any>

    /**
     * Both tryLeaveRoom overloads default force to false.
     */
    suspend fun tryLeaveRoom(requestReason: LeaveRoomReason, force: Boolean = false)

    suspend fun updateRoomInfo(roomInfoUpdateNotify: RoomInfoUpdateNotify)

    fun getRoomState(): RoomState

    suspend fun fetchUserRank(): Result2<Any>

    /**
     * This returns a single Result2 value, not a stream.
     */
    fun getRoomIdAsFlow(): Result2<Long>
}
