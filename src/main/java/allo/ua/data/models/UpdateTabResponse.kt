/*
 * Gson-mapped reply for a tab update, made of a success flag and an UpdateTabResult read from the
 * result key.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateTabResponse: Serializable {
    @SerializedName("success")
    var success = false

    @SerializedName("result")
    var result = UpdateTabResult()
}
