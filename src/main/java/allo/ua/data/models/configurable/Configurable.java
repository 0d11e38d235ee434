package allo.ua.data.models.configurable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The variants of a product, one attribute (colour, size...) at a time.
 */
public class Configurable implements Serializable {

    @SerializedName("attributes")
    private ArrayList<Attribute> attributes;

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }
}
