package com.galravan.unreddit.data.model

/** Whether a service's links are rewritten; stored as its value. */
enum class RedirectMode(private val value: Int) {
  OFF(0),
  ON(1);

  /**
   * The stored number is this value, 0 or 1, not the ordinal.
   */
  fun getValue(): Int = value

  companion object
}
