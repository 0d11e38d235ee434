/*
 * Holds one answer to a product question as Gson maps it from JSON, where SerializedName ties
 * snake_case keys such as answer_id and question_id to the fields. Every getter and setter passes
 * its value straight through except getCreatedDate. That getter trims the stored date text on
 * first read and writes the result back into the field, so createdDate and createdDateProcessed
 * change together.
 */
package allo.ua.data.models;

import allo.ua.data.models.review_and_questions.Votes;

import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("answer_id")
    private long answerId;
    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("product_id")
    private long productId;
    @SerializedName("question_id")
    private long questionId;
    @SerializedName("secondname")
    private String secondName;
    private String text;
    @SerializedName("user_type")
    private String userType;
    private Votes votes;

    /**
     * Set to true by the first getCreatedDate call so the trim runs at most once; only that getter
     * sets it and nothing resets it.
     */
    private boolean createdDateProcessed = false;

    public long getAnswerId() {
        return answerId;
    }

    public String getCreatedDate() {
        // Keeps only the text before the first space, so "a b" becomes "a"; createdDate must be
        // non-null on the first call, since contains is invoked on it.
        if (!createdDateProcessed) {
            createdDateProcessed = true;
            if (createdDate.contains(" ")) {
                createdDate = createdDate.split(" ")[0];
            }
        }
        return createdDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getProductId() {
        return productId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getText() {
        return text;
    }

    public String getUserType() {
        return userType;
    }

    public Votes getVotes() {
        return votes;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    /**
     * Leaves createdDateProcessed as it is, so a value set after the first getCreatedDate call is
     * returned untrimmed.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVotes(Votes votes) {
        this.votes = votes;
    }
}
