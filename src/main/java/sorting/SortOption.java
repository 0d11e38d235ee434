package sorting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sort choice of a product list: its title, the field and direction it sorts by, and whether
 * it is the one in use.
 */
public class SortOption implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private String code;

    @SerializedName("value")
    private String value;

    @SerializedName("selected")
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
