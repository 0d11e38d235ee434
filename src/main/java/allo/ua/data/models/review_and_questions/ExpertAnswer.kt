/*
 * Holds one answer entry parsed by Gson and makes it Parcelable by hand. writeToParcel writes
 * three strings, then three nullable values, then two strings. The Parcel constructor must read
 * them back in exactly that order, or every later field shifts and gets the wrong data.
 */
package allo.ua.data.models.review_and_questions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpertAnswer(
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
):Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),

        ) {
    }

    /**
     * Example: itemId = 42 is written as 1 then 42, while itemId = null is a lone 0, so the reader
     * consumes one or two ints for each nullable field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(authorIcon)
        parcel.writeString(date)
        // When set, isExpert takes two ints: the flag 1, then 1 for true or 0 for false, which the
        // reader decodes with readInt() != 0.
        if (isExpert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExpert) 1 else 0)
        }
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        if (numberUsefulMarks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberUsefulMarks)
        }
        parcel.writeString(text)
        parcel.writeString(type)


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild single instances and arrays when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ExpertAnswer> {
        override fun createFromParcel(parcel: Parcel): ExpertAnswer {
            return ExpertAnswer(parcel)
        }

        override fun newArray(size: Int): Array<ExpertAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
