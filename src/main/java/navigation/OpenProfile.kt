package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service

/** To a user of a service; the destination reads "user" and "service". */
data class OpenProfile(val service: Service, val user: String) : NavDirections {
  override val actionId: Int = R.id.openUser

  /**
   * A new Bundle is built on each read. Its keys must stay equal to the argument names the
   * destination reads.
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      putString("user", user)
      putSerializable("service", service)
    }
}
