// Stand-in for androidx.room's runtime (not served): runs DAO callables off the caller's thread, and as flows.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
  companion object {
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
      withContext(Dispatchers.IO) {
        if (inTransaction) db.runInTransaction(callable) else callable.call()
      }

    /**
     * Ignores the signal, unlike Room, which cancels it when the coroutine is cancelled.
     */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
      execute(db, inTransaction, callable)

    /** Runs callable now and again after every committed write. */
    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> =
      db.invalidation
        .map { if (inTransaction) db.runInTransaction(callable) else callable.call() }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
  }
}
