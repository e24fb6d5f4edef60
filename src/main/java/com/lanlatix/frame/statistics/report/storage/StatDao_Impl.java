/*
 * Backs a stat queue in wenext_stat: insert appends one row, getIds and loadBatch read rows in
 * ascending id order, and deleteAll or deleteByIds remove them. All members but loadBatch suspend
 * and hand their work to CoroutinesRoom, while loadBatch blocks the calling thread. Each write
 * runs inside an explicit transaction that commits only when its body finishes without throwing.
 */
package com.lanlatix.frame.statistics.report.storage;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.stat.StatDao;
import app.stat.WeNextStatData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes rows of wenext_stat, mapping each row to a WeNextStatData. The suspending members
 * run on Room's executors through CoroutinesRoom.
 */
public final class StatDao_Impl implements StatDao {
  private final RoomDatabase database;

  /**
   * Reuses one compiled INSERT, filled in by bind for each item.
   */
  private final EntityInsertionAdapter<WeNextStatData> insertAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public StatDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WeNextStatData>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 binds as NULL, so the database assigns the next id.
        return "INSERT OR ABORT INTO `wenext_stat` (`id`,`data`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WeNextStatData entity) {
        // Binding id 0 leaves the id to the database; any other id, say 7, is written as given
        // instead of being assigned.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getData());
      }
    };
    // One compiled DELETE is reused across deleteAll calls through acquire and release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `wenext_stat`";
      }
    };
  }

  @Override
  public Object insert(final WeNextStatData item, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in Room's transaction context.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
        // back.
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /** Every id, oldest first. */
  @Override
  public Object getIds(final Continuation<? super List<Long>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `id` FROM `wenext_stat` ORDER BY `id` ASC", 0);
    // A read outside a transaction; the cancellation signal lets a cancelled caller stop the
    // query.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // An empty table gives an empty list.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getLong(0));
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to Room's shared pool after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /** The batchSize earliest rows, oldest first. */
  @Override
  @NonNull
  public List<WeNextStatData> loadBatch(final int batchSize) {
    // Oldest rows come first: a batchSize of 50 over 120 rows returns the 50 lowest ids, and a
    // negative batchSize sets no limit in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `wenext_stat` ORDER BY `id` ASC LIMIT ?", 1);
    _statement.bindLong(1, batchSize);
    // Throws when reached inside a suspending Room transaction, since this read blocks the
    // caller's thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Looks up the columns once by name; a missing one throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<WeNextStatData> _result = new ArrayList<WeNextStatData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new WeNextStatData(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfData)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // Borrows the shared DELETE; it is released in the outer finally even when the transaction
        // fails.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            // Removes every row; the deleted count is dropped.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // One placeholder per id: three ids build IN (?,?,?), and an empty list builds IN (),
        // which SQLite accepts and which matches no row.
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("DELETE FROM `wenext_stat` WHERE `id` IN (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        // Compiled anew on each call, because the placeholder count follows the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql.toString());
        int _argIndex = 1;
        for (Long _id : ids) {
          // Positions count from 1; a null element would throw when unboxed to long.
          _stmt.bindLong(_argIndex, _id);
          _argIndex++;
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
