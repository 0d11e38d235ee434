/*
 * Serializable Gson model of markdown code, description and state, all three declared as non-null
 * strings.
 */
package allo.ua.data.models.productCard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Markdown(
    @SerializedName ("markdown_code")
    val markdownCode: String,
    @SerializedName ("markdown_description")
    val markdownDescription: String,
    @SerializedName ("markdown_state")
    val markdownState: String
): Serializable
