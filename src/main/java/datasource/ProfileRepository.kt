package datasource

import kotlinx.coroutines.CoroutineDispatcher

/** Built once by the app graph for the profile screen; holds the dispatcher its work runs on. */
class ProfileRepository(
  val dispatcher: CoroutineDispatcher,
)
