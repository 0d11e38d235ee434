/*
 * Deprecated model of one filter group: id, sort order, label, code, a type string compared
 * against the constants below, and a list of options. The range accessors for min, max and the
 * selected bounds all read or write the first option, so a range filter keeps its numbers in
 * options.get(0). The LinearLayout is held through a WeakReference, so the model does not keep the
 * view alive.
 */
package allo.ua.data.models.filter.old;

import android.widget.LinearLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FilterItem implements Serializable {
    /**
     * Type strings. RequestFilter treats range_bar, slider and decimal as range types that send
     * from/to bounds, and the radiobutton value changes how RequestFilterParam builds a key.
     */
    public final static String SORT_TYPE_CHECKBOX = "check_box";
    public final static String SORT_TYPE_CHECKBOX_PROMO = "checkbox";

    public final static String SORT_TYPE_RADIOBUTTON_PROMO = "radiobutton";


    public final static String SORT_TYPE_RANGEBAR = "range_bar";
    public final static String SORT_TYPE_RANGEBAR_PROMO = "slider";

    public final static String SORT_TYPE_COLOR_HEX = "color_hex";
    public final static String SORT_TYPE_DECIMAL = "decimal";

    private Integer id;
    private Integer sort_order;

    private String label;
    private String code;
    private String type;
    private List<FilterOption> options;

    /**
     * Transient, so Java serialization and Gson both skip it. After deserialization the field can
     * be null, which is why getContainer checks for null before calling get().
     */
    private transient WeakReference<LinearLayout> container = new WeakReference<>(null);

    public FilterItem() {
    }

    public FilterItem(Integer id, String label, String code, Integer sort_order, String type, List<FilterOption> options, LinearLayout container) {
        this.id = id;
        this.label = label;
        this.code = code;
        this.sort_order = sort_order;
        this.type = type;
        this.options = options;
        this.container = new WeakReference<>(container);
    }

    public String getCode() {
        return code;
    }

    public LinearLayout getContainer() {
        return container == null ? null : container.get();
    }

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * This and the other range accessors need a non-null, non-empty options list. Otherwise the
     * list access throws a NullPointerException or an IndexOutOfBoundsException.
     */
    public float getMax() {
        return options.get(0).getMax();
    }

    public float getMin() {
        return options.get(0).getMin();
    }

    /**
     * Returns a new list each time, empty when options is null, so changing the result does not
     * change this item; the FilterOption elements are still shared.
     */
    public ArrayList<FilterOption> getOptions() {
        return options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public float getSelectedMax() {
        return options.get(0).getSelectedMax();
    }

    public float getSelectedMin() {
        return options.get(0).getSelectedMin();
    }

    public Integer getSortOrder() {
        return sort_order;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContainer(LinearLayout container) {
        this.container = new WeakReference<>(container);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Writes into the first option, so it needs the same non-empty options list as the getters.
     */
    public void setMax(float max) {
        this.options.get(0).setMax(max);
    }

    public void setMin(float min) {
        this.options.get(0).setMin(min);
    }

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }

    public void setSelectedMax(float selectedMax) {
        this.options.get(0).setSelectedMax(selectedMax);
    }

    public void setSelectedMin(float selectedMin) {
        this.options.get(0).setSelectedMin(selectedMin);
    }

    public void setSortOrder(Integer sort_order) {
        this.sort_order = sort_order;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FilterItem{" +
                "id=" + id +
                ", sort_order=" + sort_order +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", options=" + options +
                '}';
    }
}
