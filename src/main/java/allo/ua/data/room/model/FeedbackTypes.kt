package allo.ua.data.room.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One way to contact support (messenger, phone, form), kept inside feedback_table as JSON.
 * feedbackType is set on the client (FeedbackTypesAdapter.MessengerType).
 */
class FeedbackTypes : Serializable {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("sign")
    var sign: String = ""

    @SerializedName("image")
    var image: String? = null

    @SerializedName("giveout_link")
    var giveoutLink: String = ""

    var feedbackType: Int = 0
}
