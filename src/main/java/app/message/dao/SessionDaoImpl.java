/*
 * Stores session rows in session_table of a Room database and reads them back as SessionEntity
 * objects. Three statement adapters built in the constructor do the writes: insert-or-replace,
 * delete by session_id, and update by session_id. The write methods run each of these inside their
 * own transaction. Reads bind a uid or family id into a pooled query, look up the column indexes
 * once, and rebuild each entity column by column. The JSON text columns go back through the same
 * three converter fields the writes use. The list reads return every match, with loadSessions
 * capped at 500, while findSession and getSession return the first matching row or null.
 */
package app.message.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.json.LongListJsonConverter;
import app.json.ObjectJsonConverter;
import app.json.UserInfoJsonConverter;
import app.message.model.MessageItem;

import com.lanlatix.weparty.module.profile.data.UserInfo;

import entity.SessionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each public method sets up and cleans up its own statement, so an instance keeps no per-call
 * state beyond the adapters and converters, which are built once for the database passed to the
 * constructor.
 */
public final class SessionDaoImpl implements SessionDao {
  /**
   * Every method uses this database: writes go through its beginTransaction and endTransaction
   * calls, and reads pass it to DBUtil.query.
   */
  public final RoomDatabase __db;

  /**
   * Writes all ten columns with INSERT OR REPLACE and is used by both insertSession and
   * updateSessions, so each of them adds a new row or replaces one that conflicts on a unique
   * constraint.
   */
  public final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  /**
   * Matches by session_id alone; the other fields of the entity passed in play no part in the
   * delete.
   */
  public final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  /**
   * Rewrites all ten columns of the row whose session_id equals the entity's own, binding the id
   * twice: once as the new value and once in the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  /**
   * The three converters are shared by the adapters' bind methods and by every read, so a column
   * written with a converter's toJson is read back through that same converter's fromJson method.
   */
  public final LongListJsonConverter __longListJsonConverter = new LongListJsonConverter();

  public final ObjectJsonConverter __objectJsonConverter = new ObjectJsonConverter();

  public final UserInfoJsonConverter __userInfoJsonConverter = new UserInfoJsonConverter();

