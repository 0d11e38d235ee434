/*
 * Groups a titled list of ConfigurableItem objects under an id and reports which item is selected.
 * The list is kept by reference, so selection changes made on the items elsewhere show up here.
 */
package allo.ua.data.models.configurable;

import java.util.ArrayList;
import java.util.Objects;

public class ConfigurableModel {
    private int id;
    private String title;
    private ArrayList<ConfigurableItem> configurableItems;

    public ConfigurableModel(int id, String title, ArrayList<ConfigurableItem> configurableItems) {
        this.id = id;
        this.title = title;
        this.configurableItems = configurableItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigurableModel that = (ConfigurableModel) o;
        // Item comparison relies on ConfigurableItem.equals, which includes selection state, so
        // selecting a different item makes two models unequal.
        return id == that.id && Objects.equals(title, that.title) && Objects.equals(configurableItems, that.configurableItems);
    }

    public ArrayList<ConfigurableItem> getConfigurableItems() {
        return configurableItems;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans in list order and returns the name of the first selected item, so when two are
     * selected the earlier one wins. Returns "" when none is selected or the list is empty, and
     * throws NullPointerException if the list is null. The result can be null for an item built
     * from a url.
     */
    public String getSelectedValue() {

        for (ConfigurableItem item : configurableItems) {
            if (item.isSelected()) {
                return item.getName();
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, configurableItems);
    }

    public void setConfigurableItems(ArrayList<ConfigurableItem> configurableItems) {
        this.configurableItems = configurableItems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
