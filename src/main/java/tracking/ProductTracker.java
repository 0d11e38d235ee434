package tracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the products a search last showed, and the category the older catalogue last
 * opened.
 */
public class ProductTracker {

    private static final ProductTracker INSTANCE = new ProductTracker();

    private final List<Integer> productIds = new ArrayList<>();

    private int categoryId;

    public static ProductTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void saveProductIds(List<Integer> ids) {
        productIds.clear();
        productIds.addAll(ids);
    }

    public synchronized void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
