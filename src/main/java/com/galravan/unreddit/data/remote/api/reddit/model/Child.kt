package com.galravan.unreddit.data.remote.api.reddit.model

/**
 * A Reddit "thing"; its [kind] ("t1", "t3", ...) picks the subtype when parsing.
 */
abstract class Child(@Transient val kind: Kind)

/**
 * Entry names match the kind strings in the JSON, so they stay lower case.
 */
@Suppress("EnumEntryName")
enum class Kind { t1, t2, t3, t5, more }
