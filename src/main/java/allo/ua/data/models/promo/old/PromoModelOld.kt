/*
 * Gson-mapped promotion entry: id, title, image, start and end dates kept as raw strings, and
 * timer visibility and type, all nullable and null by default. It is a data class, but equals is
 * written by hand to compare all seven fields.
 */
package allo.ua.data.models.promo.old

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoModelOld(

    @SerializedName("id")
    var promoId: Long? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("date_start")
    var dateStart: String? = null,

    @SerializedName("date_end")
    var dateEnd: String? = null,

    @SerializedName("timer_visible")
    var timerVisibility: Boolean? = null,

    @SerializedName("timer_type")
    var timerType: String? = null
) : Serializable {

    // Equal only to objects of exactly this class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PromoModelOld::class.java != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already returned false for null
        // and for any other class.
        other as PromoModelOld

        if (promoId != other.promoId) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false
        if (timerVisibility != other.timerVisibility) return false
        if (timerType != other.timerType) return false

        // hashCode is not overridden, so it stays the data-class one built from the same seven
        // properties, and equal objects still hash alike.
        return true
    }
}

/**
 * Top-level constant for comparing against timerType values.
 */
const val TIMER_TYPE_START = "start"
