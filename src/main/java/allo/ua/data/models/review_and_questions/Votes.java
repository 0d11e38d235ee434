/*
 * Read-only like and dislike counts parsed by Gson from the "like" and "dislike" keys; a missing
 * key reads as 0.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Votes implements Serializable {

    @SerializedName("like")
    private int like;

    @SerializedName("dislike")
    private int dislike;

    public int getDislike() {
        return dislike;
    }

    public int getLike() {
        return like;
    }

}
