package entity

/** A profile: a named set of saved posts, comments, subscriptions and history. */
data class ProfileEntity(
  @JvmField val id: Int,
  @JvmField val name: String,
)
