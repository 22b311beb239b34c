/*
 * Binds Redirect objects into INSERT statements for the redirect table through Room's insertion
 * adapter. The mode picks how a key conflict is handled: createQuery returns the matching SQL, and
 * bind passes each entity to bindRedirect. bindRedirect fills the four columns in order and
 * converts the redirect mode to its integer value, using the owner's converters.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.model.Redirect;
import com.galravan.unreddit.data.model.RedirectMode;

import converter.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RedirectInsertAdapter extends EntityInsertionAdapter {
    public final int mode;
    public final RedirectDaoImpl owner;

    public RedirectInsertAdapter(RedirectDaoImpl owner, RedditDatabase database, int mode) {
        // An insertion adapter; RedirectDeleteOrUpdateAdapter holds the delete and update statements.
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                // Mode 0 aborts the statement when the new row collides with an existing one on a
                // unique or primary key.
                return "INSERT OR ABORT INTO `redirect` (`pattern`,`redirect`,`service`,`mode`) VALUES (?,?,?,?)";
            default:
                // Any other mode uses REPLACE: a colliding row is deleted and the new row is
                // written in its place.
                return "INSERT OR REPLACE INTO `redirect` (`pattern`,`redirect`,`service`,`mode`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (mode) {
            case 0:
                bindRedirect(statement, (Redirect) entity);
                return;
            default:
                bindRedirect(statement, (Redirect) entity);
                return;
        }
    }

    /**
     * Both branches bind the same four values in the column order of the INSERT list, so the two
     * SQL variants differ only in how they handle conflicts.
     */
    public final void bindRedirect(SupportSQLiteStatement statement, Redirect redirect) {
        int mode = this.mode;
        RedirectDaoImpl owner = this.owner;
        switch (mode) {
            case 0:
            {
                statement.bindString(1, redirect.pattern);
                statement.bindString(2, redirect.redirect);
                statement.bindString(3, redirect.service);
                Converters converters = owner.converters;
                RedirectMode redirectMode = redirect.mode;
                converters.getClass();
                // A null mode is written as RedirectMode.OFF's value, so a Redirect with mode null
                // stores the same integer as one set to OFF.
                statement.bindLong(4, (redirectMode == null ? RedirectMode.OFF : redirectMode).getValue());
                return;
            }
            default:
            {
                statement.bindString(1, redirect.pattern);
                statement.bindString(2, redirect.redirect);
                statement.bindString(3, redirect.service);
                Converters converters = owner.converters;
                RedirectMode redirectMode = redirect.mode;
                converters.getClass();
                statement.bindLong(4, (redirectMode == null ? RedirectMode.OFF : redirectMode).getValue());
                return;
            }
        }
    }
}
