package com.galravan.unreddit.data.model

/** A post a profile has seen, and when. */
data class History(
  @JvmField val postId: String,
  @JvmField val time: Long,
  @JvmField val profileId: Int,
)
