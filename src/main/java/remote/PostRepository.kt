package remote

import android.content.Context
import com.galravan.unreddit.data.local.RedditDatabase
import com.squareup.moshi.Moshi
import datasource.DbAccess
import datasource.DbDao
import datasource.DbUtils
import datasource.PreferencesDao
import kotlinx.coroutines.CoroutineDispatcher

/** Built once by the app graph over the database and the data helpers; BackupRepository joins it. */
class PostRepository(
  val context: Context,
  val database: RedditDatabase,
  val preferencesDao: PreferencesDao,
  val dbDao: DbDao,
  val dbUtils: DbUtils,
  val dbAccess: DbAccess,
  val moshi: Moshi,
  val defaultDispatcher: CoroutineDispatcher,
  val ioDispatcher: CoroutineDispatcher,
)
