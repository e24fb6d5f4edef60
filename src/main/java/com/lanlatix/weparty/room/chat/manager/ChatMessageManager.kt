/*
 * Keeps the room chat's message list, the @me popup state and the saved input text, and pushes
 * changes to ChatMessageView listeners through notifyListeners. It follows room state through the
 * join controller. Entering a different room clears the list and seeds system notices, and entry
 * registers the network listeners that feed broadcast messages and clear requests; leaving removes
 * them. The message list is only changed by addMessageInner, updateMessage and clearMessages, and
 * each does that work inside a launched coroutine, so the list changes after the call is made.
 * Readers and listeners receive copies of the list, not the live one.
 */
package com.lanlatix.weparty.room.chat.manager

import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.annotation.MainThread
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.MessageContent
import app.chat.message.OwnPacketCheckable
import app.chat.message.SystemMsgContent
import app.chat.panel.ChatMessageView
import com.lanlatix.weparty.room.RoomActivity
import app.room.api2.ClearRoomChatData
import app.room.notify.AtMeMessage
import app.util.resource.ResourceUtil
import room.listener.RoomChangeListener
import roomdata.FlowStateInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息管理器
 */
val chatMessageManager : ChatMessageManager2 by lazy { ChatMessageManager() }

class ChatMessageManager : BaseFrame<ChatMessageView>(), ChatMessageManager2, RoomChangeListener {

    private val joinController by lazy { getRoomService().joinController }
    private val memberController by lazy { getRoomService().memberController }

    /**
     * Live message list in display order; it is handed out only as copies.
     */
    private val messages = mutableListOf<ChatMessage>()

    /**
     * The room whose messages are shown. onRoomIn compares against it to decide whether to clear,
     * and leaving sets it to 0 rather than null.
     */
    private var currentRoomId: Long? = null
    private var lastRoomId: Long? = null

    /**
     * The latest own-packet message together with its index in messages; getInputBox returns it
     * and the view shows it as the popup.
     */
    private var atMeMessage: AtMeMessage? = null

    private var historyInput: Editable? = null

    /**
     * Counter stamped into each added message's msgId; clearMessages resets it to 0.
     */
    private var messageSeq: Long = 0L
    /**
     * Contents already accepted by the non-safe path of addMessages, used to drop duplicates;
     * clearMessages empties it immediately rather than inside its coroutine.
     */
    private var messageContents: MutableList<MessageContent> = mutableListOf()

    /**
     * Maps an emotion id to the seqId of the latest message that carried that emotion as the last
     * of an added batch, so the earlier message can be marked as not sent.
     */
    private val userLastMessageIds = mutableMapOf<Int, Long>()

    /**
     * Listening starts before the state check, so a room entry that happens after the check is
     * still delivered through onRoomStateChanged.
     */
    init {
        joinController.addListener(this)
        // Created once the room screen reads it, after the room was entered: that entry counts too.
        if (joinController.getRoomState() == RoomState.ROOM_IN) onRoomIn(joinController.getRoomId())
    }

    /**
     * 频道状态改变，使用默认处理
     *
     * @param state 更新前状态
     * @param newState 更新后状态
     * @param flowStateInfo 状态流转信息
     */
    override fun onChannelStateChanged(
        state: ChannelState,
        newState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onChannelStateChanged(state, newState, flowStateInfo)
    }

    /**
     * 房间状态改变
     *
     * @param fromState 更新前状态
     * @param toState 更新后状态
     * @param flowStateInfo 状态流转信息
     *
     * 当房间状态变为ROOM_IN时，处理进房
     *
     * 当房间状态变为ROOM_LEAVE时，清空消息列表和历史输入框
     *
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        when(toState) {
            RoomState.ROOM_IN -> {
                // The room id for entry comes from the flow info, not from the join controller.
                onRoomIn(flowStateInfo.roomId)
            }
            RoomState.ROOM_LEAVE -> {
                onRoomLeaved(flowStateInfo)
            }
            else -> {}
        }
    }

    /**
     * 房间信息更新
     *
     * @param roomInfo 房间信息
     */
    override fun onRoomInfoChanged(roomInfo: WPRoomInfo) {
        super.onRoomInfoChanged(roomInfo)
    }

