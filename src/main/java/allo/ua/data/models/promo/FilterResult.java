package allo.ua.data.models.promo;

import allo.ua.data.models.filter.old.FilterItem;

import java.util.List;

/**
 * The filters a promotion filter request found, in the older filter model.
 */
public class FilterResult {
    private final List<FilterItem> filters;

    public FilterResult(List<FilterItem> filters) {
        this.filters = filters;
    }

    public List<FilterItem> getFilters() {
        return filters;
    }
}
