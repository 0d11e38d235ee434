/*
 * Gender codes are exchanged as strings: "1", "2", and an empty string for UNDEFINED. Gson and
 * getGenderId use the same values.
 */
package badges;

import com.google.gson.annotations.SerializedName;

public enum Gender
{
    @SerializedName("1")
    MAN("1"),

    @SerializedName("2")
    WOMAN("2"),

    @SerializedName("")
    UNDEFINED("");

    private String id;

    Gender(String id)
    {
        this.id = id;
    }

    public String getGenderId()
    {
        return this.id;
    }
}
