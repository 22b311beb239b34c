/*
 * Navigation action to the openSearch destination that carries a community name, a service and an
 * optional icon. Each read of arguments builds a new Bundle and stores the service as a Parcelable
 * or a Serializable, depending on which interface Service implements.
 */
package app.subreddit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import java.io.Serializable

data class OpenSearchDirections(
  val community: String,
  val service: Service,
  val icon: String?,
) : NavDirections {

  override val actionId: Int = R.id.openSearch

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("community", this.community)
      // The check is made on the Service class, not on the value, so if Service implements neither
      // interface, every read of arguments throws.
      if (Parcelable::class.java.isAssignableFrom(Service::class.java)) {
        result.putParcelable("service", this.service as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Service::class.java)) {
        result.putSerializable("service", this.service as Serializable)
      } else {
        throw UnsupportedOperationException(Service::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null icon is stored under the key as null rather than being left out.
      result.putString("icon", this.icon)
      return result
    }

  override fun toString(): String {
    return "OpenSearch(community=$community, service=$service, icon=$icon)"
  }
}
