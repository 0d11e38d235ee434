/*
 * Gson model of the label groups attached to a product: credit labels, one product label,
 * rectangle labels and media labels. Any group is null when its key is missing. Equality and
 * hashing cover all four groups, so two stickers match only when each group matches by its own
 * equals.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Sticker implements Serializable {

    @SerializedName("credits_labels")
    private List<Label.CreditsLabel> creditsLabels;

    @SerializedName("product_labels")
    private Label.ProductLabel productLabels;

    @SerializedName("rectangle_labels")
    private List<Label.RectangleLabel> rectangleLabels;

    @SerializedName("media_labels")
    private ArrayList<MediaLabel> mediaLabels;

    public List<Label.CreditsLabel> getCreditsLabels() {
        return creditsLabels;
    }

    public Label.ProductLabel getProductLabels() {
        return productLabels;
    }

    public ArrayList<MediaLabel> getMediaLabels() {
        return mediaLabels;
    }

    public List<Label.RectangleLabel> getRectangleLabels() {
        return rectangleLabels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so an instance of a subclass never equals a plain Sticker.
        if (o == null || getClass() != o.getClass()) return false;
        Sticker sticker = (Sticker) o;
        // Objects.equals treats two null groups as equal; list groups compare element by element,
        // using the label classes' equals.
        return Objects.equals(rectangleLabels, sticker.rectangleLabels) && Objects.equals(creditsLabels, sticker.creditsLabels) && Objects.equals(productLabels, sticker.productLabels) && Objects.equals(mediaLabels, sticker.mediaLabels);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal stickers give equal hashes.
        return Objects.hash(rectangleLabels, creditsLabels, productLabels, mediaLabels);
    }
}
