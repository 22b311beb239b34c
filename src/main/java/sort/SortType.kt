package sort

/** What a sort sheet sorts: a post listing or search results; it decides which chips the sheet shows. */
enum class SortType { POST, SEARCH }
