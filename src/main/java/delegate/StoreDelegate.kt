package delegate

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the one preferences DataStore of the process and what builds it (SwitchingProvider case 1
 * creates it under [lock]).
 */
class StoreDelegate(
    @JvmField val name: String,
    @JvmField val migrationsProducer: (Context) -> List<DataMigration<Preferences>>,
    @JvmField val scope: CoroutineScope,
) {
    /**
     * Creation runs under this lock, so two threads never build two DataStores on the same file.
     */
    @JvmField val lock = Any()

    /**
     * Volatile, so a thread that reads it without the lock sees a fully built store.
     */
    @JvmField @Volatile var instance: DataStore<Preferences>? = null
}
