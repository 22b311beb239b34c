package app.data.dao;

import converter.Converters;
import androidx.room.RoomDatabase;

/**
 * Same layout as PlatformDao: both CommentInsertAdapter variants and the first delete query are
 * kept, and the update adapters are built but not stored.
 */
public final class FilterDao implements PostDao {
    public final Converters converter = new Converters();
    public final RoomDatabase database;
    public final CommentInsertAdapter filterDelete;
    public final CommentInsertAdapter filterInsert;
    public final CommentDeleteQuery deleteQuery;
    public final EntityUpdateAdapter updateAdapter;

    public FilterDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.filterInsert = new CommentInsertAdapter(this, roomDatabase, 0);
        this.filterDelete = new CommentInsertAdapter(this, roomDatabase, 1);
        new EntityUpdateAdapter(this, roomDatabase, 0);
        this.updateAdapter = new EntityUpdateAdapter(this, roomDatabase, 1);
        this.deleteQuery = new CommentDeleteQuery(roomDatabase, 0);
        new CommentDeleteQuery(roomDatabase, 1);
    }
}
