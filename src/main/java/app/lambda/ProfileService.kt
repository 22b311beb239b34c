package app.lambda

import com.galravan.unreddit.ui.profilemanager.ProfileManagerViewModel
import entity.ProfileEntity

/**
 * The profile manager's writes, run to their end through the view model: kind 0 saves a new profile named
 * [name], any other kind deletes [profile].
 */
class ProfileService(
  private val viewModel: ProfileManagerViewModel,
  private val profile: ProfileEntity?,
  private val name: String?,
  private val kind: Int,
) {
  /**
   * Returns only once the view model's job has finished. name must be set for kind 0 and profile
   * for any other kind, or !! throws.
   */
  suspend fun execute(arg: Any?): Any = when (kind) {
    0 -> viewModel.createProfile(name!!).join()
    else -> viewModel.deleteProfile(profile!!).join()
  }
}
