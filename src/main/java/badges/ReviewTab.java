/*
 * Review tabs. Each constant's tab string equals its Gson serialized name, so getTabString returns
 * the JSON value, for example "questions".
 */
package badges;

import com.google.gson.annotations.SerializedName;

public enum ReviewTab
{
    @SerializedName("all")
    ALL("all"),
    @SerializedName("reviews")
    REVIEWS("reviews"),
    @SerializedName("questions")
    QUESTIONS("questions");

    private String tabString;

    ReviewTab(String tab)
    {
        this.tabString = tab;
    }

    public String getTabString()
    {
        return tabString;
    }
}
