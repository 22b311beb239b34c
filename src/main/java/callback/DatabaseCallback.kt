package callback

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** Gives a new database its first profile, so there is always a profile to save things under. */
class DatabaseCallback : RoomDatabase.Callback() {
  /**
   * Runs only when the database file is first created, not on a later open or a migration.
   */
  override fun onCreate(db: SupportSQLiteDatabase) {
    // The first profile always gets id 1.
    db.execSQL("INSERT INTO profile (id, name) VALUES (?, ?)", arrayOf<Any>(1, DEFAULT_PROFILE))
  }

  companion object {
    const val DEFAULT_PROFILE = "Default"
  }
}
