package searchmodel

/**
 * Steps of the search screen: history, suggestions, results, results reopened for editing, and
 * nothing found.
 */
enum class SearchState {
    HISTORY,
    SUGGEST,
    SEARCH,
    REOPEN,
    EMPTY,
}
