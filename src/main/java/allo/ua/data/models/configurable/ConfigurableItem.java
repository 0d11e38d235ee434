/*
 * A selectable entry in a configurable list, identified either by id and name or by an image url,
 * carrying a growing list of colours and two flags. setColor, setId and setItemRightNoew return
 * this so their calls can be chained, while the other setters return void. Equality and hashing
 * cover every field, including the mutable selection flag and colour list, so changing either one
 * changes the hash of an item already stored in a hash-based collection.
 */
package allo.ua.data.models.configurable;

import java.util.ArrayList;
import java.util.Objects;

public class ConfigurableItem {
    private boolean isSelected;
    private int id;
    private String name;
    private String url;
    /**
     * Starts empty and grows only through setColor; getColors hands out this same list, so callers
     * that edit it change the item.
     */
    private ArrayList<String> color = new ArrayList<>();
    /**
     * Every constructor leaves this true; only setItemRightNoew changes it.
     */
    private boolean itemRightNoew = true;

    /**
     * The url constructors leave id at 0 and name null.
     */
    public ConfigurableItem(String url, boolean isSelected) {
        this.url = url;
        this.isSelected = isSelected;
    }

    public ConfigurableItem(String url) {
        this.url = url;
    }

    public ConfigurableItem(int id, String name) {
        this.id = id;
        this.name = name;
        this.isSelected = false;
    }

    public ConfigurableItem(int id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigurableItem that = (ConfigurableItem) o;
        return id == that.id && isSelected == that.isSelected && itemRightNoew == that.itemRightNoew && Objects.equals(name, that.name) && Objects.equals(url, that.url) && Objects.equals(color, that.color);
    }

    public ArrayList<String> getColors() {
        return color;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns "" for a null or empty url, but returns whitespace-only text as it is.
     */
    public String getImage() {
        return url != null && !url.isEmpty() ? url : "";
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, url, color, isSelected, itemRightNoew);
    }

    public boolean isItemRightNoew() {

        return itemRightNoew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Appends instead of replacing, so calling it twice with "#000" stores "#000" twice.
     */
    public ConfigurableItem setColor(String colorHex) {
        this.color.add(colorHex);
        return this;
    }

    public ConfigurableItem setId(int id) {
        this.id = id;
        return this;
    }

    public ConfigurableItem setItemRightNoew(boolean itemRightNoew) {
        this.itemRightNoew = itemRightNoew;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
