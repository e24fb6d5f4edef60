package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.message.manager.messageManager
import com.lanlatix.weparty.message.sessiondetail.toSessionInfo
import app.message.model.MessageItem
import app.message.model.SessionInfo

/**
 * The session id comes from the first item, so an empty list throws at first().
 */
internal suspend fun SessionDetailViewModel.onNewGroupMessage(sessionInfoList: List<SessionInfo>) {
    val first = sessionInfoList.first()
    val session = messageManager.getSessionByUid(familyId)
    // Messages are dropped when the first item's session is not the familyId session, including
    // when that session is missing.
    if (first.sessionId != session?.sessionId) {
        return
    }
    val sessionId = first.sessionId
    val messageList = mutableListOf<MessageItem>()
    for (item in sessionInfoList) {
        val messageItem = item.messageItem
        // Items without a message are neither added nor stored.
        if (messageItem != null) {
            addNewMessage(sessionId, messageItem)
            messageList.add(messageItem)
        }
    }
    notifyMessagesChanged()
    val sessionDao = messageDao
    sessionDao.insertMessages(messageList.map {
        it.toSessionInfo(sessionId)
    })
    messageManager.removeSession(first)
    postLiveData(
        messageList2,
        messageList,
        false
    )
}
