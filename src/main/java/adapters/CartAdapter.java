/*
 * Binds each cart line through BasketItemViewHolder and routes every control to one
 * CartItemListener, which carries out the change. Only the constructor and setItems change the
 * adapter's list.
 */
package adapters;

import allo.ua.R;
import allo.ua.data.models.cart.ProductAkaItem;
import allo.ua.ui.checkout.view_holders.BasketItemViewHolder;
import allo.ua.utils.Utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import listener.CartItemListener;

/**
 * The older basket's lines: a tap opens the product, minus and plus change the quantity by one, a
 * quantity typed is sent when the field is left, the bin removes the line.
 */
public class CartAdapter extends BaseListAdapter<ProductAkaItem, BasketItemViewHolder> {
    private CartItemListener listener;

    /**
     * Copies the given items into the base list; later changes to the caller's list are not seen.
     */
    public CartAdapter(CartItemListener listener, List<ProductAkaItem> items) {
        this.listener = listener;
        addItems(items);
    }

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProductAkaItem> newItems) {
        clearItems();
        addItems(newItems);
        notifyDataSetChanged();
    }

    /**
     * Redraws without new data, for when the shown items were changed in place.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BasketItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BasketItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BasketItemViewHolder holder, int position) {
        ProductAkaItem item = getItem(position);
        holder.bind(item);
        // The listener field is read at tap time, so setListener also applies to rows already
        // bound.
        holder.pressableArea.setOnClickListener(v -> listener.onItemClick(item));
        holder.removeButton.setOnClickListener(v -> listener.onItemDelete(item));
        holder.decrementCountOfProduct.setOnClickListener(v -> listener.onQuantityDecrease(item));
        holder.incrementCountOfProduct.setOnClickListener(v -> listener.onQuantityIncrease(item));
        // The typed quantity is sent only when the field loses focus, is above zero and differs
        // from the line's quantity: with qty 2, typing 5 calls onQuantityChange(item, 5, 2), while
        // typing 0 or 2 sends nothing.
        holder.countOfProduct.setOnFocusChangeListener((v, hasFocus) -> {
            int typed = Utils.parseIntOrDefault(holder.countOfProduct.getText().toString());
            if (!hasFocus && typed > 0 && typed != item.getQty()) {
                listener.onQuantityChange(item, typed, item.getQty());
            }
        });
    }
}
