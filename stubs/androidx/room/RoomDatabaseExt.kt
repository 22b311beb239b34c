// Stand-in for androidx.room's runtime (not served): a suspending block inside one transaction.
@file:JvmName("RoomDatabaseKt")

package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room pins the block to one thread; Dispatchers.IO does not.
 */
suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = withContext(Dispatchers.IO) {
  beginTransaction()
  try {
    val result = block()
    setTransactionSuccessful()
    result
  } finally {
    endTransaction()
  }
}
