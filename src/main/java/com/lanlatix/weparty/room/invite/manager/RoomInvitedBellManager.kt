/*
 * Turns two server push messages into invite-bell output. The build push is listened for from
 * construction on, and its data goes out to the InvitedBellListener callbacks registered on this
 * frame. The confirm push is listened for only between room entry and room leave, so
 * registerInvitedBell must run first for room events to arrive. A confirm push becomes a chat line
 * only while the user is on the mic. Both push handlers reach the manager through a weak
 * reference.
 */
package com.lanlatix.weparty.room.invite.manager

import app.chat.message.ChatMessage
import app.chat.message.InvitedBellMsgContent
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import roomdata.FlowStateInfo
import app.invite.InvitedBellNotify as InvitedBellUser
import app.common.data.lazyUnsynchronized
import app.member.callback.RoomStateListener
import app.room.notify.RoomInviteBellData
import java.lang.ref.WeakReference

class RoomInvitedBellManager : BaseFrame<InvitedBellListener>(), RoomInvitedBellApi, RoomStateListener {

    /**
     * The init block below reads this, so the handler is created along with the manager.
     */
    private val roomInviteBellUserNotify by lazyUnsynchronized {
        RoomInviteBellUserNotify(WeakReference(this))
    }

    /**
     * Built on the first room entry and then reused, so the instance that gets added is the same
     * one that removeListener later gets.
     */
    private val invitedSuccessJoinedRoomNotify by lazyUnsynchronized {
        InvitedSuccessJoinedRoomNotify(WeakReference(this))
    }

    init {
        App.instance.networkService.addListener(roomInviteBellUserNotify)
    }

    private fun onNotifyShowBell(data: RoomInviteBellData) {
        // Passes the data unchanged to each registered listener's onNotifyShowBell.
        notifyCallbacks { it.onNotifyShowBell(data) }
    }

    private fun showInviteBell(data: InvitedBellUser) {
        // Confirmations that arrive while the user is off the mic are dropped, not queued.
        if (RoomModule.isSelfOnMic()) {
            // Line breaks are removed only from the name; uid and avatar go into the content as
            // received.
            val inviterName = data.name.removeLineBreaks()
            val msgContent = InvitedBellMsgContent(data.uid, inviterName, data.avatar)
            val chatMessage = ChatMessage.create(MessageType.INVITED_BELL, msgContent)
            chatMessageManager.addMessages(listOf(chatMessage))
        }
    }

    override fun registerInvitedBell() {
        // This must run before any room entry; without it onRoomIn never fires, and the confirm
        // handler is never added.
        RoomModule.addRoomListener(this)
    }

    /**
     * Only defers to the default handling; no bell state depends on channel events.
     */
    override fun onChannelIn(channelId: Long) {
        super.onChannelIn(channelId)
    }

    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
    }

    /**
     * The confirm listener is added on every room entry; showInviteBell checks the mic itself, so a
     * user who takes the mic later still sees the confirmations.
     */
    override fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {
        App.instance.networkService.addListener(invitedSuccessJoinedRoomNotify)
    }

    /**
     * Removed on every leave.
     */
    override fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {
        App.instance.networkService.removeListener(invitedSuccessJoinedRoomNotify)
    }

    // Holds the manager weakly; messages arriving after it is gone are ignored.
    class InvitedSuccessJoinedRoomNotify(
        private val weakReference: WeakReference<RoomInvitedBellManager>
    ) : TypedMessage<InvitedBellUser>() {
        /**
         * Returned by getMessageType as the key of the push that this handler takes.
         */
        private val uri: String = "URI_NEW_ROOM_INVITE_CONFIRM"

        /**
         * Accepts every payload without checking any field.
         */
        override fun isValid(data: InvitedBellUser): Boolean = true

        override fun getMessageType(): String = uri

        override fun dispatch(data: InvitedBellUser) {
            weakReference.get()?.showInviteBell(data)
        }
    }

    /**
     * Handler for the build push; it is added once in init and this manager never removes it.
     */
    class RoomInviteBellUserNotify(
        private val weakReference: WeakReference<RoomInvitedBellManager>
    ) : TypedMessage<RoomInviteBellData>() {
        private val uri: String = "URI_NEW_ROOM_INVITE_BUILD"

        override fun isValid(data: RoomInviteBellData): Boolean = true

        override fun getMessageType(): String = uri

        override fun dispatch(data: RoomInviteBellData) {
            // Does nothing once the manager has been collected.
            weakReference.get()?.onNotifyShowBell(data)
        }
    }
}
