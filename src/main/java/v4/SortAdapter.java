/*
 * Lists every ProductSort value in declaration order. For both the closed spinner and its
 * dropdown, it swaps the text ArrayAdapter would show (the item's toString) for the sort's
 * localized string. The selected sort is kept apart from the spinner's own selection.
 */
package v4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import badges.ProductSort;

/**
 * Spinner adapter over the sorts of the viewed-products list, each shown by its localized text.
 * The selected sort starts as ProductSort.getDefault().
 */
public class SortAdapter extends ArrayAdapter<ProductSort> {
    private ProductSort selectedSort = ProductSort.getDefault();

    public SortAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, ProductSort.values());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public ProductSort getSelectedSort() {
        return selectedSort;
    }

    /**
     * Only stores the value; no row is redrawn and the spinner's position is untouched.
     */
    public void setSelectedSort(ProductSort selectedSort) {
        this.selectedSort = selectedSort;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return localize(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return localize(super.getDropDownView(position, convertView, parent), position);
    }

    private View localize(View view, int position) {
        // The standard spinner item layouts inflate a TextView, so every row here gets relabelled.
        if (view instanceof TextView) {
            ((TextView) view).setText(getItem(position).getLocalizedString(getContext()));
        }
        return view;
    }
}
