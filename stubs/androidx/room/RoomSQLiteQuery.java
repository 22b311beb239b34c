// Stand-in for androidx.room's runtime (not served): a query's SQL with the values bound so far.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /**
     * Each call builds a new query here, where Room's acquire hands out pooled instances sized by
     * argument count.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    @Override public void bindNull(int index) { args[index] = null; }
    @Override public void bindLong(int index, long value) { args[index] = value; }
    @Override public void bindDouble(int index, double value) { args[index] = value; }
    @Override public void bindString(int index, String value) { args[index] = value; }
    @Override public void bindBlob(int index, byte[] value) { args[index] = value; }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i);
            } else if (arg instanceof Long) {
                program.bindLong(i, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(i, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(i, (String) arg);
            } else {
                program.bindBlob(i, (byte[]) arg);
            }
        }
    }

    /** Nothing is pooled here, so a released query simply goes to the garbage collector. */
    public void release() {
    }
}
