/*
 * Models a reply whose result holds an action string, a success part and a list of errors. The
 * success part wraps popup content with a header and text, and each error carries an ErrorField
 * type, a code and a message. Gson fills the nested static classes from the result, dataSuccess,
 * popup and dataErrors keys. Callers go from getResult to getDataSuccess to getPopupContent to
 * reach the text, and any of these levels is null when its key is missing.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.BaseResponse;

import java.io.Serializable;
import java.util.List;

import badges.ErrorField;

public class PopupResponse extends BaseResponse implements Serializable {

    @SerializedName("result")
    private PopupResponseResult result;

    public PopupResponseResult getResult() {
        return result;
    }

    /**
     * Gson leaves dataSuccess or dataErrors null when the key is missing, so both need a null
     * check before use.
     */
    public static class PopupResponseResult implements Serializable {

        @SerializedName("dataSuccess")
        private PopupResponseSuccess dataSuccess;

        @SerializedName("dataErrors")
        private List<ErrorResponse> dataErrors;

        @SerializedName("action")
        private String action;

        public String getAction() {
            return action;
        }

        public List<ErrorResponse> getDataErrors() {
            return dataErrors;
        }

        public PopupResponseSuccess getDataSuccess() {
            return dataSuccess;
        }
    }

    /**
     * One error entry; with Gson's default enum handling, a type string that matches no ErrorField
     * constant deserializes to null.
     */
    public static class ErrorResponse implements Serializable {

        @SerializedName("type")
        private ErrorField type;

        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public ErrorField getType() {
            return type;
        }
    }

    public static class PopupResponseSuccess implements Serializable {

        @SerializedName("popup")
        private PopupContent popupContent;

        public PopupContent getPopupContent() {
            return popupContent;
        }

        /**
         * Lets code build or replace the popup content locally, apart from a parsed reply.
         */
        public void setPopupContent(PopupContent popupContent) {
            this.popupContent = popupContent;
        }
    }

    public static class PopupContent implements Serializable {

        @SerializedName("header")
        private String header;

        @SerializedName("text")
        private String text;

        public String getHeader() {
            return header;
        }

        public String getText() {
            return text;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
