package allo.ua.data.api;

import allo.ua.data.models.cart.CartResponse;
import allo.ua.data.models.cart.ProductAkaItem;

import app.error.ErrorCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;

/**
 * The older basket's requests, on the current basket's routes: the cart (ws/cart/items) by the
 * signed-in customer's id or a guest's cart id; a line's quantity changed (ws/cart/updateProduct)
 * or the line removed (ws/cart/deleteProduct), after which the cart is read again.
 */
public final class CartApi {
    private static final CartApi INSTANCE = new CartApi();
    private static final Gson GSON = new Gson();

    public static CartApi getInstance() {
        return INSTANCE;
    }

    public Single<CartResponse> loadCart(String customerId, Long cartId, ErrorCallback errorCallback) {
        return ApiManager.getInstance().getCart(customerId, cartId, errorCallback);
    }

    public Single<CartResponse> changeCartItemQuantity(String customerId, Long cartId, Integer itemId, int quantity, ErrorCallback errorCallback) {
        return ApiManager.getInstance().updateProductInBasket(itemId, quantity, null, errorCallback)
                .flatMap(response -> loadCart(customerId, cartId, errorCallback));
    }

    public Single<CartResponse> deleteCartItem(String customerId, Long cartId, ProductAkaItem item, ErrorCallback errorCallback) {
        return ApiManager.getInstance().deleteProductFromBasket(item.getItemId(), null, errorCallback)
                .flatMap(response -> loadCart(customerId, cartId, errorCallback));
    }

    /**
     * The cart's answer in the older model, whose line price is a block: the price, the regular
     * and the special price, and the old price of a marked-down line.
     */
    static CartResponse read(JsonObject answer) {
        JsonObject result = answer.getAsJsonObject("result");
        if (result != null && result.has("items")) {
            for (JsonElement line : result.getAsJsonArray("items")) {
                JsonObject item = line.getAsJsonObject();
                long price = item.get("price").getAsLong();
                long old = item.has("old_price") ? item.get("old_price").getAsLong() : price;
                JsonObject block = new JsonObject();
                block.addProperty("price", price);
                block.addProperty("special_price", price);
                block.addProperty("regular_price", old);
                if (old > price) block.addProperty("old_price", old);
                item.add("price", block);
            }
        }
        return GSON.fromJson(answer, CartResponse.class);
    }
}