    /**
     * 添加消息列表
     *
     * @param messages 消息列表
     * @param isSafe 为true时不做去重直接添加
     */
    override fun addMessages(messages: List<ChatMessage>, isSafe: Boolean) {
        // When isSafe is true, duplicate checking is skipped. The interface default for this flag
        // is true, so callers that pass only the list take this path, including the broadcast
        // listener and addSystemNotices.
        if (isSafe) {
            addMessageInner(messages)
        } else {
            // 如果没有相同内容的消息则添加
            messages.forEach { message ->
                val content = message.content ?: return@forEach
                // If an earlier non-safe call stored a content that isSameContent matches, this
                // message is dropped. Otherwise its content is remembered and the message is
                // appended on its own through deleteMessage, which adds it via addMessageInner.
                val sameContent = messageContents.firstOrNull { l -> l.isSameContent(content) }
                if (sameContent == null) {
                    messageContents.add(content)
                    deleteMessage(message)
                }
            }
        }
    }

    /**
     * 清空消息列表
     */
    override fun clearMessages() {
        // The content set is cleared synchronously while the rest runs in the coroutine, so a
        // non-safe add made right after this call already sees an empty set.
        messageContents.clear()
        launch {
            messageSeq = 0
            atMeMessage = null
            messages.clear()
            notifyMessageChanged(emptyList())
            notifyAtMeMessageChanged(atMeMessage)
            // With the map cleared, an emotion sent after a clear finds no earlier message to
            // mark.
            userLastMessageIds.clear()
        }
    }

    /**
     * 添加单条消息
     *
     * @param message 消息
     */
    override fun deleteMessage(message: ChatMessage) {
        addMessageInner(listOf(message))
    }

    /**
     * 更新消息
     *
     * @param message 消息
     */
    override fun updateMessage(message: ChatMessage) {
        launch {
            // Matches on seqId, not msgId. A message that is no longer in the list, for example
            // because it was trimmed, is ignored and no update is sent.
            val index = messages.indexOfFirst { l -> l.seqId == message.seqId }
            if (index >= 0) {
                // Replacing in place keeps the index unchanged, so the view can redraw a single
                // row.
                messages.removeAt(index)
                messages.add(index, message)
                notifyMessageUpdate(index, message)
            }
        }
    }

    /**
     * 清空历史输入
     */
    fun clearHistoryInput() {
        // Runs on Dispatcher.main(), matching the @MainThread contract of setInputText and
        // getInputText, which also touch historyInput.
        launch(Dispatcher.main()) {
            historyInput = null
            notifyHistoryInputChanged(historyInput)
        }
    }

    /**
     * 保存输入框历史文案
     */
    @MainThread
    override fun setInputText(editable: Editable?) {
        if (editable.isNullOrEmpty()) {
            historyInput = null
        } else {
            // The SpannableStringBuilder copy keeps the text and spans but detaches them from the
            // editor's Editable, so later typing does not change the saved history. Null or empty
            // input stores null instead.
            historyInput = SpannableStringBuilder(editable)
        }
        notifyHistoryInputChanged(historyInput)
    }

    /**
     * 获取消息列表
     *
     * @return 消息列表
     */
    override suspend fun getMessages(): List<ChatMessage> = async {
        // Returns a fresh list, so callers can iterate it while the manager keeps adding messages.
        copyMessages()
    }.await()

    /**
     * 获取输入框文字
     *
     * @return 输入框文字编辑框
     */
    @MainThread
    override fun getInputText(): Editable? = historyInput

    /**
     * 进房处理
     *
     * @param roomId 房间号
     */
    fun onRoomIn(roomId: Long?) {
        // Re-entering the same room id keeps the list and the input. Any other id clears both and
        // seeds the system notices, including after a leave has set currentRoomId to 0.
        launch {
            // 进房间的时候添加消息
            if (roomId != currentRoomId) {
                currentRoomId = roomId
                // 仅在切换房间的时候清空消息列表
                clearMessages()
                clearHistoryInput()
                addSystemNotices()
            }
            // 监听文本消息
            App.instance.networkService.registerListener(textBroadcastListener)
            App.instance.networkService.registerListener(roomClearRoomChatDataNotify)
        }
    }

