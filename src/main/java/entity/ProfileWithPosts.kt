package entity

import com.galravan.unreddit.data.model.Comment
import com.galravan.unreddit.data.model.Post
import com.galravan.unreddit.data.model.Subscription

/** A profile with everything stored for it, as the backup writes it. */
data class ProfileWithPosts(
  @JvmField val profile: ProfileEntity,
  @JvmField val subscriptions: List<Subscription>?,
  @JvmField val posts: List<Post>?,
  @JvmField val comments: List<Comment>?,
)
