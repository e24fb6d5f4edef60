/*
 * Merges a batch of group sessions into the manager's shared maps and its ordered sessionList,
 * saves the batch, notifies listeners, and may post a local notification. Only the first session
 * of the batch is indexed and reinserted, while every session passes through prepareSession and is
 * saved. The list is kept newest first by inserting before the first entry that is not newer.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessionlist.toSessionModel
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import app.message.model.SessionInfo
import push.PushData
import push.model.PushMessage

internal class GroupNewMessageTask(
    private val sessionInfoList: List<SessionInfo>,
    private val manager: MessageManager
) {

    suspend fun run() {
        // first() throws on an empty list, so run needs at least one session.
        val needHandleSessionInfo = sessionInfoList.first()
        // Read before the map entry is overwritten, so the stale object can still be removed from
        // sessionList.
        val oldSessionInfo = manager.sessionMap[needHandleSessionInfo.sessionId]
        sessionInfoList.forEach {
            manager.prepareSession(it)
        }
        manager.sessionMap[needHandleSessionInfo.sessionId] = needHandleSessionInfo
        manager.sessionByGroupId[needHandleSessionInfo.familyId] = needHandleSessionInfo

        // 删除原有的data
        if (oldSessionInfo != null) {
            manager.sessionList.remove(oldSessionInfo)
        }

        // 根据最新的消息排序，将最新的消息放在最前面，将旧的消息放到后面
        var index = manager.sessionList.indexOfFirst {
            // Example: with times 50, 30, 10 and a new time of 30, index is 1, so the new session
            // goes ahead of the equal one.
            val value = it.latestTime <= needHandleSessionInfo.latestTime
            value
        }
        // Every existing entry is newer, so the session is appended at the end.
        if (index < 0) {
            index = manager.sessionList.size
        }
        // An exception from add is caught and ignored, so saving and notifying below still happen.
        try {
            manager.sessionList.add(index, needHandleSessionInfo)
        } catch (ex: Exception) {
        }
        // The whole batch is saved, not only the first session.
        manager.sessionLocalDao.updateSessions(sessionInfoList.map { it.toSessionModel() })
        manager.notifySessionListChanged(manager.sessionListCopy)
        manager.reloadSessions()
        manager.notifyOnNewGroupMessage(sessionInfoList)
        if (AppUtil.isForeground() && MessageLocalService.groupMsgRemindType == GroupMsgRemindType.NUMBER.type) {
            // Leaves run early when there is no latest body; the list, storage and listener steps
            // above have already finished.
            val body = needHandleSessionInfo.latestMessageInfo?.body ?: return
            val since = body.getDisplayText()
            // Empty display text posts nothing.
            if (since.isNotEmpty()) {
                var notifyType = PushMessageType.IM.type

                // The channel is created before the notification that names the same channel id.
                NotificationUtil.createChannel("notification.im")
                val userInfo = needHandleSessionInfo.userInfo
                // pushId comes from the current clock, and the deeplink carries the session's
                // familyId.
                val data = PushData(
                    pushMessage = PushMessage(
                        pushId = System.currentTimeMillis(),
                        messageType = notifyType,

                        pushTitle = userInfo?.name,
                        pushContent = since.toString(),
                        btnText = null,
                        deeplink = "wenext://wayak/group_session_list?extra_to_uid=${needHandleSessionInfo.familyId}",
                        paramMap = hashMapOf("large_icon_url" to (userInfo?.familyInfo?.coverUrl ?: ""))
                    ),
                    channelId = "notification.im"
                )

                NotificationUtil.showPushNotification(data)
            }
        }
    }
}
