/*
 * Reuses every behaviour of FilterOptionsDialog (row taps, apply and reset) for a promotion's or a
 * search's filter options and changes only the rows: createAdapter returns a FilterPromoAdapter
 * built from the filter type instead of the base FilterRvAdapter.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.data.models.filter.old.FilterOption;

import app.ui.list.BaseViewHolder;

import base.BaseAdapter;

import java.util.ArrayList;

/**
 * The options dialog of the older filter screen for a promotion's or a search's filters.
 */
public class PromoFilterOptionsDialog extends FilterOptionsDialog {
    public static final String TAG = "PromoFilterOptionsDialog";

    /**
     * A separate factory is needed because the base one builds a plain FilterOptionsDialog; init
     * fills the same fields that the inherited onCreateView reads.
     */
    public static <H extends Listener & Callback> PromoFilterOptionsDialog newInstance(H host, ArrayList<FilterOption> options, String label, String type) {
        PromoFilterOptionsDialog dialog = new PromoFilterOptionsDialog();
        dialog.init(host, options, label, type);
        return dialog;
    }

    @Override
    protected BaseAdapter<FilterOption, ? extends BaseViewHolder<FilterOption>> createAdapter() {
        return new FilterPromoAdapter(type);
    }
}
