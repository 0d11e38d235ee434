/*
 * Holds the tab_items list of TabItem entries; the list itself may be null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabsBlock(
    @SerializedName("tab_items")
    val tabItems: List<TabItem>?,
) : Serializable
