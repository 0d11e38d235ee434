/*
 * One top filter, made of its code and a single option object read from the "options" key.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TopFilterOld : Serializable {

    @SerializedName("code")
    var code: String? = null

    @SerializedName("options")
    var optionsTop: OptionsTopOld? = null
}
