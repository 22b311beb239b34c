// Stand-in for androidx.sqlite (not served): a query's SQL and the values bound to it.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
