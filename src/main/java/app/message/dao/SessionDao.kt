/*
 * Room DAO for session_table rows. The insert, update and delete methods find their rows by the
 * session_id primary key.
 */
package app.message.dao

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import entity.SessionEntity

@Dao
interface SessionDao {

    @Keep
    @Query("SELECT * FROM session_table")
    fun loadSessions(uid: Long) : List<SessionEntity>

    /**
     * REPLACE overwrites a session already stored with the same session_id.
     */
    @Keep
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSession(session: SessionEntity)

    /**
     * Updates only the row whose session_id matches; a session that is not yet stored is not
     * inserted.
     */
    @Keep
    @Update
    fun updateSession(session: SessionEntity)

    @Keep
    @Query("SELECT * FROM session_table WHERE from_uid = :uid")
    fun loadSessionsOfUser(uid: Long) : List<SessionEntity>

    @Keep
    @Delete
    fun deleteSession(session: SessionEntity)

    /**
     * Returns null when no row has the given id.
     */
    @Keep
    @Query("SELECT * FROM session_table where session_id = :id")
    fun findSession(id: Long) : SessionEntity?

    @Keep
    @Update
    fun updateSessions(sessions: List<SessionEntity>)

    @Keep
    @Query("SELECT * FROM session_table WHERE session_id = :id")
    fun getSession(id: Long): SessionEntity?
}
