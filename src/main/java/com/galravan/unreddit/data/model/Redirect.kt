package com.galravan.unreddit.data.model

/** Rewrites links of one service: a pattern and its replacement (serializable: it comes back from the redirect screen in a Bundle). */
data class Redirect(
  @JvmField val pattern: String,
  @JvmField val redirect: String,
  @JvmField val service: String,
  @JvmField val mode: RedirectMode?,
) : java.io.Serializable
