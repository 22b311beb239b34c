/*
 * Turns Redirect objects into bound statements for Room's delete-or-update path on the redirect
 * table. createQuery supplies the SQL for the adapter's mode, and bind forwards each entity to
 * bindRedirect, which fills the placeholders from the Redirect's fields and converts its mode to
 * an integer. The owning RedirectDaoImpl is used only to reach its converters instance.
 */
package app.data.dao;

import com.galravan.unreddit.data.local.RedditDatabase;
import com.galravan.unreddit.data.model.Redirect;
import com.galravan.unreddit.data.model.RedirectMode;

import converter.Converters;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Mode 0 deletes redirects by service and every other mode updates the row matching that
 * service.
 */
public final class RedirectDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int mode;
    public final RedirectDaoImpl owner;

    public RedirectDeleteOrUpdateAdapter(RedirectDaoImpl owner, RedditDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `redirect` WHERE `service` = ?";
            default:
                // UPDATE OR ABORT makes a constraint conflict fail the statement instead of
                // replacing or skipping rows.
                return "UPDATE OR ABORT `redirect` SET `pattern` = ?,`redirect` = ?,`service` = ?,`mode` = ? WHERE `service` = ?";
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
     * The positions bound here must match the placeholders in createQuery(). Delete uses one placeholder and
     * update uses five.
     */
    public final void bindRedirect(SupportSQLiteStatement statement, Redirect redirect) {
        switch (mode) {
            case 0:
            {
                statement.bindString(1, redirect.service);
                return;
            }
            default:
            {
                statement.bindString(1, redirect.pattern);
                statement.bindString(2, redirect.redirect);
                String service = redirect.service;
                statement.bindString(3, service);
                Converters converters = owner.converters;
                RedirectMode redirectMode = redirect.mode;
                converters.getClass();
                // A null mode is stored as RedirectMode.OFF's integer value, so this adapter never
                // writes the mode column as NULL.
                statement.bindLong(4, (redirectMode == null ? RedirectMode.OFF : redirectMode).getValue());
                // The same service is bound as both the new value and the WHERE key, so an update
                // never changes a row's service, and a Redirect whose service matches no row
                // updates nothing.
                statement.bindString(5, service);
                return;
            }
        }
    }
}
