/*
 * Wraps one CommentsItem so the comments adapter can use it as a list row.
 */
package ui.reviews

sealed class CommentItem {
    data class Item(
        val comment: CommentsItem
    ) : CommentItem()
}
