/*
 * Holds one author icon string read from the author_icon key and returns it unchanged.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ResponseUserModel implements Serializable {

    @SerializedName("author_icon")
    private String authorIcon;

    public String getAuthorIcon() {
        return authorIcon;
    }

}
