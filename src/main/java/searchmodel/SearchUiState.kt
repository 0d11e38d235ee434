package searchmodel

import allo.ua.data.room.model.SearchHistoryModel

/**
 * What the search screen shows in its current step; message holds the empty-result kind
 * ("barcode_empty_type").
 */
data class SearchUiState(
    var history: List<SearchHistoryModel> = emptyList(),
    var suggests: List<SearchSuggestItem> = emptyList(),
    var query: String = "",
    var message: String? = null,
)
