package allo.ua.data.models.configurable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One attribute a product varies by, with the variant products it leads to.
 */
public class Attribute implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("options")
    private List<Option> options;

    public String getName() {
        return name;
    }

    public List<Option> getOptions() {
        return options;
    }
}
