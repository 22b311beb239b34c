package model

/** A row of the about screen. */
sealed interface AboutItem

/** A library the app uses: what it does, its website and its licence. */
data class CreditItem(val title: String, val description: String, val website: String, val licence: String) : AboutItem

/** A link that opens through the link handler. */
data class LinkItem(val url: String) : AboutItem
