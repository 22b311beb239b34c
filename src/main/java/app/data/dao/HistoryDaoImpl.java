package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;

/**
 * History (seen posts) access; DaoCallable type 3 writes through historyAdapter and type 2 reads.
 */
public final class HistoryDaoImpl implements EntityDao {
    /**
     * The adapter below is built on this same instance, so its writes go to the database this DAO
     * exposes.
     */
    public final RedditDatabase database;
    public final HistoryInsertAdapter historyAdapter;

    public HistoryDaoImpl(RedditDatabase database) {
        this.database = database;
        // Seeing a post again replaces its row, so the time is the latest visit.
        this.historyAdapter = new HistoryInsertAdapter(database, 1);
    }
}
