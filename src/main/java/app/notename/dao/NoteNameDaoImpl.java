/*
 * Stores and reads note-name rows in note_name_table through a Room database. Saves go through one
 * insert adapter whose INSERT OR REPLACE lets a conflicting row be overwritten. Deletes reuse one
 * shared statement, which each call acquires and releases. Each write runs in its own transaction,
 * and the query maps each cursor row to a NoteNameEntity. All three operations first assert they
 * are not inside a suspending transaction and throw if they are.
 */
package app.notename.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.notename.data.NoteNameEntity;

public final class NoteNameDaoImpl implements NoteNameRepository {
  /**
   * Shared by every operation; it supplies the transactions and the compiled statements.
   */
  public final RoomDatabase database;

  /**
   * Binds a NoteNameEntity to the four placeholders in column order: id, my_uid, peer_uid,
   * note_name.
   */
  public final EntityInsertionAdapter<NoteNameEntity> insertAdapter;

  /**
   * Compiled once and reused, so each acquire must be matched by a release, as deleteNoteName does
   * in its outer finally.
   */
  public final SharedSQLiteStatement deleteStatement;

  public NoteNameDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<NoteNameEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an entity that collides with an existing row on a unique constraint
        // removes the old row and inserts the new one, so saving acts as an upsert.
        return "INSERT OR REPLACE INTO `note_name_table` (`note_name_id`,`my_uid`,`peer_uid`,`note_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NoteNameEntity entity) {
        // Null strings bind SQL NULL because bindString rejects null.
        if (entity.getNoteNameId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNoteNameId());
        }
        // The uid fields are primitives, so they always bind as integers; for example an entity
        // (null, 5, 9, "x") binds NULL, 5, 9, 'x'.
        statement.bindLong(2, entity.getMUid());
        statement.bindLong(3, entity.getPeerUid());
        if (entity.getNoteName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNoteName());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Passing a null id binds NULL, and since NULL = NULL is not true in SQL, that call
        // deletes nothing.
        final String _query = "DELETE FROM note_name_table where note_name_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveNoteName(final NoteNameEntity entity) {
    // This check runs before the transaction is opened, so a misplaced call fails without touching
    // the database.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // endTransaction runs even if the insert throws. setTransactionSuccessful is reached only
    // when the insert returns normally.
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteNoteName(final String noteNameId) {
    database.assertNotSuspendingTransaction();
    // The same compiled statement may come back on later calls, so the id is rebound every time.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    if (noteNameId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, noteNameId);
    }
    // The outer finally returns the statement even if beginning the transaction or the delete
    // throws.
    try {
      database.beginTransaction();
      try {
        // The count of deleted rows is discarded; deleting an id that has no row is not an error.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<NoteNameEntity> queryNoteNames(final long uid) {
    final String _sql = "SELECT * FROM note_name_table where my_uid = ?";
    // Borrows a pooled query with one argument slot; the release in the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    database.assertNotSuspendingTransaction();
    // false takes the cursor as-is rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up once by name, so the order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfNoteNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "my_uid");
      final int _cursorIndexOfPeerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "peer_uid");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "note_name");
      // Sized to the row count; a uid with no rows yields an empty list, not null.
      final List<NoteNameEntity> _result = new ArrayList<NoteNameEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteNameEntity _item;
        final String _tmpNoteNameId;
        if (_cursor.isNull(_cursorIndexOfNoteNameId)) {
          _tmpNoteNameId = null;
        } else {
          _tmpNoteNameId = _cursor.getString(_cursorIndexOfNoteNameId);
        }
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final long _tmpPeerUid;
        _tmpPeerUid = _cursor.getLong(_cursorIndexOfPeerUid);
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        _item = new NoteNameEntity(_tmpNoteNameId,_tmpUid,_tmpPeerUid,_tmpNoteName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees both even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps directly to a String or long.
    return Collections.emptyList();
  }
}
