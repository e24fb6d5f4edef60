/*
 * Binds and runs Room SQL statements on the WorkProgress table: an insert-or-replace adapter that
 * writes a work_spec_id string and a progress blob, a delete of one work_spec_id's rows, and a
 * delete of every row. Both delete methods make the same sequence of calls on the shared
 * RoomDatabase: one before taking the statement and one before the try. A third runs after the
 * statement succeeds. In the finally block, a closing database call and OooO0oo(stmt) run even
 * when the delete throws.
 */
package androidx.work.impl.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class oo000o_2 implements o00Ooo_2 {
    public final RoomDatabase OooO00o;
    public final androidx.room.OooOo_2<o00Oo0_2> OooO0O0;
    public final SharedSQLiteStatement OooO0OO;
    public final SharedSQLiteStatement OooO0Oo;

    public oo000o_2(RoomDatabase database) {
        this.OooO00o = database;
        // Binds column 1 from progress.OooO0O0() and column 2 from the bytes that
        // androidx.work.OooOO0_2.OooOO0O produces from progress.OooO00o(). A null on either side
        // is bound as SQL NULL rather than passed to bindString or bindBlob.
        this.OooO0O0 = new androidx.room.OooOo_2<o00Oo0_2>(database) {
            @Override
            public String OooO0o0() {
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void OooO(sqlstatement.SqlStatement bindStmt, o00Oo0_2 progress) {
                if (progress.OooO0O0() == null) {
                    bindStmt.bindNull(1);
                } else {
                    bindStmt.bindString(1, progress.OooO0O0());
                }
                byte[] byteArray = androidx.work.OooOO0_2.OooOO0O(progress.OooO00o());
                if (byteArray == null) {
                    bindStmt.bindNull(2);
                } else {
                    bindStmt.bindBlob(2, byteArray);
                }
            }
        };
        this.OooO0OO = new SharedSQLiteStatement(database) {
            @Override
            public String OooO0o0() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.OooO0Oo = new SharedSQLiteStatement(database) {
            @Override
            public String OooO0o0() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    @Override
    public void OooO00o(String workSpecId) {
        this.OooO00o.OooO0Oo();
        sqlstatement.SqlStatement stmt = this.OooO0OO.OooO0O0();
        // A null id binds SQL NULL, and since work_spec_id=NULL is never true in SQL, that call
        // deletes no rows.
        if (workSpecId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workSpecId);
        }
        this.OooO00o.OooO0o0();
        try {
            stmt.executeUpdateDelete();
            this.OooO00o.OooOooO();
        } finally {
            this.OooO00o.OooO();
            this.OooO0OO.OooO0oo(stmt);
        }
    }

    /**
     * Returns an empty list, so there are no extra classes to report.
     */
    public static List<Class<?>> OooO0OO() {
        return Collections.emptyList();
    }

    @Override
    public void OooO0O0() {
        this.OooO00o.OooO0Oo();
        sqlstatement.SqlStatement stmt = this.OooO0Oo.OooO0O0();
        this.OooO00o.OooO0o0();
        try {
            stmt.executeUpdateDelete();
            this.OooO00o.OooOooO();
        } finally {
            this.OooO00o.OooO();
            this.OooO0Oo.OooO0oo(stmt);
        }
    }
}
