package app.result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Resolves {word} placeholders in templates on the given dispatcher.
 */
class PlaceholderResolver(@JvmField val dispatcher: CoroutineDispatcher) {
    // Group 1 captures the name between the braces, e.g. "{id}" gives "id".
    @JvmField
    val placeholderPattern = Regex("\\{(\\w+)\\}")

    /**
     * Kotlin arrays are invariant, so Array<Pair<String, String>> needs an unchecked cast to
     * Array<Pair<*, *>>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolve(template: String, placeholders: Array<Pair<String, String>>): String {
        // The cast changes only the static type. The same array reaches the coroutine.
        val coroutine = ResolveContinuation(placeholders as Array<kotlin.Pair<*, *>>, this, template, null)
        // The coroutine runs on dispatcher and resumes the caller's continuation with the resolved
        // string.
        return withContext(dispatcher, coroutine as suspend CoroutineScope.() -> String)
    }
}
