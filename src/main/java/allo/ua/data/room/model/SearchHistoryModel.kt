package allo.ua.data.room.model

/**
 * Row of search_history: one typed query (column title), its time and the interface language.
 */
data class SearchHistoryModel(
    var id: Long = 0,
    var query: String = "",
    var date: Long = 0,
    var language: String = ""
)
