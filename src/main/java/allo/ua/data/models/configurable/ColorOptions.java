/*
 * Holds one colour choice read through Gson's field names: up to two hex colours, an image URL and
 * an integer option. The getters turn blank text into empty values. getImageUrl returns "" for
 * null or whitespace-only text, and getListColors keeps only the non-blank colours, so a
 * one-colour swatch gives one entry and a two-tone swatch gives two. Equality and hashing use all
 * four raw fields.
 */
package allo.ua.data.models.configurable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ColorOptions implements Serializable {

    @Expose
    @SerializedName("color_hex")
    private String colorHex;

    @Expose
    @SerializedName("color_hex_to")
    private String colorHexTo;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("option")
    private int option;

    public ColorOptions() {
    }

    /**
     * Maps null or whitespace-only text to "" and returns anything else untrimmed, so "  " becomes
     * "" but " #fff" stays " #fff".
     */
    private String checkValue(String value) {

        return (value == null || value.trim().isEmpty()) ? "" : value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ColorOptions that = (ColorOptions) o;
        // Compares raw fields, so a null colorHex and an empty one count as different even though
        // getListColors treats both as absent.
        return option == that.option && Objects.equals(colorHex, that.colorHex) && Objects.equals(colorHexTo, that.colorHexTo) && Objects.equals(imageUrl, that.imageUrl);
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getColorHexTo() {
        return colorHexTo;
    }

    public String getImageUrl() {
        return checkValue(imageUrl);
    }

    /**
     * Builds a new list on each call, colorHex first and then colorHexTo; for example, "#000" with
     * a null colorHexTo gives ["#000"].
     */
    public ArrayList<String> getListColors() {
        ArrayList<String> listColor = new ArrayList<>();
        if (!checkValue(colorHex).isEmpty())
            listColor.add(colorHex);
        if (!checkValue(colorHexTo).isEmpty())
            listColor.add(colorHexTo);
        return listColor;
    }

    public int getOption() {
        return option;
    }

    @Override
    public int hashCode() {
        return Objects.hash(colorHex, colorHexTo, imageUrl, option);
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setColorHexTo(String colorHexTo) {
        this.colorHexTo = colorHexTo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOption(int option) {
        this.option = option;
    }

}
