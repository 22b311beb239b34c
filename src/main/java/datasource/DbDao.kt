package datasource

import kotlinx.coroutines.CoroutineDispatcher

/** Built once by the app graph; holds the dispatcher its work runs on. */
class DbDao(
  val dispatcher: CoroutineDispatcher,
)
