/*
 * Room entity for one stored message. Its string primary key comes from buildPrimaryKey, and a
 * unique index keeps two rows from sharing the same uid, session, msg_id and official_1v1_msg_id.
 */
package entity

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
        tableName = "message_table",
        primaryKeys = ["primaryKey"],
        indices = [
            Index(value = ["uid", "session_id", "msg_id", "official_1v1_msg_id"], unique = true)
        ]
)
@Keep
data class MessageEntity(
        @NonNull
        val primaryKey: String,
        val uid: Long,
        @ColumnInfo(name = "session_id")
        val sessionId: String,
        @ColumnInfo(name = "msg_id")
        val msgId: Long,
        @ColumnInfo(name = "official_1v1_msg_id")
        val official1V1MsgId: Long,
        @ColumnInfo(name = "msg_body")
        val msgBody: String,
        val timestamp: Long,
        val sender: Long
) {
    companion object {
        /**
         * Joins the four values with underscores in this order, so ("s1", 7, 42, 3) gives
         * "s1_7_42_3".
         */
        fun buildPrimaryKey(sessionId: String, uid: Long, msgId: Long, originalMsgId: Long) = sessionId + "_" + uid + "_" + msgId + "_" + originalMsgId
    }
}
