package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.DaoCallable
import app.holder.PreferenceKeys
import app.lambda.MappingFlow
import com.galravan.unreddit.data.local.RedditDatabase
import com.galravan.unreddit.data.model.Redirect
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's settings: the preferences DataStore, read as flows through MappingFlow (one case per key),
 * and the link redirects kept in the database.
 */
class PreferencesRepository(
    val dataStore: DataStore<Preferences>,
    val database: RedditDatabase,
    val scope: CoroutineScope,
) {
    /**
     * This cast is unchecked. T must match what MappingFlow gives for case, or a
     * ClassCastException comes later, where a value is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> valueFlow(case: Int): Flow<T> = MappingFlow(dataStore.data, case) as Flow<T>

    /** The profile that saved posts, comments and subscriptions belong to; the first profile until one is chosen. */
    val currentProfileId: Flow<Int> = dataStore.data.map { it[PreferenceKeys.currentProfileKey] ?: 1 }

    /** The stored link redirects, again after each change. */
    @Suppress("UNCHECKED_CAST")
    fun entriesFlow(): Flow<List<Redirect>> = CoroutinesRoom.createFlow(
        database, false, arrayOf("redirect"),
        DaoCallable(database.redirectDao(), RoomSQLiteQuery.acquire("SELECT * FROM redirect", 0), 6),
    ) as Flow<List<Redirect>>

    /** Sets the redirect of redirect.service, replacing the one it had. */
    suspend fun updateRedirect(redirect: Redirect) {
        CoroutinesRoom.execute(database, false, DaoCallable(database.redirectDao(), redirect, 7))
    }

    /** Deletes the redirect of redirect.service. */
    suspend fun removeRedirect(redirect: Redirect) {
        // This runs in a transaction. The row count that handle returns is discarded.
        CoroutinesRoom.execute(database, true, Callable { database.redirectDao().removeAdapter.handle(redirect) })
    }

    companion object {
        /**
         * This reads case 3 as a Boolean, so a change to case 3's type in MappingFlow breaks it.
         */
        @JvmStatic
        fun flagFlow(repository: PreferencesRepository): Flow<Boolean> = repository.valueFlow(3)
    }
}
