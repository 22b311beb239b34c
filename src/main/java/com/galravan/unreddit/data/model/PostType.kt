package com.galravan.unreddit.data.model

/** Kind of a post's content; stored as its value. */
enum class PostType(val value: Int) {
  text(0),
  image(1),
  video(2),
  link(3);

  companion object {
    /**
     * Null for any value but 0 to 3, such as a stored 4.
     */
    fun fromValue(value: Int): PostType? = entries.firstOrNull { it.value == value }
  }
}
