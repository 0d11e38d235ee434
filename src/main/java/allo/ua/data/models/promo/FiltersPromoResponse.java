package allo.ua.data.models.promo;

import allo.ua.data.models.filter.old.FilterItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion filter answer (ws/promotion/viewFilters, listFilters) read in the older filter
 * model: whether it succeeded and the filters found.
 */
public class FiltersPromoResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("filters")
    private List<FilterItem> filters = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public FilterResult getFilterResult() {
        return new FilterResult(filters);
    }
}
