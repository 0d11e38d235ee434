/*
 * Carries one integer read from the value key, or 0 when the key is absent.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class PercentRecommendsBloc implements Serializable {

    @SerializedName("value")
    private int value;

    public int getValue() {
        return value;
    }
}
