/*
 * Carries one Gson-mapped text field, which stays empty until the JSON supplies it.
 */
package allo.ua.data.models

import com.google.gson.annotations.SerializedName

class DescriptionResult {
    @SerializedName("special_price_description")
    var description: String = ""
}
