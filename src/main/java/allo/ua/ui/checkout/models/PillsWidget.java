/*
 * Display data for a pills widget: description, image source, title, a list of integer nominals
 * and a string-to-string translation map. Getters return the stored collections themselves, so a
 * caller's changes show up in this object. Unlike the neighbouring models it does not implement
 * Serializable.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class PillsWidget
{

    @SerializedName("description")
    private String description;

    @SerializedName("imageSrc")
    private String imageSrc;

    @SerializedName("nominals")
    private ArrayList<Integer> nominals;

    @SerializedName("title")
    private String title;

    /**
     * Declared as a HashMap, so Gson fills a HashMap directly and the key order from the JSON is
     * not kept.
     */
    @SerializedName("translates")
    private HashMap<String, String> translates;

    public String getDescription()
    {
        return description;
    }

    public String getImageSrc()
    {
        return imageSrc;
    }

    public ArrayList<Integer> getNominals()
    {
        return nominals;
    }

    public String getTitle()
    {
        return title;
    }

    public HashMap<String, String> getTranslates()
    {
        return translates;
    }
}
