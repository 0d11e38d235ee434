/*
 * Passes a filter response to processFilters and then handleFilterResponse, stores it on the
 * filter request's cache, and returns processFilters' result.
 */
package app.filter

import allo.ua.data.models.filter.FilterResponse

internal class FilterResponseHandler(
    private val viewModel: FilterViewModel
) : (FilterResponse) -> Boolean {
    override fun invoke(response: FilterResponse): Boolean {
        val validResponse = viewModel.processFilters(response)
        viewModel.handleFilterResponse(response)
        viewModel.filterRequest.cash.cashFilterResponse = response
        return validResponse
    }
}
