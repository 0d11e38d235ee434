package sortadapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.sort.OfferType;
import app.sort.SortOption;
import sorting.ProductSort;

/**
 * Spinner adapter of the sorts a product list offers (by offer type), shown by their titles; it
 * holds the selected sort, which starts as the offer type's default.
 */
public class ProductSorter extends ArrayAdapter<String> {

    private final SortOption[] sorts;
    private SortOption selected;

    public ProductSorter(Context context, OfferType offerType) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sorts = SortOption.Companion.sortsFor(offerType);
        selected = SortOption.Companion.fromOfferType(offerType);
        for (SortOption sort : sorts) {
            add(sort.getLocalizedString(context));
        }
    }

    /**
     * Selects the sort with the request's field and direction; a null request keeps the current
     * one, an unknown pair gives the default.
     */
    public void setSort(ProductSort sort) {
        if (sort != null) {
            selected = SortOption.Companion.find(sort.getSortField(), sort.getSortDirection());
        }
    }

    public void selectPosition(int position) {
        if (position >= 0 && position < sorts.length) {
            selected = sorts[position];
        }
    }

    public SortOption getSelectedSort() {
        return selected;
    }

    /**
     * The spinner position of the selected sort, 0 when the list doesn't offer it.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < sorts.length; i++) {
            if (sorts[i] == selected) {
                return i;
            }
        }
        return 0;
    }
}
