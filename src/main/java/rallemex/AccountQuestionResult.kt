/*
 * Gson payload for account questions: an all-loaded flag, a counter and a list of QuestionItem.
 * Each field is nullable with a private setter, so only deserialization fills them, and equality
 * compares all three.
 */
package rallemex

import com.google.gson.annotations.SerializedName
import allo.ua.ui.reviews_questions_new.account_questions.QuestionItem
import java.io.Serializable

class AccountQuestionResult : Serializable {
    @SerializedName("is_all_loaded")
    var allLoaded: Boolean? = null
        private set

    @SerializedName("counter")
    var counter: Int? = null
        private set

    @SerializedName("questions")
    var questions: List<QuestionItem>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountQuestionResult) return false

        if (allLoaded != other.allLoaded) return false
        if (counter != other.counter) return false
        if (questions != other.questions) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and each step multiplies by 31; for example, allLoaded null,
        // counter 5 and questions null gives 0, then 5, then 155.
        var result = allLoaded?.hashCode() ?: 0
        result = 31 * result + (counter ?: 0)
        result = 31 * result + (questions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountQuestionResult(isAllLoaded=$allLoaded, counter=$counter, questions=$questions)"
    }


}
