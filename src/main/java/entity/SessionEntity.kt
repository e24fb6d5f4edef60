/*
 * Room entity for one chat session, with one row per session_id. Its var fields can be changed on
 * a loaded object and written back through the SessionDao update methods.
 */
package entity

import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.message.model.MessageItem

/**
 * uids, latestMessageInfo and userInfo are not SQLite types, so Room can store them only through
 * type converters, and the migrations declare their columns as TEXT. Each defaultValue must match
 * the DEFAULT 0 the migrations add, because Room's schema check compares them.
 */
@Entity(tableName = "session_table", primaryKeys = ["session_id"])
@Keep
data class SessionEntity(
        @NonNull
        @ColumnInfo(name = "session_id")
        val sessionId: String,
        @ColumnInfo(name = "from_uid")
        val fromUid: Long,
        @NonNull
        val uids: List<Long>,
        @ColumnInfo(name = "read_offset_msg_id")
        var readOffsetMsgId: Long,
        @ColumnInfo(name = "official_1v1_read_offset_msg_id", defaultValue = "0")
        var official1V1ReadOffsetMsgId: Long,
        @ColumnInfo(name = "latest_msg_info")
        var latestMessageInfo: MessageItem?,
        @ColumnInfo(name = "latest_msg_time")
        var latestMessageTime: Long,
        @ColumnInfo(name = "user_info")
        val userInfo: UserInfo?,
        @ColumnInfo(name = "family_id")
        val familyId: Long?,
        @ColumnInfo(name = "hidden", defaultValue = "0")
        var hidden: Int
) {
        companion object {

        }
}
