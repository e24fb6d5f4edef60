package app.message.model

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One IM session: a 1:1 chat (uids are the two users), a family group (userInfo carries the
 * family) or the official session. Message ids count up within the session, so the unread count
 * is the latest message id less the read offset.
 */
data class SessionInfo(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("sessionReadOffsetMessageId")
    var readOffsetMsgId: Long = 0L,
    @SerializedName("sessionOfficial1V1ReadOffsetMessageId")
    var official1V1ReadOffsetMsgId: Long = 0L,
    @SerializedName("latestMessage")
    var latestMessageInfo: MessageItem? = null,
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null,
    @SerializedName("hidden")
    var hidden: Boolean = false
) : DiffableItem() {
    /** Pinned on the server's pin list. */
    @Transient
    var pinned: Boolean = false

    /** A customer-service account: the list shows its online state. */
    @Transient
    var customerService: Boolean = false

    @Transient
    var online: Boolean = false

    /** The other user of a 1:1 session (0 when there is none). */
    val uid: Long
        get() = uids.firstOrNull { it != ProfileModule.getCurrentUid() } ?: 0L

    /**
     * The family of a family group session, whose userInfo is the user's own carrying the family; 0
     * otherwise (a 1:1 peer's own family does not make the session a group).
     */
    val familyId: Long
        get() = userInfo?.takeIf { it.uid == ProfileModule.getCurrentUid() }?.familyInfo?.familyId ?: 0L

    val latestTime: Long
        get() = latestMessageInfo?.time ?: 0L

    val localSessionInfo: LocalSessionInfo
        get() = LocalSessionInfo(
            sessionId,
            readOffsetMsgId,
            official1V1ReadOffsetMsgId,
            latestMessageInfo?.msgId ?: 0L,
            latestMessageInfo?.official1V1MsgId ?: 0L
        )

    fun getLatestMessageId(): Long = latestMessageInfo?.msgId ?: 0L

    fun isOfficial(): Boolean = sessionId.isOfficialImSession()

    fun isFamilyGroup(): Boolean = userInfo != null && familyId != 0L

    fun isPinned(): Boolean = pinned

    fun isOnlineStatusVisible(): Boolean = customerService

    fun isOnline(): Boolean = online

    /** Messages after the read offset (the official session counts its own ids). */
    fun getUnreadCount(): Int {
        val unread = if (isOfficial()) {
            (latestMessageInfo?.official1V1MsgId ?: 0L) - official1V1ReadOffsetMsgId
        } else {
            getLatestMessageId() - readOffsetMsgId
        }
        return unread.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    /** Group messages after the one this device last read. */
    fun getGroupUnreadCount(readMessageId: Long): Int {
        return (getLatestMessageId() - readMessageId).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
    }

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is SessionInfo && sessionId == newItem.sessionId
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is SessionInfo && this == newItem && pinned == newItem.pinned &&
                customerService == newItem.customerService && online == newItem.online
    }
}
