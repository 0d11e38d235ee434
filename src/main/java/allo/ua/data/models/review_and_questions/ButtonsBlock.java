/*
 * Maps the question and review button objects from JSON and exposes only their titles.
 */
package allo.ua.data.models.review_and_questions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ButtonsBlock implements Serializable {

    @SerializedName("question_button")
    private ButtonObj questionButton;
    @SerializedName("review_button")
    private ButtonObj reviewButton;

    /**
     * Reads questionButton without a null check, so question_button must be present in the JSON
     * before this is called.
     */
    public String getQuestionButtonTitle() {
        return questionButton.getTitle();
    }

    public String getReviewButtonTitle() {
        return reviewButton.getTitle();
    }

    /**
     * Holds one button's title; being private, it is reached only through the outer title getters.
     */
    private static class ButtonObj implements Serializable {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
