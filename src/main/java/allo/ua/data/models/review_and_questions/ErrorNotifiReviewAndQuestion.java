/*
 * Validation error from this response family that adds an untyped additional payload, holding
 * whatever Gson builds for that key, such as a map, list, string or number.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import allo.ua.ui.checkout.models.ValidationError;

import java.io.Serializable;

class ErrorNotifiReviewAndQuestion extends ValidationError implements Serializable {

    @SerializedName("additional")
    private Object additional;

    public Object getAdditional() {
        return additional;
    }
}
