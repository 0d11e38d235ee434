/*
 * Reply with a success flag and a list of FeedbackTypes, read from JSON by Gson. Both fields are
 * also OrmLite columns stored as serialized values.
 */
package allo.ua.data.models

import allo.ua.data.room.model.FeedbackTypes
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import java.io.Serializable

class FeedbackTypesResponse : Serializable {
    /**
     * Has no DatabaseField annotation, so OrmLite does not store it. It stays 0 unless set.
     */
    var id: Long = 0

    @SerializedName("success")
    @DatabaseField(columnName = "column_feedback_name", dataType = DataType.SERIALIZABLE)
    var success = false

    @SerializedName("feedback_types")
    @DatabaseField(columnName = "column_feedback_image", dataType = DataType.SERIALIZABLE)
    var feedbackTypes: ArrayList<FeedbackTypes> = ArrayList()

    /**
     * The no-arg form leaves success false with an empty list, for libraries that build objects by
     * reflection.
     */
    constructor()
    constructor(success: Boolean, feedbackTypes: ArrayList<FeedbackTypes>) {
        this.success = success
        this.feedbackTypes = feedbackTypes
    }
}
