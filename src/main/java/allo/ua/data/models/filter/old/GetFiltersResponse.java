/*
 * Deprecated response holding a success flag and a list of filter groups. The list is exposed
 * sorted by each item's sort order, and getPrice finds the group whose code is "price" in that
 * sorted view.
 */
package allo.ua.data.models.filter.old;

import com.google.gson.annotations.SerializedName;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


@Deprecated
public class GetFiltersResponse implements Serializable {
    @SerializedName("filters")
    private List<FilterItem> filters = new ArrayList<>();
    @SerializedName("success")
    private boolean success;

    public GetFiltersResponse() {
    }

    public GetFiltersResponse(List<FilterItem> filters, boolean success) {
        this.filters = filters;
        this.success = success;
    }

    public void addFilterItem(FilterItem item) {
        filters.add(item);
    }

    public List<FilterItem> getFilters() {
        try {
            // Builds a new sorted list with Lightweight-Stream-API, leaving the stored list in its
            // original order. If sorting throws, for example when comparing a null sort order, the
            // stored list is returned unsorted.
            return Stream.of(filters).sortBy(FilterItem::getSortOrder).toList();
        } catch (Exception e) {
            return filters;
        }
    }

    /**
     * Returns the first item with code "price" in sorted order, or null if there is none. An item
     * whose code is null throws a NullPointerException, because equals is called on the code.
     */
    public FilterItem getPrice() {
        return Stream.of(getFilters())
                .filter(filterItem -> filterItem.getCode().equals("price"))
                .findFirst().orElseGet(() -> null);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFilters(List<FilterItem> filters) {
        this.filters = filters;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "GetFiltersResponse{" +
                "filters=" + filters +
                ", success=" + success +
                '}';
    }
}
