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

/**
 * Joining and leaving a room and its media channel, and the room-scoped pushes.
 */
interface RoomChannelListener<L : RoomChangeListener> : RoomEventListener<L> {

    /**
     * This may return null, and so may the room and channel ids below.
     */
    fun getRoomInfo(): WPRoomInfo?

    fun getRoomId(): Long?

    /** The joined room's id, which names its media channel. */
    fun getChannelId(): Long?

    /**
     * The joined room's id, or a failure when no room is joined.
     */
    fun getRoomIdFlow(): Result2<Long>

    fun getRoomState(): RoomState

    suspend fun getChannelToken(channel: String, type: RtcType): Result2<String>

    /** Mark:  加入和离开频道 */

    fun isInRoom(): Boolean

    /** True as soon as a room is being joined, before its info arrives. */
    fun isInOrPendingRoom(): Boolean

    fun isJoiningChannel(): Boolean

    fun isChannelConnected(): Boolean

    suspend fun leaveChannel(reason: LeaveChannelReason): Result2<Any>

    suspend fun tryLeaveChannel(reason: LeaveChannelReason)

    suspend fun awaitJoinChannel(reason: JoinChannelReason): Result2<Any>

    /**
     * This is not suspending. channelToken and callback are both optional and default to null.
     */
    fun joinChannel(
        reason: JoinChannelReason,
        channelToken: String? = null,
        callback: RoomMessageCallback? = null
    )


    /** Mark:  消息通知分发 */
    fun <T : NotifyMessage> subscribeRoomNotify(l: TypedMessage<T>)

    fun <T : NotifyMessage> unsubscribeRoomNotify(l: TypedMessage<T>)


    /** Mark:  用户入房和退房 */

    suspend fun tryLeaveRoom(req: LeaveRoomReq, toLeaving: Boolean = false)

    suspend fun joinRoom(req: JoinRoomReq): Result2<Any>

    /** Joins the current room again over the socket (after a reconnect). */
    suspend fun rejoinRoom(): Result2<Any>

    /** Joins the current room again as a visible user. */
    suspend fun breakInvisibleJoin(): Result2<Any>

    /**
     * Both leave calls default toLeaving to false.
     */
    suspend fun leaveRoom(reason: LeaveRoomReason, toLeaving: Boolean = false)

    suspend fun updateJoinedRoomInfo(roomInfo: RoomInfoUpdateNotify)
}
