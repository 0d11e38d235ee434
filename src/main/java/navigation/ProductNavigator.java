package navigation;

import app.productcard.ProductListener;

/**
 * A host that opens a product's card. categoryId is -1 when unknown; the listener, which may be
 * null, hears of changes the card makes to the product.
 */
public interface ProductNavigator {
    void openProduct(int productId, int categoryId, ProductListener listener);
}
