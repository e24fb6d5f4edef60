/*
 * Implements MessageDao over a RoomDatabase, storing MessageEntity rows in message_table. The
 * constructor builds reusable statements once: an insert-or-replace adapter, a
 * delete-by-primary-key adapter and a shared delete-by-session statement. Query methods instead
 * acquire a pooled RoomSQLiteQuery on each call. Writes run inside a transaction that is marked
 * successful only after the statement finishes, so a thrown exception rolls it back. Reads map
 * each cursor row to a MessageEntity through column indexes looked up by name, and every path
 * closes its cursor and returns its statement in a finally block.
 */
package app.message.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.MessageEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  // Database that owns every statement below; all methods run their SQL and transactions against
  // it.
  public final RoomDatabase __db;

  // Writes whole entities and is reused across calls rather than rebuilt for each insert.
  public final EntityInsertionAdapter<MessageEntity> __insertAdapterOfMessageEntity;

  public final EntityDeletionOrUpdateAdapter<MessageEntity> __deleteAdapterOfMessageEntity;

  // Shared statement handed out by acquire and taken back by release; deleteBySession must release
  // it on every exit path.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySession;

  public MessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `message_table` (`primaryKey`,`uid`,`session_id`,`msg_id`,`official_1v1_msg_id`,`msg_body`,`timestamp`,`sender`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MessageEntity entity) {
        // Nullable String fields are bound as SQL NULL through bindNull rather than passed to
        // bindString.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
        statement.bindLong(2, entity.getUid());
        if (entity.getSessionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSessionId());
        }
        statement.bindLong(4, entity.getMsgId());
        statement.bindLong(5, entity.getOfficial1V1MsgId());
        if (entity.getMsgBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMsgBody());
        }
        statement.bindLong(7, entity.getTimestamp());
        statement.bindLong(8, entity.getSender());
      }
    };
    this.__deleteAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `message_table` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MessageEntity entity) {
        // Rows match only by primaryKey; a null key binds NULL, and since NULL = NULL is never
        // true in SQL, such a delete removes nothing.
        if (entity.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPrimaryKey());
        }
      }
    };
    this.__preparedStmtOfDeleteBySession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The session id is bound at execution time, so one compiled statement serves every
        // session.
        final String _query = "DELETE FROM message_table WHERE session_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessages(final List<MessageEntity> message) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All entities go in one transaction: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole list.
      this.__insertAdapterOfMessageEntity.insert(message);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int deleteBySession(final String sessionId) {
    this.__db.assertNotSuspendingTransaction();
    // Acquire may return the same statement as earlier calls, so the parameter is rebound every
    // time.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBySession.acquire();
    int _argIndex = 1;
    // A null sessionId binds NULL; session_id = NULL never matches, so the call deletes 0 rows.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    try {
      this.__db.beginTransaction();
      try {
        // The number of rows removed becomes the result, for example 12 for a session holding 12
        // messages.
        final int _result = _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement even when the delete or the transaction throws.
      this.__preparedStmtOfDeleteBySession.release(_stmt);
    }
  }

  @Override
  public List<MessageEntity> loadMessages(final String sessionId, final int limit) {
    // Newest first by msg_id, capped at limit: with 50 rows in the session and limit 20, the 20
    // highest msg_id values come back. Limit 0 gives an empty list, and in SQLite a negative limit
    // means no cap.
    final String _sql = "SELECT * FROM message_table WHERE session_id = ? order by msg_id DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
      final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      // Initial capacity equals the row count, so the list does not grow while filling.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpPrimaryKey;
        // String columns are checked with isNull so a stored NULL stays null in the entity;
        // integer columns are read directly with getLong.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final long _tmpOfficial1V1MsgId;
        _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
        final String _tmpMsgBody;
        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
          _tmpMsgBody = null;
        } else {
          _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        // All eight constructor arguments are positional and must follow MessageEntity's parameter
        // order.
        _item = new MessageEntity(_tmpPrimaryKey,_tmpUid,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMessages(final String sessionId) {
    // Counts rows with a non-null primaryKey in the session; a null sessionId matches nothing and
    // yields 0.
    final String _sql = "select count(primaryKey) from message_table where session_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // An aggregate query returns one row, so the 0 branch only covers a cursor that has no rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> loadMessagesInRange(final long uid, final String sessionId,
      final long maxMsgId, final long maxOfficial1V1MsgId, final int limit) {
    // Both upper bounds are inclusive and must hold together: with maxMsgId 100 and
    // maxOfficial1V1MsgId 50, a row with ids (100, 40) is returned but (90, 60) is not. Ties on
    // msg_id are broken by official_1v1_msg_id, highest first.
    final String _sql = "SELECT * FROM message_table WHERE uid = ? AND session_id = ? AND msg_id <= ? AND official_1v1_msg_id <= ? ORDER BY msg_id DESC, official_1v1_msg_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Values are bound in placeholder order: uid, sessionId, the two bounds, then limit; null
    // sessionId again matches nothing.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 3;
    // Because the bounds are inclusive, passing the ids of a row already seen returns that row
    // again.
    _statement.bindLong(_argIndex, maxMsgId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxOfficial1V1MsgId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfOfficial1V1MsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_msg_id");
      final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      // Row mapping repeats loadMessages column for column, so a schema change has to be made in
      // both places.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpMsgId;
        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        final long _tmpOfficial1V1MsgId;
        _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId);
        final String _tmpMsgBody;
        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
          _tmpMsgBody = null;
        } else {
          _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpSender;
        _tmpSender = _cursor.getLong(_cursorIndexOfSender);
        _item = new MessageEntity(_tmpPrimaryKey,_tmpUid,_tmpSessionId,_tmpMsgId,_tmpOfficial1V1MsgId,_tmpMsgBody,_tmpTimestamp,_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means no type converters are needed, since every field maps to a plain text or
  // integer column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
