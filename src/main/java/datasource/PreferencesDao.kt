package datasource

import kotlinx.coroutines.CoroutineDispatcher

/** Built once by the app graph from the three data helpers it joins. */
class PreferencesDao(
  val dbDao: DbDao,
  val dbUtils: DbUtils,
  val dbAccess: DbAccess,
  val dispatcher: CoroutineDispatcher,
)