  public SessionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 10 follow this column order, and bind below must use the same numbers,
        // so adding a column means changing both this list and every index after it.
        return "INSERT OR REPLACE INTO `session_table` (`session_id`,`from_uid`,`uids`,`read_offset_msg_id`,`official_1v1_read_offset_msg_id`,`latest_msg_info`,`latest_msg_time`,`user_info`,`family_id`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SessionEntity entity) {
        // A null session id is stored as SQL NULL instead of being passed to bindString.
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        statement.bindLong(2, entity.getFromUid());
        // The uids, latest_msg_info and user_info columns hold whatever text the converter
        // returns, and a null result is stored as NULL rather than as a string.
        final String _tmp = __longListJsonConverter.toJson(entity.getUids());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getReadOffsetMsgId());
        statement.bindLong(5, entity.getOfficial1V1ReadOffsetMsgId());
        final String _tmp_1 = __objectJsonConverter.toJson(entity.getLatestMessageInfo());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getLatestMessageTime());
        final String _tmp_2 = __userInfoJsonConverter.toJson(entity.getUserInfo());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // familyId is a boxed Long, so a session with no family stores NULL, which the family_id =
        // ? filter in getSession never matches.
        if (entity.getFamilyId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFamilyId());
        }
        // hidden is an int widened to long for binding; reads take it back with getInt.
        statement.bindLong(10, entity.getHidden());
      }
    };
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `session_table` WHERE `session_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SessionEntity entity) {
        // With a null session id the statement becomes session_id = NULL, which is never true in
        // SQL, so no row is deleted.
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, while a
        // session_id that matches no row simply changes nothing.
        return "UPDATE OR ABORT `session_table` SET `session_id` = ?,`from_uid` = ?,`uids` = ?,`read_offset_msg_id` = ?,`official_1v1_read_offset_msg_id` = ?,`latest_msg_info` = ?,`latest_msg_time` = ?,`user_info` = ?,`family_id` = ?,`hidden` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SessionEntity entity) {
        if (entity.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSessionId());
        }
        statement.bindLong(2, entity.getFromUid());
        final String _tmp = __longListJsonConverter.toJson(entity.getUids());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindLong(4, entity.getReadOffsetMsgId());
        statement.bindLong(5, entity.getOfficial1V1ReadOffsetMsgId());
        final String _tmp_1 = __objectJsonConverter.toJson(entity.getLatestMessageInfo());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getLatestMessageTime());
        final String _tmp_2 = __userInfoJsonConverter.toJson(entity.getUserInfo());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        if (entity.getFamilyId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFamilyId());
        }
        statement.bindLong(10, entity.getHidden());
        // Parameter 11 fills the WHERE clause with the same value as parameter 1, so the row keeps
        // its key; a null id here matches no row.
        if (entity.getSessionId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSessionId());
        }
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes have to be supplied from outside; the three
   * converters used here are created as fields of this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<SessionEntity> loadSessions(final long uid) {
    // Lists one uid's sessions newest first by latest_msg_time and leaves out the official_im_v2
    // session, which findSession returns instead. LIMIT 500 caps the result: with 600 matching
    // rows, only the 500 with the largest latest_msg_time come back. Rows whose session_id is NULL
    // are dropped too, because NULL != 'official_im_v2' is not true in SQL.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id != 'official_im_v2' ORDER BY latest_msg_time DESC LIMIT 500";
    // acquire hands out a pooled statement with one argument slot, which must be released in the
    // finally below once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // assertNotSuspendingTransaction runs before every query, as it does before every write.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and getColumnIndexOrThrow throws if one
      // of these ten names is missing from the result, failing the whole read.
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_info");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      // Sized to the row count so the list never has to grow while rows are added.
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionEntity _item;
        final String _tmpSessionId;
        // Nullable columns are checked with isNull first, so that a NULL reaches the entity or the
        // converter as null.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final List<Long> _tmpUids;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        // The uids text, or null, is handed to fromJson5, and what comes back for null depends on
        // that converter.
        _tmpUids = __longListJsonConverter.fromJson5(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final MessageItem _tmpLatestMessageInfo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
        }
        _tmpLatestMessageInfo = __objectJsonConverter.fromJson4(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
        final UserInfo _tmpUserInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _tmpUserInfo = __userInfoJsonConverter.fromJson6(_tmp_2);
        final Long _tmpFamilyId;
        if (_cursor.isNull(_cursorIndexOfFamilyId)) {
          _tmpFamilyId = null;
        } else {
          _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        }
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        // Arguments must follow the constructor's parameter order, which is the same as the column
        // order in the INSERT statement.
        _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpUserInfo,_tmpFamilyId,_tmpHidden);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen even when a column lookup or
      // a converter throws, so the statement always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSession(final SessionEntity sessionEntity) {
    // The order is assertNotSuspendingTransaction, then beginTransaction before the try.
    // setTransactionSuccessful is reached only if the write returns normally, and endTransaction
    // runs in the finally in every case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE and runs it; the row count it returns is not used,
      // so a caller cannot tell whether any row matched.
      __updateAdapterOfSessionEntity.handle(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession(final SessionEntity sessionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      __deletionAdapterOfSessionEntity.handle(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionEntity> loadSessionsOfUser(final long uid) {
    // Unlike loadSessions, this returns every row for the uid, including the official_im_v2
    // session. The query has no ORDER BY and no limit, so rows come in whatever order SQLite
    // yields.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_info");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionEntity _item;
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final List<Long> _tmpUids;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        _tmpUids = __longListJsonConverter.fromJson5(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final MessageItem _tmpLatestMessageInfo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
        }
        _tmpLatestMessageInfo = __objectJsonConverter.fromJson4(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
        final UserInfo _tmpUserInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _tmpUserInfo = __userInfoJsonConverter.fromJson6(_tmp_2);
        final Long _tmpFamilyId;
        if (_cursor.isNull(_cursorIndexOfFamilyId)) {
          _tmpFamilyId = null;
        } else {
          _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        }
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        _item = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpUserInfo,_tmpFamilyId,_tmpHidden);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSession(final SessionEntity sessionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the session id already exists, the stored row is replaced with the passed entity's
      // values in all ten columns, not merged with the old ones.
      __insertionAdapterOfSessionEntity.insert(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionEntity findSession(final long fromUid) {
    // Returns the uid's official_im_v2 session, the same row that loadSessions filters out with
    // !=.
    final String _sql = "SELECT * FROM session_table WHERE from_uid = ? AND session_id LIKE 'official_im_v2'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_info");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final SessionEntity _result;
      // Only the first row is read, and the query has no ORDER BY, so when several rows match,
      // which one comes back is not fixed by the query.
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final List<Long> _tmpUids;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        _tmpUids = __longListJsonConverter.fromJson5(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final MessageItem _tmpLatestMessageInfo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
        }
        _tmpLatestMessageInfo = __objectJsonConverter.fromJson4(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
        final UserInfo _tmpUserInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _tmpUserInfo = __userInfoJsonConverter.fromJson6(_tmp_2);
        final Long _tmpFamilyId;
        if (_cursor.isNull(_cursorIndexOfFamilyId)) {
          _tmpFamilyId = null;
        } else {
          _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        }
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        _result = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpUserInfo,_tmpFamilyId,_tmpHidden);
      } else {
        // No matching row gives null rather than an exception, so callers must check for null
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSessions(final List<SessionEntity> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // updateSessions goes through the insertion adapter, so every entity is written with INSERT
      // OR REPLACE. Sessions not yet in the table are added rather than skipped, unlike
      // updateSession, which only changes rows whose session_id already exists. If one entity
      // throws partway through the list, setTransactionSuccessful is skipped for the whole call, the same as for a
      // single write.
      __insertionAdapterOfSessionEntity.insert(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionEntity getSession(final long familyId) {
    // Filters on family_id only, without the uid, so rows under different uids that share a family
    // id can all match this query.
    final String _sql = "SELECT * FROM session_table WHERE family_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, familyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfUids = CursorUtil.getColumnIndexOrThrow(_cursor, "uids");
      final int _cursorIndexOfReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "read_offset_msg_id");
      final int _cursorIndexOfOfficial1V1ReadOffsetMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "official_1v1_read_offset_msg_id");
      final int _cursorIndexOfLatestMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_info");
      final int _cursorIndexOfLatestMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_msg_time");
      final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_info");
      final int _cursorIndexOfFamilyId = CursorUtil.getColumnIndexOrThrow(_cursor, "family_id");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final SessionEntity _result;
      // As in findSession, only the first matching row is turned into an entity, and no match
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final long _tmpFromUid;
        _tmpFromUid = _cursor.getLong(_cursorIndexOfFromUid);
        final List<Long> _tmpUids;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUids)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUids);
        }
        _tmpUids = __longListJsonConverter.fromJson5(_tmp);
        final long _tmpReadOffsetMsgId;
        _tmpReadOffsetMsgId = _cursor.getLong(_cursorIndexOfReadOffsetMsgId);
        final long _tmpOfficial1V1ReadOffsetMsgId;
        _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(_cursorIndexOfOfficial1V1ReadOffsetMsgId);
        final MessageItem _tmpLatestMessageInfo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLatestMessageInfo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageInfo);
        }
        _tmpLatestMessageInfo = __objectJsonConverter.fromJson4(_tmp_1);
        final long _tmpLatestMessageTime;
        _tmpLatestMessageTime = _cursor.getLong(_cursorIndexOfLatestMessageTime);
        final UserInfo _tmpUserInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUserInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUserInfo);
        }
        _tmpUserInfo = __userInfoJsonConverter.fromJson6(_tmp_2);
        final Long _tmpFamilyId;
        if (_cursor.isNull(_cursorIndexOfFamilyId)) {
          _tmpFamilyId = null;
        } else {
          _tmpFamilyId = _cursor.getLong(_cursorIndexOfFamilyId);
        }
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        _result = new SessionEntity(_tmpSessionId,_tmpFromUid,_tmpUids,_tmpReadOffsetMsgId,_tmpOfficial1V1ReadOffsetMsgId,_tmpLatestMessageInfo,_tmpLatestMessageTime,_tmpUserInfo,_tmpFamilyId,_tmpHidden);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
