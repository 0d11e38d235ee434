/*
 * Envelope for the reviews and questions reply: a result object holds the action status, the
 * success data block and a list of errors, and the outer class reads them through delegating
 * getters.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.List;

import badges.ResponseStatus;

public class ResponseReviewAndQuestions extends BaseResponse implements Serializable {

    @SerializedName("result")
    private Result result;

    /**
     * Non-static inner class with a private constructor, so no other class can call the
     * constructor and instances come from deserialization.
     */
    public class Result implements Serializable {

        @SerializedName("action")
        private ResponseStatus responseType;
        @SerializedName("dataSuccess")
        private ReviewAndQuestionBlock data;
        @SerializedName("dataErrors")
        private List<ErrorNotifiReviewAndQuestion> errorsList;

        private Result() {
        }
    }

    /**
     * Reads through result with no null check, so check getResult or getResponseType before
     * calling this.
     */
    public ReviewAndQuestionBlock getData() {
        return result.data;
    }

    public List<ErrorNotifiReviewAndQuestion> getErrorsList() {
        return result.errorsList;
    }

    /**
     * Falls back to ERROR when the result object is missing, so a reply without a result reads as
     * failed.
     */
    public ResponseStatus getResponseType() {
        return result != null ? result.responseType : ResponseStatus.ERROR;
    }

    public Result getResult() {
        return result;
    }
}
