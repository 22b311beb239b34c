package com.galravan.unreddit.data.model

/** One picture or video of a post (its preview or a gallery item); stored as JSON text. */
data class Media(
  @JvmField val mime: String,
  @JvmField val url: String,
  @JvmField val width: Int = 0,
  @JvmField val height: Int = 0,
)
