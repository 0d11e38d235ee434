/*
 * Collects the parameters of one analytics event into an Android Bundle through chained setters.
 * Each setter fixes a key and hands the value to put, which picks the stored type from the value's
 * runtime class. items and bundleList attach a list of per-item Bundles under one key, and build
 * hands back the Bundle being filled.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Fills an analytics event's parameter Bundle; numbers keep their type, anything else is stored as
 * text, and null values are left out.
 */
public class BundleBuilder {
    /**
     * The one Bundle this builder fills; it is created with the builder and never replaced, so a
     * builder serves a single event.
     */
    private final Bundle bundle = new Bundle();

    /**
     * Short, Byte, BigDecimal and Boolean match neither number branch, so Short 3 is stored as the
     * text "3" and Boolean true as "true". A null value skips the write, so a key set earlier
     * keeps its old value: price(10).price(null) leaves price as long 10.
     */
    private BundleBuilder put(String key, Object value) {
        if (value instanceof Integer || value instanceof Long) {
            // Integer widens to long, so itemId(7) and itemId(7L) store the same long 7, and a
            // reader must get it as a long.
            bundle.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            // Float 1.5f is stored as double 1.5; a float with no exact binary form, such as 0.1f,
            // is widened as is, to about 0.10000000149.
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value != null) {
            bundle.putString(key, String.valueOf(value));
        }
        return this;
    }

    public BundleBuilder screenName(Object value) {
        return put("screen_name", value);
    }

    public BundleBuilder label(Object value) {
        return put("label", value);
    }

    public BundleBuilder currency(Object value) {
        return put("currency", value);
    }

    /**
     * The key is item_name, not name; categoryId likewise writes item_category, so a reader must
     * use the key in each setter rather than the method name.
     */
    public BundleBuilder name(Object value) {
        return put("item_name", value);
    }

    public BundleBuilder itemId(Object value) {
        return put("item_id", value);
    }

    public BundleBuilder listName(Object value) {
        return put("item_list_name", value);
    }

    public BundleBuilder filter(Object value) {
        return put("filter", value);
    }

    public BundleBuilder categoryId(Object value) {
        return put("item_category", value);
    }

    public BundleBuilder value(Object value) {
        return put("value", value);
    }

    public BundleBuilder totalValue(Object value) {
        return put("total_value", value);
    }

    public BundleBuilder sort(Object value) {
        return put("sort", value);
    }

    public BundleBuilder promotionName(Object value) {
        return put("promotion_name", value);
    }

    public BundleBuilder promotionId(Object value) {
        return put("promotion_id", value);
    }

    public BundleBuilder price(Object value) {
        return put("price", value);
    }

    public BundleBuilder offset(Object value) {
        return put("offset", value);
    }

    public BundleBuilder itemBrand(Object value) {
        return put("item_brand", value);
    }

    public BundleBuilder creativeName(Object value) {
        return put("creative_name", value);
    }

    public BundleBuilder categories(Object value) {
        return put("categories", value);
    }

    public BundleBuilder title(Object value) {
        return put("title", value);
    }

    public BundleBuilder quantity(Object value) {
        return put("quantity", value);
    }

    public BundleBuilder listingId(Object value) {
        return put("listing_id", value);
    }

    public BundleBuilder link(Object value) {
        return put("link", value);
    }

    public BundleBuilder id(Object value) {
        return put("id", value);
    }

    public BundleBuilder eventCategory(Object value) {
        return put("event_category", value);
    }

    public BundleBuilder creativeSlot(Object value) {
        return put("creative_slot", value);
    }

    public BundleBuilder content(Object value) {
        return put("content", value);
    }

    public BundleBuilder actionName(Object value) {
        return put("action_name", value);
    }

    public BundleBuilder url(Object value) {
        return put("url", value);
    }

    public BundleBuilder transactionFee(Object value) {
        return put("transaction_fee", value);
    }

    public BundleBuilder sku(Object value) {
        return put("sku", value);
    }

    public BundleBuilder sellerId(Object value) {
        return put("seller_id", value);
    }

    public BundleBuilder purchaseFee(Object value) {
        return put("purchase_fee", value);
    }

    public BundleBuilder path(Object value) {
        return put("path", value);
    }

    public BundleBuilder origin(Object value) {
        return put("origin", value);
    }

    public BundleBuilder orderNumber(Object value) {
        return put("order_number", value);
    }

    public BundleBuilder listingName(Object value) {
        return put("listing_name", value);
    }

    public BundleBuilder language(Object value) {
        return put("language", value);
    }

    public BundleBuilder index(Object value) {
        return put("index", value);
    }

    public BundleBuilder eventAction(Object value) {
        return put("event_action", value);
    }

    public BundleBuilder discount(Object value) {
        return put("discount", value);
    }

    public BundleBuilder coupon(Object value) {
        return put("coupon", value);
    }

    public BundleBuilder count(Object value) {
        return put("count", value);
    }

    public BundleBuilder category(Object value) {
        return put("category", value);
    }

    public BundleBuilder brand(Object value) {
        return put("brand", value);
    }

    public BundleBuilder bannerPosition(Object value) {
        return put("banner_position", value);
    }

    public BundleBuilder bannerId(Object value) {
        return put("banner_id", value);
    }

    public BundleBuilder action(Object value) {
        return put("action", value);
    }

    public BundleBuilder filterUrl(Object value) {
        return put("filter_url", value);
    }

    /**
     * Free-form key for parameters without a setter, with the same type rules and null skipping as
     * put.
     */
    public BundleBuilder dimension(String name, Object value) {
        return put(name, value);
    }

    /**
     * Writes a primitive long directly, so unlike dimension it can't skip a value and always
     * overwrites the key.
     */
    public BundleBuilder longDimension(String name, long value) {
        bundle.putLong(name, value);
        return this;
    }

    /**
     * Stores the list itself under items; a later call to items or bundleList replaces it, since
     * both use that key.
     */
    public BundleBuilder items(ArrayList<Bundle> items) {
        bundle.putParcelableArrayList("items", items);
        return this;
    }

    public BundleBuilder bundleList(ArrayList<Bundle> items) {
        return items(items);
    }

    /**
     * Returns the builder's own Bundle, not a copy, so setters called after build still change
     * what the caller holds.
     */
    public Bundle build() {
        return bundle;
    }
}
