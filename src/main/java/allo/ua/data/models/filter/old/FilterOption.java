/*
 * Deprecated model of one value inside a filter group. It holds a checkbox or radio entry (name,
 * value, checked flag, count, colours) or a range (min, max and the selected bounds). Gson maps
 * active, color_hex and color_hex_to by explicit keys; the other fields use their Java names.
 * FilterItem reads and writes the range numbers through its first option.
 */
package allo.ua.data.models.filter.old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class FilterOption implements Serializable {
    @SerializedName("active")
    private boolean active;



    @SerializedName("color_hex")
    private String colorHex;

    @SerializedName("color_hex_to")
    private String colorHexTo;
    private String name;
    private String unit;
    private int value;
    /**
     * Boxed, so it stays null after the no-argument constructor; getSortOrder then throws a
     * NullPointerException when it unboxes the value, until setSortOrder or the three-argument
     * constructor sets it.
     */
    private Integer sort_order;
    private boolean isCheck;
    private int filterParamId;
    private String catName;//имя фильтра
    /**
     * Boxed and nullable, unlike value and filterParamId, which default to 0.
     */
    private Integer count;
    /**
     * min and max hold the full allowed range, while selectedMin and selectedMax hold the bounds
     * the user chose inside it.
     */
    private float min;
    private float max;
    private float selectedMin;
    private float selectedMax;

    public FilterOption() {
    }

    public FilterOption(String name, int value, int sort_order) {
        this.name = name;
        this.value = value;
        this.sort_order = sort_order;
    }

    public String getCatName() {
        return catName;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getColorHexTo() {
        return colorHexTo;
    }

    public Integer getCount() {
        return count;
    }

    public int getFilterParamId() {
        return filterParamId;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives an empty string instead of null when name is unset, so callers can match text without
     * a null check.
     */
    public String getSearchCriteria() {
        return name == null ? "" : name;
    }

    public float getSelectedMax() {
        return selectedMax;
    }

    public float getSelectedMin() {
        return selectedMin;
    }

    public int getSortOrder() {
        return sort_order;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * True only when colorHexTo is non-null and non-empty; isColorStartExist applies the same test
     * to colorHex.
     */
    public boolean isColorEndExist() {
        return colorHexTo != null && !colorHexTo.isEmpty();
    }

    public boolean isColorStartExist() {
        return colorHex != null && !colorHex.isEmpty();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setColorHexTo(String colorHexTo) {
        this.colorHexTo = colorHexTo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFilterParamId(int filterParamId) {
        this.filterParamId = filterParamId;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedMax(float selectedMax) {
        this.selectedMax = selectedMax;
    }

    public void setSelectedMin(float selectedMin) {
        this.selectedMin = selectedMin;
    }

    public void setSortOrder(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Leaves out active, catName and both colour fields.
     */
    @Override
    public String toString() {
        return "FilterOption{" +
                "name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", value=" + value +
                ", sort_order=" + sort_order +
                ", isCheck=" + isCheck +
                ", filterParamId=" + filterParamId +
                ", count=" + count +
                ", min=" + min +
                ", max=" + max +
                ", selectedMin=" + selectedMin +
                ", selectedMax=" + selectedMax +
                '}';
    }
}
