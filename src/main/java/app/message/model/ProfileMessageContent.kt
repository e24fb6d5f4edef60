/*
 * Profile entry shown as a message item, holding a user's id, labels, optional room and user info.
 */
package app.message.model

import app.message.body.MessageBody
import app.userlabel.UserLabel
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The superclass gets MessageBody type -2 as JSON, or "" when serialization returns null.
 */
data class ProfileMessageContent(
    var uid: Long,
    var tags: List<UserLabel> = emptyList(),
    var roomId: Long? = null,
    var userInfo: UserInfo? = null,
    override var messageTime: Long,
) : MessageItem(
    0, 0, MessageBody.ofType(-2).toJson2() ?: "", messageTime, 0
)
