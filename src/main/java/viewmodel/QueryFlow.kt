package viewmodel

import kotlinx.coroutines.flow.Flow

/** Forwards the values of [flow], the list's current content, for the query [params]. */
class QueryFlow<T>(flow: Flow<T>, kind: Int, val params: Any?) : Flow<T> by flow
