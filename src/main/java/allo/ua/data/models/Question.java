/*
 * Product question parsed by Gson, with author details, an activity flag, an answers number and a
 * creation date. Its only logic is in getCreatedDate, which trims the stored date text once and
 * caches the result in the same field.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("question_id")
    private long questionId;
    private String text;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("secondname")
    private String secondName;
    private String email;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("created_date")
    private String createdDate;
    private int answers;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("product_id")
    private long productId;
    /**
     * Records that createdDate has already been trimmed, so the split in getCreatedDate runs at
     * most once per object.
     */
    private boolean createdDateProcessed = false;

    public int getAnswers() {
        return answers;
    }

    /**
     * Keeps only the text before the first space and writes it back over createdDate. For example,
     * "day time" becomes "day", and a leading space such as " x" gives "". createdDate has no null
     * check, so it must be set before the first call.
     */
    public String getCreatedDate() {
        if (!createdDateProcessed) {
            createdDateProcessed = true;
            if (createdDate.contains(" ")) {
                createdDate = createdDate.split(" ")[0];
            }
        }
        return createdDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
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

    public boolean isActive() {
        return isActive;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    /**
     * Does not reset createdDateProcessed, so a value set after the first getCreatedDate call is
     * returned exactly as given.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
