package post

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galravan.unreddit.R
import com.galravan.unreddit.data.model.Service
import java.io.Serializable

/** Directions to a post's details screen. */
object ActionFactory {
  /** To the post [id] of [service]; the destination reads "post" and "service". */
  @JvmStatic
  fun openPost(service: Service, id: String): NavDirections = OpenPost(service, id)
}

data class OpenPost(val service: Service, val id: String) : NavDirections {
  override val actionId: Int = R.id.openPost

  /**
   * A new Bundle is built on each read. The id goes under "post", the name the destination reads,
   * not under "id".
   */
  override val arguments: Bundle
    get() = Bundle().apply {
      putString("post", id)
      putSerializable("service", service as Serializable)
    }
}
