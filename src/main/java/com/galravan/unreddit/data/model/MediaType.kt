package com.galravan.unreddit.data.model

/** Kind of media a post links to; stored by name. */
enum class MediaType {
  /**
   * Stored by name, so renaming or removing an entry leaves rows already saved unreadable.
   */
  NO_MEDIA,
  REDDIT_GALLERY,
  REDDIT_VIDEO,
  REDDIT_GIF,
  REDDIT_SUBREDDIT,
  REDDIT_USER,
  REDDIT_LINK,
  REDDIT_WIKI,
  REDDIT_PERMALINK,
  REDDIT_POLL,
  IMGUR_GALLERY,
  IMGUR_ALBUM,
  IMGUR_IMAGE,
  IMGUR_VIDEO,
  IMGUR_GIF,
  IMGUR_LINK,
  GFYCAT,
  REDGIFS,
  STREAMABLE,
  IMAGE,
  VIDEO,
  GALLERY,
  LINK,
}
