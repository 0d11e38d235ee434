/*
 * Holds an authorization flag, a type and an optional user name, which Gson reads from snake_case
 * keys.
 */
package allo.ua.data.models.personal_info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialButton(
    @SerializedName("is_authorized")
    val isAuthorized: Boolean,
    val type: String,
    @SerializedName("user_name")
    val userName: String? = null
) : Serializable
