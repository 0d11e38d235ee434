/*
 * Holds the extras of one push message as nullable strings, each tied by SerializedName to its
 * JSON key. TypeRoomConverter stores it as a JSON column and reads it back, and being Serializable
 * it can also travel in an Intent. A key missing from the JSON leaves its field null.
 */
package allo.ua.data.room.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DorsalinPushExtras : Serializable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("utm_medium")
    var utmMedium: String? = null

    @SerializedName("utm_source")
    var utmSource: String? = null

    @SerializedName("action_id")
    var actionId: String? = null

    @SerializedName("action_name")
    var actionName: String? = null

    @SerializedName("action_type")
    var actionType: String? = null

    @SerializedName("campaign_id")
    var campaignId: String? = null

    @SerializedName("campaign_name")
    var campaignName: String? = null

    @SerializedName("campaign_policy")
    var campaignPolicy: String? = null

    @SerializedName("language")
    var language: String? = null

    @SerializedName("recipient")
    var recipient: String? = null

    /**
     * Kept as text, so it must be parsed before comparing times.
     */
    @SerializedName("sent_timestamp")
    var sentTimestamp: String? = null

    @SerializedName("action")
    var action: String? = null

    @SerializedName("notification_id")
    var notificationId: String? = null

    /**
     * Text rather than Boolean, so callers compare its string value.
     */
    @SerializedName("silent")
    var silent: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("url_params")
    var urlParams: String? = null

    @SerializedName("utm_campaign")
    var utmCampaign: String? = null

    /**
     * Also text, compared as a string rather than a Boolean.
     */
    @SerializedName("has_tracking_consent")
    var hasTrackingConsent: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * The JSON key contains a hyphen, which is not a valid Kotlin name, so the annotation maps it
     * to contentType.
     */
    @SerializedName("content-type")
    var contentType: String? = null

    @SerializedName("content")
    var content: String? = null
}
