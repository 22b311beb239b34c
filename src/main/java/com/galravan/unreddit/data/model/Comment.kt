package com.galravan.unreddit.data.model

/** A comment saved by a profile; time and profileId are set when it is saved. */
data class Comment(
  @JvmField val service: Service,
  @JvmField val id: String,
  @JvmField val postId: String,
  @JvmField val community: String,
  @JvmField val body: String,
  @JvmField val author: String,
  @JvmField val score: Int,
  @JvmField val refLink: String,
  @JvmField val created: Long,
  @JvmField val depth: Int?,
  @JvmField val edited: Long?,
  @JvmField val pinned: Boolean?,
  @JvmField val controversial: Boolean?,
  @JvmField val submitter: Boolean,
  @JvmField val postAuthor: String?,
  @JvmField val postTitle: String?,
  @JvmField val postRefLink: String?,
  @JvmField val posterType: PosterType,
) {
  /**
   * Zero until the comment is saved.
   */
  @JvmField var time: Long = 0

  /**
   * Zero until a profile saves the comment; together with id it keys the stored row.
   */
  @JvmField var profileId: Int = 0

  /** What a comment row names after the author: the comment's post, else its community. */
  @JvmField val linkInfo: String = postTitle ?: community
}
