package com.galravan.unreddit.data.model

/**
 * A post; time and profileId are set when a profile saves it. saved and seen are not stored:
 * the screens set them from the saved posts and the history of the current profile.
 */
data class Post(
  @JvmField val service: Service,
  @JvmField val id: String,
  @JvmField val postType: PostType,
  @JvmField val community: String,
  @JvmField val title: String,
  @JvmField val author: String,
  @JvmField val score: Int,
  @JvmField val commentCount: Int,
  @JvmField val url: String,
  @JvmField val refLink: String,
  @JvmField val created: Long,
  @JvmField val body: String?,
  @JvmField val ratio: Double?,
  @JvmField val domain: String?,
  @JvmField val edited: Long?,
  @JvmField val oc: Boolean?,
  @JvmField val self: Boolean?,
  @JvmField val nsfw: Boolean?,
  @JvmField val spoiler: Boolean?,
  @JvmField val archived: Boolean?,
  @JvmField val locked: Boolean?,
  @JvmField val pinned: Boolean?,
  @JvmField val mediaType: MediaType,
  @JvmField val preview: Media?,
  @JvmField val media: List<Media>?,
  @JvmField val posterType: PosterType,
) {
  /**
   * Zero until a profile saves the post.
   */
  @JvmField var time: Long = 0

  /**
   * Zero until saved; together with id it keys the stored row.
   */
  @JvmField var profileId: Int = 0

  /**
   * Not a column. It stays false until a screen sets it from the current profile's saved posts.
   */
  @JvmField var saved: Boolean = false

  /**
   * Not a column. It stays false until a screen sets it from the current profile's history.
   */
  @JvmField var seen: Boolean = false
}
