/*
 * Gallery payload: a counter, GalleryModel entries and an is_all_loaded flag; Gson leaves absent
 * keys null.
 */
package allo.ua.data.models.review_and_questions

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Result(
    @SerializedName("counter")
    val counter: Int?,
    @SerializedName("gallery")
    val gallery: List<GalleryModel>?,
    @SerializedName("is_all_loaded")
    val isAllLoaded: Boolean?
) : Serializable
