package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import java.io.Serializable

/** Directions to the app's screens. */
object Routes {
  /** To a community of a service; the destination reads "community" and "service". */
  @JvmStatic
  fun community(service: Service, community: String): NavDirections = CommunityDirections(community, service)
}

/**
 * As a data class, two directions to the same community and service compare equal.
 */
data class CommunityDirections(val community: String, val service: Service) : NavDirections {
  override val actionId: Int = R.id.openCommunity

  /**
   * A new Bundle is built on each read. "community" and "service" must stay equal to the argument
   * names the destination reads.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      putString("community", community)
      putSerializable("service", service as Serializable)
    }
}
