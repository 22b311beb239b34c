package com.galravan.unreddit.data.model

/** Role of a post's or comment's author; stored as its value. */
enum class PosterType(val value: Int) {
  REGULAR(0),
  MODERATOR(1),
  ADMIN(2);

  companion object {
    /**
     * Null for any value but 0, 1 or 2.
     */
    fun fromValue(value: Int): PosterType? = entries.firstOrNull { it.value == value }
  }
}
