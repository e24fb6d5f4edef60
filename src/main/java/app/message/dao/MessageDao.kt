/*
 * Room DAO that reads and writes message_table rows for one session at a time. Its queries return
 * rows newest first by msg_id and cap how many come back with a limit.
 */
package app.message.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.MessageEntity

@Dao
interface MessageDao {

    /**
     * REPLACE means a row that clashes on primaryKey, or on the unique (uid, session_id, msg_id,
     * official_1v1_msg_id) index, overwrites the stored row instead of failing the insert.
     */
    @Keep
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<MessageEntity>)

    /**
     * Matches on session_id alone. With limit 20 it returns the 20 rows with the highest msg_id,
     * or every row when the session has fewer.
     */
    @Keep
    @Query("select uid, primaryKey, session_id, msg_id, official_1v1_msg_id, msg_body, timestamp, sender from message_table where session_id = :sessionId order by msg_id desc limit :limit")
    fun loadMessages(sessionId: String, limit: Int) : List<MessageEntity>

    /**
     * primaryKey is never null, so this counts every row of the session and returns 0 when it has
     * none.
     */
    @Keep
    @Query("select count(primaryKey) from message_table where session_id = :sessionId")
    fun countMessages(sessionId: String) : Int

    /**
     * The current user's messages of the session up to both ids (inclusive), newest first.
     */
    @Keep
    @Query("select uid, primaryKey, session_id, msg_id, official_1v1_msg_id, msg_body, timestamp, sender from message_table where uid = :uid and session_id = :sessionId and msg_id <= :maxMsgId and official_1v1_msg_id <= :maxOfficial1V1MsgId order by msg_id desc limit :limit")
    fun loadMessagesInRange(uid: Long, sessionId: String, maxMsgId: Long, maxOfficial1V1MsgId: Long, limit: Int) : List<MessageEntity>

    /**
     * Deletes the session's messages and returns how many there were.
     */
    @Keep
    @Query("DELETE FROM message_table WHERE session_id = :sessionId")
    fun deleteBySession(sessionId: String): Int
}
