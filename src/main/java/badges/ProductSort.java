/*
 * Product sort orders, each tied to three Android resources: a label string, a description string
 * and an icon drawable. getComparatorForSort builds a Comparator for a chosen order for sorting
 * Product lists. getDefault picks ByDate, and getLocalizedString resolves the description through
 * a Context.
 */
package badges;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;

import android.content.Context;

import java.util.Comparator;

public enum ProductSort
{
    ByDate(R.string.product_sort_by_date, R.string.category_filter_sort_by_date_string, R.drawable.ic_sort_by_date),
    PriceAsc(R.string.product_sort_price_asc, R.string.category_filter_sort_by_price_asc_string, R.drawable.ic_sort_low_to_up),
    PriceDesc(R.string.product_sort_price_desc, R.string.category_filter_sort_by_price_desc_string, R.drawable.ic_sort_up_to_low);

    /**
     * Holds a string resource id, not an ordinal or index.
     */
    private final int sortId;
    private final int descriptionResourceId;
    private final int imageRes;

    ProductSort(int sortId, int descriptionResourceId, int imageResId)
    {

        this.sortId = sortId;
        this.descriptionResourceId = descriptionResourceId;
        this.imageRes = imageResId;
    }

    /**
     * Returns a lambda that switches on the captured sort value at every comparison.
     */
    public static Comparator<Product> getComparatorForSort(ProductSort sort)
    {
        Comparator<Product> comparator = (product1, product2) -> {
            switch (sort)
            {
                case PriceAsc:
                    // Each price is cast to int before subtraction, and a negative result puts
                    // product1 first; prices 100 and 250 give -150.
                    return (int) product1.getPrice() - (int) product2.getPrice();

                case PriceDesc:
                    // The operands are swapped relative to PriceAsc, so 100 against 250 gives 150
                    // and 250 sorts first.
                    return (int) product2.getPrice() - (int) product1.getPrice();

                case ByDate:
                    // Newest viewed first
                    return Long.compare(product2.getViewedDate(), product1.getViewedDate());

                // Reached only by a constant without a case, and it treats every pair as equal.
                default:
                    return 0;
            }
        };

        return comparator;
    }

    public static ProductSort getDefault()
    {
        return ByDate;
    }

    public int getDescriptionResourceId()
    {
        return descriptionResourceId;
    }

    public int getImageRes()
    {
        return imageRes;
    }

    /**
     * Resolves the description resource, not sortId, for the Context's current locale.
     */
    public String getLocalizedString(Context context)
    {
        return context.getString(descriptionResourceId);
    }

    public int getSortId()
    {
        return sortId;
    }
}
