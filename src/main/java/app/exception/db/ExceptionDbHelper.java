/*
 * Stores exception records in one SQLite table through a shared helper. All five data methods are
 * synchronized on the instance and catch their SQLite errors, returning null or false instead, so
 * an error looks like an empty or failed result. queryLatest and queryRecordBefore each return one
 * row, newest first, so records can be walked backwards by passing each record's id.
 */
package app.exception.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talnero.easysdk.task.CloseUtils;

import appcontext.UserInfo2;

public class ExceptionDbHelper extends SQLiteOpenHelper {
    public static volatile ExceptionDbHelper instance;

    public ExceptionDbHelper(Context context) {
        // Schema version 1, with an onUpgrade that does nothing.
        super(context, "SHAREitEasySDK.db", null, 1);
    }

    public static ExceptionDbHelper getInstance() {
        if (instance == null) {
            synchronized (ExceptionDbHelper.class) {
                if (instance == null) {
                    // Built on first use with the context from UserInfo2.
                    instance = new ExceptionDbHelper(UserInfo2.getContext());
                }
            }
        }
        return instance;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(ExceptionTable.CREATE_TABLE_SQL);
        } catch (SQLException e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public synchronized ExceptionRecord queryLatest() {
        return queryRecordBefore(null);
    }

    public synchronized ExceptionRecord queryRecordBefore(String maxId) {
        Cursor cursor = null;
        ExceptionRecord exceptionRecord = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String selection = null;
            String[] selectionArgs = null;
            // A null or empty maxId removes the filter and yields the newest row. Otherwise the
            // newest row with a smaller _id is returned. Because the query orders by _id DESC with
            // a limit of 1, the loop reads at most one row.
            if (!TextUtils.isEmpty(maxId)) {
                selection = "_id < ?";
                selectionArgs = new String[]{maxId};
            }
            cursor = db.query("exception", ExceptionTable.COLUMNS, selection, selectionArgs, null, null, "_id DESC", String.valueOf(1));
            while (cursor.moveToNext()) {
                exceptionRecord = ExceptionRecord.fromCursor(cursor);
                break;
            }
        } catch (Exception e) {
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        // Null when no row matches or the query throws.
        return exceptionRecord;

    }

    public synchronized boolean insertRecord(ExceptionRecord exceptionRecord) {
        ContentValues values = ExceptionRecord.toContentValues(exceptionRecord);
        try {
            SQLiteDatabase db = getWritableDatabase();
            // toContentValues supplies no _id, so SQLite assigns the key. insert returns -1 on
            // failure.
            return db.insert("exception", null, values) != -1;
        } catch (SQLiteException e) {
        }
        return false;
    }

    public synchronized boolean deleteRecord(String id) {
        try {
            // An empty id returns false without opening the database. Otherwise the result is true
            // only if a row was deleted.
            if (!TextUtils.isEmpty(id)) {
                SQLiteDatabase db = getReadableDatabase();
                String[] args = new String[]{id};
                return db.delete("exception", "_id = ?", args) != 0;
            }
            return false;
        } catch (SQLException e) {
        }
        return false;
    }

    public synchronized boolean updateRecord(ExceptionRecord record) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            ContentValues values = ExceptionRecord.toContentValues(record);
            // Overwrites every column except _id on the row whose _id equals record.getId().
            // Returns false when no row matched.
            String[] args = new String[]{record.getId()};
            return db.update("exception", values, "_id = ?", args) > 0;
        } catch (SQLiteException e) {
        }
        return false;
    }

}
