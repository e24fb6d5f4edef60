package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.Rlt
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.room.listener.SessionListener
import app.log.Logger3
import app.message.model.MessageItem
import app.message.model.ProfileMessageContent
import app.message.model.SessionInfo

// This file is one part of SessionDetailViewModel. It holds the handling of new
// session messages, the message list getters, the list refresh and the fetch of a
// profile message. Members declared in other parts that this part uses:
// private fun removeMessage(key: String, item: MessageItem)
// private fun getSocketService(): MessageDao
// private suspend fun invokeFetchMessageList(sessionId: String, seqId: Long, msgId: Long): Rlt<PullSessionNewMessageListRes>
// fun getMessagesLiveData(): LiveData<List<MessageItem>>
// fun getMessageList(): LiveData<List<MessageItem>>
// private fun getSessionId(): Long
// fun notifyMessageState(flag: Boolean = false)
class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {
    companion object {
        private const val MESSAGE_TAG = "tag_message_detail"
    }

    /**
     * Keys are ordered as strings, not numbers, so "10" sorts before "9", and refreshMessages
     * posts values in that order.
     */
    private val messagesByKey = TreeMap<String, MessageItem>()
    var sessionId: Long = 0

    private val latestMessagesData: LiveData<List<MessageItem>> = MutableLiveData()
    private val loadResultData: LiveData<Rlt<MessageItem>> = MutableLiveData()
    val messageList2: LiveData<List<MessageItem>>
        get() = latestMessagesData
    val messageResult2: LiveData<Rlt<MessageItem>>
        get() = loadResultData

    override fun onNewMessage(sessionInfo: SessionInfo) {
        super.onNewMessage(sessionInfo)
        // 会话ID一致
        launch {
            val activeUser = getMessageManager().getOrCreateSession(getSessionId())
            // A null session from the lookup never matches, so the message is dropped as well.
            if (sessionInfo.sessionId != activeUser?.sessionId) {
                // 非同一个会话，则放弃处理
                return@launch
            }
            val sessionUID = sessionInfo.sessionId
            val result = invokeFetchMessageList(sessionUID, sessionInfo.seqId, sessionInfo.msgId)
            if (result is Rlt.Failure) {
                Logger3.e(MESSAGE_TAG, "onNewMessage, sessionInfo:$sessionInfo", result)
                return@launch
            }
            val messageListRes =
                (result as Rlt.Success<PullSessionNewMessageListRes>).data.sessionMessageData
            val messageList = messageListRes.messages
            // Null and empty lists both stop here, before anything is written or notified.
            if (messageList.isNullOrEmpty()) {
                // 消息列表为空
                Logger3.i(MESSAGE_TAG, "onNewMessage, messages is empty, sessionInfo:$sessionInfo")
                return@launch
            }
            // 先排序，再依次插入列表和数据库
            val sortedLisr = messageList.sortedBy { it.seqId }
            // 依次插入列表
            sortedLisr.forEach { removeMessage(sessionUID, it) }
            notifyMessageState()
            val list = sortedLisr.map { SessionInfoMapper.toSessionInfo(it, sessionUID) }
            // 依次插入数据库
            getSocketService().insertMessages(list)
            // 更新会话列表信息
            val session = messageListRes.toImSession(getSessionId())
            getMessageManager().removeSession(session)
            // 刷新消息列表
            invokePostLiveData(getMessageList(), sortedLisr, false)
        }
    }

    fun refreshMessages() {
        // toList takes a snapshot, so later changes to messagesByKey do not alter the posted list.
        invokePostLiveData(getMessagesLiveData(), messagesByKey.values.toList())
    }

    private suspend fun getProfileMessage(uid: Long, roomId: Long): ProfileMessageContent {
        val profileMessage = ProfileMessageContent(uid = uid, roomId = roomId)
        // All three requests start before the first await, so they run concurrently and the wait
        // is about that of the slowest one.
        val userTagsDef = getOrCreateScope().async {
            fetchUserTags(uid)
        }
        val userInRoomDef = getOrCreateScope().async {
            fetchUserInRoom(uid)
        }
        val userInfoDef = getOrCreateScope().async {
            fetchUserInfo(uid)
        }

        val userTags = userTagsDef.await()
        val userInRoom = userInRoomDef.await()
        val userInfo = userInfoDef.await()
        // A failed fetch leaves its field at the default from the constructor.
        if (userTags is Rlt.Success) {
            profileMessage.tags = userTags.data
        }
        if (userInRoom is Rlt.Success) {
            // This is null when the result has no entry for uid.
            profileMessage.userRoomId = userInRoom.data[uid]
        }
        if (userInfo is Rlt.Success) {
            profileMessage.userInfo = userInfo.data
        }
        return profileMessage
    }

}