    /**
     * 获取@我的消息
     *
     * @return @我的消息
     */
    override fun getInputBox(): AtMeMessage? {
        return atMeMessage
    }

    /**
     * Shows the current list again, and the @me popup with it (after a clear, the empty list).
     */
    override fun refreshMessages() {
        launch {
            notifyMessageChanged(copyMessages())
            notifyAtMeMessageChanged(getInputBox())
        }
    }

    /**
     * The chat view model hands in the joined channel when it is built; it is kept as the room the
     * messages belong to until the room is left.
     */
    override fun setAtUid(uid: Long?) {
        setLastRoomId(uid)
    }

    /**
     * A snapshot of messages, so callers and listeners never hold the live list.
     */
    private fun copyMessages(): List<ChatMessage> {
        val list = mutableListOf<ChatMessage>()
        list.addAll(messages)
        return list
    }

    /**
     * 添加多个消息
     *
     * @param msgList 消息列表
     */
    fun addMessageInner(msgList: List<ChatMessage>) {
        // An empty batch returns before launching, so no notifications fire.
        if (msgList.isEmpty()) {
            return
        }
        launch {
            // messageSize counts forward as each message is stamped, so messageSize - 1 is the
            // index that message will have after addAll. Example: with 10 messages held and a
            // batch of 3 whose second is an own packet, the popup position is 11. If several
            // messages in the batch are own packets, the last one wins.
            var messageSize = this@ChatMessageManager.messages.size
            msgList.forEach { message ->
                messageSize++
                message.msgId = messageSeq++
                val content = message.content
                if (content is OwnPacketCheckable && content.isOwnPacket()) {
                    atMeMessage = AtMeMessage(message, false, messageSize - 1)
                }
            }
            this@ChatMessageManager.messages.addAll(msgList)

            // 判断最后一个消息的表情通知
            val lastMessage = msgList.lastOrNull()
            // Only the batch's last message is checked for an emotion; emotions earlier in the
            // same batch neither mark older messages nor get recorded.
            val content = lastMessage?.content
            if (lastMessage != null && content is EmotionMsgContent) {
                // 找到最后一次这个表情消息的位置并设置成不发送状态
                val emotionId = content.sendEmotionNotify.emotionInfo.id
                val lastMessageId = userLastMessageIds[emotionId]
                // The earlier message is looked up by seqId before the map entry is overwritten.
                // If that message was trimmed or cleared, the lookup finds nothing and nothing is
                // marked.
                val previousMessage = lastMessageId?.let { id -> this@ChatMessageManager.messages.firstOrNull { it.seqId == id } }
                userLastMessageIds[emotionId] = lastMessage.seqId
                // The earlier emotion's sent flag becomes false, and only that row is redrawn, at
                // its current index.
                if (previousMessage != null && previousMessage.content is EmotionMsgContent) {
                    (previousMessage.content as? EmotionMsgContent)?.sendEmotionNotify?.sent = false
                    // 通知表情消息变化
                    notifyMessageUpdate(
                        this@ChatMessageManager.messages.indexOfFirst { it.seqId == previousMessage.seqId },
                        previousMessage
                    )
                }
            }

            // messageSize now equals the full list size. Example: 498 held plus 3 added gives 501,
            // so takeLast(401) keeps the newest 401 and drops the oldest 100.
            if (messageSize > 500) {
                // 超过500条时移除最早的100条
                val messageSubList = this@ChatMessageManager.messages.takeLast(messageSize - 100)
                this@ChatMessageManager.messages.clear()
                this@ChatMessageManager.messages.addAll(messageSubList)
                // After trimming, the @me message is found again by equality. Its position moves
                // to the new index, or the popup is dropped if the message was among those
                // removed.
                getInputBox()?.let { inputBox ->
                    val index = this@ChatMessageManager.messages.indexOfFirst { it == inputBox.message }
                    if (index >= 0) {
                        inputBox.position = index
                    } else {
                        atMeMessage = null
                    }
                }
            }
            // Sends the whole snapshot, then the popup, then the new batch, in that order.
            notifyMessageChanged(copyMessages())
            notifyAtMeMessageChanged(getInputBox())
            notifyNewMessageAdded(msgList)
        }
    }

