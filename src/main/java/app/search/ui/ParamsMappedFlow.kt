package app.search.ui

import kotlinx.coroutines.flow.Flow

/** The view model's current results, forwarded while [params] is the search in force. */
class ParamsMappedFlow<T>(flow: Flow<T>, val params: Any?, kind: Int) : Flow<T> by flow

/** The search screen's results flow. */
typealias QueryResultFlow<T> = ParamsMappedFlow<T>

/** The search screen's pages, filtered by its content preferences. */
typealias PagingResultFlow<T> = app.paging.FilteredPagingFlow<T>
