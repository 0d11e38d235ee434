/*
 * Pairs the items_block and tabs_block parts of the reviews block, both nullable and Serializable.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReviewsQuestionsBlock(
    @SerializedName("items_block")
    val itemsBlock: ItemsBlock?,

    @SerializedName("tabs_block")
    val tabsBlock: TabsBlock?,
) : Serializable
