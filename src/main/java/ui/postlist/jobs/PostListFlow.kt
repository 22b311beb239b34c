package ui.postlist.jobs

/** The post list's pages, filtered by its settings. */
typealias PostListFlow<T> = app.paging.FilteredPagingFlow<T>
