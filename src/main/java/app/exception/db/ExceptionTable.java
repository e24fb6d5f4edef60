/*
 * Schema for the exception table, and the column projection that ExceptionDbHelper queries with
 * and ExceptionRecord.fromCursor reads.
 */
package app.exception.db;

public class ExceptionTable {
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS exception (_id INTEGER PRIMARY KEY,device_info TEXT, exception_info TEXT, language TEXT, merchant_id TEXT, user_info TEXT,env TEXT,retry_cnt INTEGER );";
    public static final String[] COLUMNS = new String[]{"_id", "device_info", "exception_info", "language", "merchant_id", "user_info", "env", "retry_cnt"};

}
