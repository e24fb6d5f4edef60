package com.lanlatix.weparty.message.sessiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message.model.MessageItem
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ExtMutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.manager.getMessageManager
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.SessionInfoMapper
import com.lanlatix.weparty.message.viewmodel.MessageListProvider
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.room.listener.SessionListener
import log.Logger
import result.Rlt

class SessionDetailViewModel : BaseViewModel(), MessageListProvider, SessionListener, CoroutineScope {
    override val messageList: LiveData<List<MessageItem>>
        get() = historyData

    override val messageResultData: LiveData<Rlt<MessageItem>>
        get() = messageResult

    override val sessionTitle: LiveData<String>
        get() = sessionKeyData

    val toastEvent: ExtMutableLiveData<String>
        get() = sourceLiveData

    /**
     * This defaults to 0 until it is set. It is used both as the group id and as the uid for the
     * session lookup.
     */
    private var familyId: Long = 0L

    private var sessionKey = ""
    private val sessionKeyData: LiveData<String> = MutableLiveData()

    private val messageResult: LiveData<Rlt<MessageItem>> = MutableLiveData()
    private val historyData: LiveData<List<MessageItem>> = MutableLiveData()

    private var sourceLiveData = ExtMutableLiveData<String>()

   fun getUserInfo(uid: Long): LiveData<Rlt<UserInfo>> {
        // The LiveData is returned at once and filled later by the coroutine.
        val liveData = SingleLiveData<Rlt<UserInfo>>()
        getOrCreateScope().launch {
            send(liveData, getMessageManager().getUserInfo(uid))
        }
        return liveData
    }

    private suspend fun loadGroupNewMessagesFromRemote(sessionId: String, groupId: Long, readOffsetMessageId: Long): Rlt<PullGroupSessionNewMessageListRes> {
        // Each request carries the current wall-clock time in milliseconds.
        val newMessagesReq = PullGroupSessionNewMessageListReq(sessionId, groupId, readOffsetMessageId, System.currentTimeMillis())
        val res = getMessageHttpService().pullGroupMessages(newMessagesReq)
        if (res is Rlt.Failure) {
            Logger.e("tag_message_detail", "loadGroupMessagesFromRemote failed, sessionId:$sessionId, groupId: $groupId, sessionMessageReadOffset:$readOffsetMessageId, newMessagesReq:$newMessagesReq", res)
            return Rlt.Failure(res.error)
        } else {
            val res2 = (res as Rlt.Success).data
            // A success whose payload has null data is still reported as a failure, with
            // CommonDataNullError, so callers never receive a null body.
            return if (res2.data == null) Rlt.Failure(CommonDataNullError()) else Rlt.Success(res2.data!!)
        }
    }

    override fun loadGroupHistoryMessages(): LiveData<Rlt<List<MessageItem>>> {
        val liveData: LiveData<Rlt<List<MessageItem>>> = SingleLiveData()
        launch {
            val res = invokeFetchUnreadSessions()
            // The session is reset after the fetch whether or not it succeeded, and before the
            // result is posted.
            invokeResetSession()
            send(liveData, res)
        }
        return liveData
    }

    override fun loadGroupNewMessages(): LiveData<Rlt<List<MessageItem>>> {
        val liveData: LiveData<Rlt<List<MessageItem>>> = SingleLiveData()
        launch {
            val localSession = getMessageManager().getSessionByUid(familyId)
            val res = loadGroupNewMessagesFromRemote(sessionKey, familyId, MessageLocalService.getGroupChatReadOffset())
            if (res is Rlt.Failure) {
                send(liveData, res)
                return@launch
            }

            val sessionMessage = (res as Rlt.Success).data.messages
            // The session key is replaced by the one the server returns before any of the
            // following steps. The message updates and the stored SessionInfo rows then use that
            // key, not the one the request was sent with.
            sessionKey = sessionMessage.sessionId
            setEnabled(sessionMessage.forbidden)
            // A null or empty list is still a success with an empty list. Nothing is stored and
            // the session is not reset in that case.
            if (sessionMessage.messages.isNullOrEmpty()) {
                Logger.w("tag_message_detail", "loadGroupNewMessages, messages is empty, sessionInfo:$localSession")
                send(liveData, Rlt.Success<List<MessageItem>>(emptyList()))
                return@launch
            }

            // 升序排列
            val messages = sessionMessage.messages.sortedBy { it.msgId }

            // The updates run in ascending msgId order, because the list was sorted just above.
            messages.forEach { updateMessage(sessionKey, it) }

            invokeResetSession()
            // 批量拉取用户信息
            ProfileModule.refreshUserInfo(messages.map { it.uid }.toSet(), true)

            // 存储最新消息
            getSocketService().insertMessages(
                messages.map {
                    SessionInfoMapper.toSessionInfo(it, sessionKey)
                }
            )
            getMessageManager().removeSession(sessionMessage.toSessionDetail(familyId))
            send(liveData, Rlt.Success<List<MessageItem>>(messages))
        }
        return liveData
    }
}
