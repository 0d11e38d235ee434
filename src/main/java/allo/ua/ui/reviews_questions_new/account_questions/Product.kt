/*
 * Holds a product's id, image, name and stock flag as parsed by Gson, and moves it through Android
 * Parcels by writing and reading the four fields in one fixed order: id, image, name, stock flag.
 */
package allo.ua.ui.reviews_questions_new.account_questions

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Product(
    @SerializedName("entity_id") val entityId: Int = 0,
    @SerializedName("image") val image: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("is_in_stock") val isInStock: Int = 0
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; each !! throws a
     * NullPointerException if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entityId)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(isInStock)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product = Product(parcel)

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
