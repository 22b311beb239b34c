@file:Suppress("EnumEntryName")

package app.model

/** The page cursor the API hands out and takes back: a string or a number. */
typealias Cursor = AfterKey

/** The kind of forum a service is: the app's own enum. */
typealias InstanceType = instance.InstanceType

/** The name the API takes for this kind of forum. */
fun InstanceType.value(): String = name

/**
 * value() returns the constant's name, so renaming a constant changes what is sent to the API.
 */
enum class Sort { trending, new, top, comments, relevance; fun value(): String = name }

enum class Order { asc, desc; fun value(): String = name }

enum class TimeRange { hour, day, week, month, year, all; fun value(): String = name }

/** What a search looks for, and the "type" of the results it gives. */
enum class SearchType { community, feedable, user; fun value(): String = name }

/** The content of a user that is asked for. */
enum class UserType { posts, comments; fun value(): String = name }

/** The "type" of a Feedable. */
enum class FeedableType { post, comment, more; fun value(): String = name }

/** A poster's or user's role. */
enum class PosterType { regular, moderator, admin, bot }

/**
 * Constants are lowercase to match the API's names, which is why EnumEntryName is suppressed for
 * the file.
 */
enum class CommunityType { community, user }

enum class BadgeType { text, emoji }
