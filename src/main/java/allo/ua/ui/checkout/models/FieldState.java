/*
 * Generic server field state with an int value, an update flag and a list of selectable items
 * whose labels come in two languages. LocalizedItem picks its label from the app's current
 * language through LocaleHelper.
 */
package allo.ua.ui.checkout.models;

import allo.ua.AlloApplication;
import allo.ua.utils.LocaleHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FieldState implements Serializable
{

    public static class LocalizedItem implements Serializable
    {

        @SerializedName("value")
        private int id;

        @SerializedName("ru")
        private String textRu;

        @SerializedName("ua")
        private String textUa;

        /**
         * Widens the stored int to a long.
         */
        public long getId()
        {
            return id;
        }

        public String getLocalizedText()
        {
            // Only the language code "uk" selects the Ukrainian label; any other language gets the
            // Russian text.
            return "uk".equals(LocaleHelper.getLanguage(AlloApplication.getInstance())) ? textUa : textRu;
        }

        public String getCombinedText()
        {
            // Plain concatenation with the Ukrainian text first; Java string concatenation renders
            // a null side as the text "null".
            return textUa + textRu;
        }
    };

    @SerializedName("upd")
    private boolean updated;

    @SerializedName("val")
    private int value;

    @SerializedName("list")
    private List<LocalizedItem> items;

    public int getValue()
    {
        return value;
    }

    public List<LocalizedItem> getItems()
    {
        return items;
    }

    /**
     * -1 marks a field with no selection; any other value counts as set.
     */
    public boolean isUnset()
    {
        return -1 == value;
    }
}
