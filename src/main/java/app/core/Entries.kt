package app.core

import com.galravan.unreddit.data.model.Redirect

/** The stored link redirects by the service they rewrite. */
fun buildEntries(list: List<*>): Map<String, Redirect> = list.filterIsInstance<Redirect>().associateBy { it.service }
