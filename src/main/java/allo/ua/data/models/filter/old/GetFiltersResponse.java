package allo.ua.data.models.filter.old;

import Pb.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import p8.d_2;

@Deprecated
public class GetFiltersResponse implements Serializable {
    /**
     * Starts as an empty list, so addFilterItem works on a fresh instance. setFilters or the
     * constructor can replace it with null.
     */
    @c_2("filters")
    private List<FilterItem> filters = new ArrayList<>();
    @c_2("success")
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

    /**
     * Any exception from the chain falls back to the stored list as it is, with no reordering. The
     * call never throws for that reason.
     */
    public List<FilterItem> getFilters() {
        try {
            return d_2.d(filters).e(FilterItem::getSortOrder).i();
        } catch (Exception e) {
            return filters;
        }
    }

    /**
     * Searches the result of getFilters() for the item whose code is "price". Every item needs a
     * non-null code, or equals() is called on null.
     */
    public FilterItem getPrice() {
        return d_2.d(getFilters())
                .b(filterItem -> filterItem.getCode().equals("price"))
                .c().c(() -> null);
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
