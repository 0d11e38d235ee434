/*
 * Feed item types. Each constant carries its JSON type string, which equals its Gson serialized
 * name, and the key that holds an item's id.
 */
package badges;

import com.google.gson.annotations.SerializedName;

public enum FeedItemType
{
    @SerializedName("review")
    REVIEW("review", "review_id"),

    /**
     * This id key, "partner_review", is the only one without the "_id" suffix.
     */
    @SerializedName("partnerReview")
    PARTNER_REVIEW("partnerReview", "partner_review"),

    @SerializedName("question")
    QUESTION("question", "question_id"),

    @SerializedName("comment")
    COMMENT("comment", "comment_id"),

    @SerializedName("answer")
    ANSWER("answer", "answer_id"),

    /**
     * LOADING is the only constant whose id key is empty.
     */
    @SerializedName("loading")
    LOADING("loading", "");

    private String itemTypeString;
    private String itemIdentificationString;

    FeedItemType(String itemTypeString, String idString)
    {
        this.itemTypeString = itemTypeString;
        this.itemIdentificationString = idString;
    }

    public String getItemIdentificationString()
    {
        return itemIdentificationString;
    }

    public String getTypeString()
    {
        return itemTypeString;
    }
}
