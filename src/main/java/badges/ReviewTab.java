package badges;

public enum ReviewTab
{
    @Pb.c_2("all")
    ALL("all"),
    @Pb.c_2("reviews")
    REVIEWS("reviews"),
    @Pb.c_2("questions")
    QUESTIONS("questions");

    private String tabString;

    /**
     * Each tab string equals the constant's tag; for example, REVIEWS holds "reviews".
     */
    ReviewTab(String tab)
    {
        this.tabString = tab;
    }

    public String getTabString()
    {
        return tabString;
    }
}
