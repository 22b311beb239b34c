package app.data.dao;

import converter.Converters;
import androidx.room.RoomDatabase;

/**
 * Same layout as SubscriptionDao: both CommentInsertAdapter variants, the update adapter and the
 * first delete query are kept; the delete adapter and the second query are built but not stored.
 */
public final class CommentDao implements EntityDao {
    public final Converters converter = new Converters();
    public final RoomDatabase database;
    public final CommentInsertAdapter upsertAdapter;
    public final CommentInsertAdapter insertAdapter;
    public final CommentDeleteQuery deleteQuery;
    public final CommentDeleteOrUpdateAdapter updateAdapter;

    public CommentDao(RoomDatabase roomDatabase) {
        // DaoCallable opens its transactions on this same database object.
        this.database = roomDatabase;
        // The mode picks the statement: insertAdapter (0) serves DaoCallable type 0 arrays,
        // upsertAdapter (1) type 1 single comments.
        this.insertAdapter = new CommentInsertAdapter(this, roomDatabase, 0);
        this.upsertAdapter = new CommentInsertAdapter(this, roomDatabase, 1);
        new CommentDeleteOrUpdateAdapter(this, roomDatabase, 0);
        this.updateAdapter = new CommentDeleteOrUpdateAdapter(this, roomDatabase, 1);
        this.deleteQuery = new CommentDeleteQuery(roomDatabase, 0);
        new CommentDeleteQuery(roomDatabase, 1);
    }
}
