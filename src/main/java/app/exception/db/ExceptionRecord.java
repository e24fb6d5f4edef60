/*
 * Holds one exception row and converts it to and from the exception table. toContentValues writes
 * every column except _id, which leaves the key to SQLite on insert and to the where clause on
 * update. fromCursor reads all eight columns, including _id, so the cursor must project them all,
 * as ExceptionTable.COLUMNS does. toString prints the six text fields and leaves out id and
 * retryCnt.
 */
package app.exception.db;

import android.content.ContentValues;
import android.database.Cursor;

public class ExceptionRecord {
    public String id;
    public String deviceInfo;
    public String exceptionInfo;
    public String language;
    public String merchantId;
    public String userInfo;
    public String env;
    /**
     * Starts at 0 for new records and is stored in the retry_cnt column.
     */
    public int retryCnt = 0;

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setRetryCnt(int retryCnt) {
        this.retryCnt = retryCnt;
    }

    public String getEnv() {
        return env;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public static ContentValues toContentValues(ExceptionRecord record) {
        ContentValues values = new ContentValues();
        values.put("device_info", record.getDeviceInfo());
        values.put("exception_info", record.getExceptionInfo());
        values.put("language", record.getLanguage());
        values.put("merchant_id", record.getMerchantId());
        values.put("user_info", record.getUserInfo());
        values.put("env", record.getEnv());
        values.put("retry_cnt", record.getRetryCnt());
        return values;
    }

    public static ExceptionRecord fromCursor(Cursor cursor) {
        ExceptionRecord record = new ExceptionRecord();
        // getColumnIndex gives -1 for a column the cursor does not project, and reading that index
        // then fails.
        record.setId(cursor.getString(cursor.getColumnIndex("_id")));
        record.setDeviceInfo(cursor.getString(cursor.getColumnIndex("device_info")));
        record.setExceptionInfo(cursor.getString(cursor.getColumnIndex("exception_info")));
        record.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        record.setMerchantId(cursor.getString(cursor.getColumnIndex("merchant_id")));
        record.setUserInfo(cursor.getString(cursor.getColumnIndex("user_info")));
        record.setEnv(cursor.getString(cursor.getColumnIndex("env")));
        record.setRetryCnt(cursor.getInt(cursor.getColumnIndex("retry_cnt")));
        return record;
    }


    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getRetryCnt() {
        return retryCnt;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "devInfo=" + this.getDeviceInfo() + " expInfo=" + this.getExceptionInfo() + " language=" + this.getLanguage() + " merchantId=" + this.getMerchantId() + " userInfo=" + this.getUserInfo() + " env=" + this.getEnv();
    }
}
