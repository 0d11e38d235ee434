/*
 * Callbacks that a review list adapter raises for reply paging, item taps, votes and reply
 * requests. ReviewsFragment implements it and names the parameters after its own use of them.
 */
package app.reviews

import allo.ua.data.models.review_and_questions.Item

interface ReviewActions {

    fun onPageAction(page: String, pos: Int, subPos: Int, total: Int)

    fun onItemClicked(item: Item, pos: Int)

    fun onLinkClicked(link: String, pos: Int, isPhoto: Boolean)

    fun onMediaSelected(media: String, allCount: Int, photoCount: Int, isExpanded: Boolean)

    fun onTextAction(count: Int, id: String, photoUrl: String)
}
