/*
 * Gson model for the configuration section, carrying the app version strings for Android and iOS.
 */
package app.remoteconfig2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Configuration(
    @SerializedName("app_version_android")
    val appVersionAndroid: String,
    @SerializedName("app_version_ios")
    val appVersionIos: String
): Serializable
