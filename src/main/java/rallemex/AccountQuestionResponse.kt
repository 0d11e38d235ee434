/*
 * Gson envelope whose "result" field holds the account question payload; equality, hashing and the
 * string form all depend only on that field.
 */
package rallemex

import com.google.gson.annotations.SerializedName
import allo.ua.data.models.BaseResponse

class AccountQuestionResponse : BaseResponse() {

    @SerializedName("result")
    var result: AccountQuestionResult? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountQuestionResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0 through Kotlin's nullable hashCode.
        return result.hashCode()
    }

    override fun toString(): String {
        return "AccountQuestionResponse(result=$result)"
    }


}
