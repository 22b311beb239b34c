package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;

import converter.Converters;

/**
 * Link redirect access; DaoCallable type 7 sets one service's redirect through redirectAdapter and
 * type 6 lists them; removeAdapter deletes one.
 */
public final class RedirectDaoImpl implements EntityDao {
    public final RedditDatabase database;
    /**
     * RedirectDeleteOrUpdateAdapter reads this through its owner when binding a redirect's mode.
     */
    public final Converters converters = new Converters();
    public final RedirectInsertAdapter redirectAdapter;
    public final RedirectDeleteOrUpdateAdapter removeAdapter;

    public RedirectDaoImpl(RedditDatabase database) {
        this.database = database;
        // service is the key, so setting a service's redirect again replaces the row.
        this.redirectAdapter = new RedirectInsertAdapter(this, database, 1);
        // Mode 0 deletes the row of a redirect's service.
        this.removeAdapter = new RedirectDeleteOrUpdateAdapter(this, database, 0);
    }
}
