/*
 * Label and text pair, both defaulting to null when omitted.
 */
package allo.ua.data.models.review_and_questions

import java.io.Serializable

data class BonusForReview(
    val label: String? = null,
    val text: String? = null
): Serializable
