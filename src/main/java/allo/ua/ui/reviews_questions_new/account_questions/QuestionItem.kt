/*
 * Models one question entry from a JSON response and lets it pass between Android components as a
 * Parcel. Gson fills the fields by their serialized names and keeps the defaults for absent keys.
 * The secondary constructor reads back exactly the sequence writeToParcel writes, so the two must
 * change together, field by field and in the same order. The nested Product is written inline by
 * its own writeToParcel and rebuilt through Product.CREATOR, and getQuestionStatus turns the raw
 * status string into a QuestionStatus.
 */
package allo.ua.ui.reviews_questions_new.account_questions

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.review_and_questions.ConfigurableAttribute
import allo.ua.data.models.review_and_questions.ExpertAnswer
import allo.ua.data.models.review_and_questions.ExpertComment
import allo.ua.data.models.review_and_questions.Ratings
import android.os.Parcel
import android.os.Parcelable

data class QuestionItem(
    @SerializedName("answers_count") val answersCount: Int = 0,
    @SerializedName("author") val author: String = "",
    @SerializedName("comments_count") val commentsCount: Int = 0,
    @SerializedName("configurable_attributes") val configurableAttributes: List<ConfigurableAttribute?>? = null,
    @SerializedName("date") val date: String = "",
    @SerializedName("expert_answers") val expertAnswers: List<ExpertAnswer?>? = null,
    @SerializedName("expert_comments") val expertComments: List<ExpertComment?>? = null,
    @SerializedName("gallery") val gallery: List<String?>? = null,
    @SerializedName("is_recommend") val isRecommend: Boolean = false,
    @SerializedName("item_id") val itemId: Int = 0,
    @SerializedName("number_useful_marks") val numberUsefulMarks: Int = 0,
    @SerializedName("liked_by_expert") val likedByExpert: Boolean = false,
    @SerializedName("ratings") val ratings: Ratings? = null,
    @SerializedName("text") val text: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("was_bought_in_allo") val wasBoughtInAllo: Boolean = false,
    @SerializedName("when_was_bought") val whenWasBought: String = "",
    @SerializedName("is_first") val isFirst: Boolean = false,
    @SerializedName("buy_date") val buyDate: String = "",
    @SerializedName("advantages") val advantages: String = "",
    @SerializedName("flaws") val flaws: String = "",
    @SerializedName("product") val product: Product = Product(),
    @SerializedName("status") val status: String = ""
) : Parcelable {

    // Constructor for Parcelable
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(ConfigurableAttribute.CREATOR),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(ExpertAnswer.CREATOR),
        if (parcel.readInt() == 0) null else parcel.createTypedArrayList(ExpertComment.CREATOR),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Ratings?,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Product.CREATOR.createFromParcel(parcel), // Read product field
        parcel.readString()!!
    )

    // Write data to Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the wire format. The Parcel constructor reads values by position, so a
        // write added or moved without the matching read shifts every later field.
        parcel.writeInt(answersCount)
        parcel.writeString(author)
        parcel.writeInt(commentsCount)
        // Each nullable list starts with a 0/1 marker. On 0 the constructor yields null and reads
        // nothing more for that list. A 1 is followed by the layout createTypedArrayList expects:
        // the size, then for each element either 0 for null or 1 plus the element's fields. For
        // example, a list [a, null] writes 1, 2, 1, a's fields, 0.
        if (configurableAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(configurableAttributes.size)
            for (attribute in configurableAttributes) {
                if (attribute == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Elements write their own fields, so ConfigurableAttribute.CREATOR must read
                    // back this same layout.
                    attribute.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(date)
        // Same marker, size and element layout, read back with ExpertAnswer.CREATOR.
        if (expertAnswers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expertAnswers.size)
            for (answer in expertAnswers) {
                if (answer == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    answer.writeToParcel(parcel, flags)
                }
            }
        }
        // Same layout again, read back with ExpertComment.CREATOR.
        if (expertComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expertComments.size)
            for (comment in expertComments) {
                if (comment == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    comment.writeToParcel(parcel, flags)
                }
            }
        }
        // No marker is written here, because writeStringList encodes a null list itself and
        // createStringArrayList restores it as null.
        parcel.writeStringList(gallery)
        // Booleans travel as the ints 1 or 0, and the constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (isRecommend) 1 else 0)
        parcel.writeInt(itemId)
        parcel.writeInt(numberUsefulMarks)
        parcel.writeInt(if (likedByExpert) 1 else 0)
        // Ratings goes through Java serialization and may be null.
        parcel.writeSerializable(ratings)
        parcel.writeString(text)
        parcel.writeString(type)
        parcel.writeInt(if (wasBoughtInAllo) 1 else 0)
        parcel.writeString(whenWasBought)
        parcel.writeInt(if (isFirst) 1 else 0)
        parcel.writeString(buyDate)
        parcel.writeString(advantages)
        parcel.writeString(flaws)
        // Product gets no null marker because the field is non-null. Its fields are read by
        // Product.CREATOR at this same position.
        product.writeToParcel(parcel, flags) // Write product field
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionItem> = object : Parcelable.Creator<QuestionItem> {
            override fun createFromParcel(parcel: Parcel): QuestionItem = QuestionItem(parcel)

            override fun newArray(size: Int): Array<QuestionItem?> = arrayOfNulls(size)
        }
    }

    // Matching ignores case, so "Approved" gives APPROVED, while an empty or unrecognized string
    // gives UNKNOWN.
    fun getQuestionStatus(): QuestionStatus = QuestionStatus.fromValue(status)

}
