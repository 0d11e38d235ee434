/*
 * Pairs an attribute label with its option labels and makes them Parcelable by hand so they can
 * travel in Android bundles. writeToParcel and the Parcel constructor must handle fields in the
 * same order: the label string, then the string list.
 */
package allo.ua.data.models.review_and_questions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigurableAttribute(
    @SerializedName("attribute_label")
    val attributeLabel: String?,
    @SerializedName("attribute_options_labels")
    val attributeOptionsLabels: List<String?>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeLabel)
        // A null list is written so that createStringArrayList reads it back as null.
        parcel.writeStringList(attributeOptionsLabels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigurableAttribute> {
        override fun createFromParcel(parcel: Parcel): ConfigurableAttribute {
            return ConfigurableAttribute(parcel)
        }

        override fun newArray(size: Int): Array<ConfigurableAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
