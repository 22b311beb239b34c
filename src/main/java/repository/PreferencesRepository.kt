package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.lambda.MappingFlow
import com.galravan.unreddit.data.local.RedditDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings: the preferences DataStore, read as flows through MappingFlow (one case per key).
 */
class PreferencesRepository(
    val dataStore: DataStore<Preferences>,
    val database: RedditDatabase,
    val scope: CoroutineScope,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> valueFlow(case: Int): Flow<T> = MappingFlow(dataStore.data, case) as Flow<T>

    companion object {
        @JvmStatic
        fun flagFlow(repository: PreferencesRepository): Flow<Boolean> = repository.valueFlow(3)
    }
}
