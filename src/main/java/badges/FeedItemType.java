package badges;

public enum FeedItemType
{
    @Pb.c_2("review")
    REVIEW("review", "review_id"),

    /**
     * Its id string is "partner_review", without the "_id" suffix the other types use.
     */
    @Pb.c_2("partnerReview")
    PARTNER_REVIEW("partnerReview", "partner_review"),

    @Pb.c_2("question")
    QUESTION("question", "question_id"),

    @Pb.c_2("comment")
    COMMENT("comment", "comment_id"),

    @Pb.c_2("answer")
    ANSWER("answer", "answer_id"),

    /**
     * LOADING has no identification key of its own.
     */
    @Pb.c_2("loading")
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
