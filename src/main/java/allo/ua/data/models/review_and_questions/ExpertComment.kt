/*
 * Holds one comment record that Gson fills from the JSON keys below and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. Each nullable Boolean or Int is stored as a presence flag int,
 * followed by the value only when it is non-null.
 */
package allo.ua.data.models.review_and_questions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertComment(
    @SerializedName("author")
    val author: String?,
    @SerializedName("author_icon")
    val authorIcon: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("is_expert")
    val isExpert: Boolean?,
    @SerializedName("item_id")
    val itemId: Int?,
    @SerializedName("number_useful_marks")
    val numberUsefulMarks: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable{
    /**
     * Reads mirror writeToParcel step by step. For example, itemId = 42 is written as 1 then 42,
     * so the flag 1 makes the second readInt return 42. A null is written as a lone 0, so no value
     * is read and the next field starts right after it. A new field must be added at the same
     * position in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // Читаем Boolean?
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }, // Читаем Int?
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }, // Читаем Int?
        parcel. readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(authorIcon)
        parcel. writeString(date)
        // Записываем Boolean?
        if (isExpert == null) {
            // Only the flag is written, which is why the reader skips its second readInt when it
            // sees 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExpert) 1 else 0)
        }
        // Записываем Int?
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        // Записываем Int?
        if (numberUsefulMarks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberUsefulMarks)
        }
        parcel. writeString(text)
        parcel. writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExpertComment> {
        override fun createFromParcel(parcel: Parcel): ExpertComment {
            return ExpertComment(parcel)
        }

        override fun newArray(size: Int): Array<ExpertComment?> {
            return arrayOfNulls(size)
        }
    }
}
