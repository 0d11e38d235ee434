package events;

import app.logging.Logger;

/**
 * Notes the product events the API client reports: a product put in the basket and a category
 * opened.
 */
public final class ProductEventTracker {

    private static final ProductEventTracker INSTANCE = new ProductEventTracker();

    private ProductEventTracker() {
    }

    public static ProductEventTracker getInstance() {
        return INSTANCE;
    }

    public void onAddToBasket(int productId) {
        Logger.debug("event: add to basket, product " + productId);
    }

    public void onCategoryView(int categoryId) {
        Logger.debug("event: category view, category " + categoryId);
    }
}
