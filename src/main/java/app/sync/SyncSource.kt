package app.sync

import entity.ProfileEntity
import kotlinx.coroutines.flow.Flow
import repository.LocalRepository

/** What ResourceSyncJob saves a post through: the current profile and the local data. */
class SyncSource(
  val profiles: Flow<ProfileEntity?>,
  val dataSource: LocalRepository,
)
