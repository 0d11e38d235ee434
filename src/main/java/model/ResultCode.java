/*
 * Result codes from the server, bound by Gson through @SerializedName to their numeric strings. A
 * code with no matching constant deserializes to null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public enum ResultCode {

    @SerializedName("1")
    SUCCESSFULLY,

    @SerializedName("4")
    EMAIL_ALREADY_EXIST,

    @SerializedName("5")
    CARD_NOT_FOUND,

    @SerializedName("6")
    CARD_NOT_ACTIV,

    @SerializedName("7")
    CARD_BLOCKED,

    @SerializedName("8")
    CARD_ALREADY_REGISTR,
    @SerializedName("14")
    PHONE_ALREADY_EXIST,

    @SerializedName("21")
    INVALID_CODE_AUTH,

    @SerializedName("26")
    NO_RECORDS_FOUND,

    @SerializedName("28")
    INCORRECT_REQUEST
}
