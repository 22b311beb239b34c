package app.data.dao

import entity.ProfileEntity

/** Profile access; ProfileDao_Impl runs it on the database. */
interface ProfileDao {
  /**
   * Returns null when no profile has this id. It suspends, so callers need a coroutine.
   */
  suspend fun getProfile(id: Int): ProfileEntity?
}