    /**
     * 添加系统消息
     */
    private fun addSystemNotices() {
        // Only CHAT and MIC_GRAB rooms get notices: the official notice always, plus the
        // announcement when the room notice is not empty.
        val roomType = getRoomService().seatController.getRoomType()
        val messages = mutableListOf<ChatMessage>()
        when(roomType) {
            RoomType.CHAT, RoomType.MIC_GRAB -> {
                val roomNoticeReward = ResourceUtil.getString(R.string.room_chat_official_notice_msg)
                messages.add(ChatMessage.create(MessageType.SYSTEM, SystemMsgContent(roomNoticeReward)))

                val roomNotice = joinController.getRoomInfo()?.roomNotice
                if (!roomNotice.isNullOrEmpty()) {
                    val roomNoticeMsg = ResourceUtil.getString(R.string.room_chat_announcement_msg, roomNotice)
                    messages.add(ChatMessage.create(MessageType.SYSTEM, SystemMsgContent(roomNoticeMsg)))
                }
            }
            else -> {}
        }
        // Uses the default flag, so the notices skip duplicate checking.
        addMessages(messages)
    }

    private fun notifyMessageChanged(messages: List<ChatMessage>) {
        notifyListeners {
            // The copy is made per listener, so each listener gets its own list.
            it.showMessages(messages.toMutableList())
        }
    }

    private fun notifyAtMeMessageChanged(atMeMsg: AtMeMessage?) {
        notifyListeners {
            it.showPopup(atMeMsg)
        }
    }

    private fun notifyNewMessageAdded(msgList: List<ChatMessage>) {
        notifyListeners {
            it.appendMessages(msgList)
        }
    }

    private fun notifyMessageUpdate(index: Int, message: ChatMessage) {
        notifyListeners {
            it.updateMessage(index, message)
        }
    }

    /**
     * 设置退出房间前的房间号
     *
     * @param roomId 房间号
     */
    fun setLastRoomId(roomId: Long?) {
        lastRoomId = roomId
    }

    private fun notifyHistoryInputChanged(input: Editable?) {
        notifyListeners {
            it.setInputText(input)
        }
    }

    private fun onRoomLeaved(flowStateInfo: FlowStateInfo) {
        launch {
            // Set to 0 rather than null, so the next onRoomIn with any other id, null included,
            // counts as a room switch and clears again.
            currentRoomId = 0
            setLastRoomId(null)
            clearMessages()
            clearHistoryInput()
            // Unregistering stops broadcasts and clear requests for the room that was left from
            // reaching the list.
            App.instance.networkService.unregisterListener(textBroadcastListener)
            App.instance.networkService.unregisterListener(roomClearRoomChatDataNotify)
        }
    }

    private val textBroadcastListener = object : TypedMessage<ChatMessage>() {
        override fun isValid(data: ChatMessage?): Boolean {
            // A broadcast is accepted only when its roomId equals the joined channel id, so
            // messages for another channel are dropped before dispatch.
            return data != null && joinController.getChannelId() == data.roomId
        }

        override fun getMessageType(): String {
            return "TEXT_BROADCAST"
        }

        override fun dispatch(data: ChatMessage) {
            // Uses the default flag, so broadcast messages bypass duplicate checking.
            addMessages(listOf(data))
        }
    }

    private val roomClearRoomChatDataNotify = object : TypedMessage<ClearRoomChatData>() {

        override fun isValid(clearRoomChatData: ClearRoomChatData?): Boolean {
            // Applies the same channel filter as the text listener, reading the join controller
            // from the room service directly.
            return clearRoomChatData != null && getRoomService().joinController.getChannelId() == clearRoomChatData.roomId
        }

        override fun getMessageType(): String {
            return "URI_CLEAR_TEXT_REQUEST"
        }

        override fun dispatch(data: ClearRoomChatData) {
            launch {
                // The clear request clears the messages, emotion ids and at-me state and notifies
                // the view.
                clearMessages()
            }
        }
    }

    companion object {
    }
}
