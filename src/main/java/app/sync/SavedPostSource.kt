package app.sync

import entity.ProfileEntity
import kotlinx.coroutines.flow.Flow
import repository.LocalRepository

/** What ToggleSavedPostJob saves a post through: the current profile and the local data. */
class SavedPostSource(
  val profiles: Flow<ProfileEntity?>,
  val dataSource: LocalRepository,
)
