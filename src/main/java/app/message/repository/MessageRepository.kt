package app.message.repository

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.message.model.ChatMessageList
import app.message.model.ImageContents

/**
 * Results come back as LiveData, so callers observe them rather than getting a direct return
 * value.
 */
interface MessageRepository {
    /**
     * Default limit is 30 records; group records default to 100.
     */
    fun getLatestMsgRecords(
        ids: List<Long>,
        limit: Int = 30
    ): LiveData<Result2<ChatMessageList>>

    /**
     * Same parameters and defaults as getLatestMsgRecords.
     */
    fun getLatestMsgRecordsFromLocal(
        ids: List<Long>,
        limit: Int = 30
    ): LiveData<Result2<ChatMessageList>>

    /**
     * @param groupId Long 群聊id
     * @param limit Int 群聊返回记录数量
     */
    fun getLatestGroupMsgRecords(groupId: Long, limit: Int = 100): LiveData<Result2<ChatMessageList>>

    /**
     * Results are keyed by user id.
     */
    fun checkCustomerService(userIds: List<Long>, needCheck: Boolean = true): LiveData<Map<Long, Boolean>>

    /**
     * The customer service account to chat with, and whether it is online.
     */
    val imageContents: LiveData<Result2<ImageContents>>

    fun clearMessageCache()

    fun clearLocalRecords()

    fun syncPendingMessages()
}
