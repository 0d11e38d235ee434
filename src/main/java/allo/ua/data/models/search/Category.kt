/*
 * Holds one suggested search category; Gson fills suggestIDS from the JSON key suggest_ids.
 */
package allo.ua.data.models.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Category(
    val id: Long,
    val name: String,
    @SerializedName("suggest_ids")
    val suggestIDS: List<Long>,
) : Serializable
