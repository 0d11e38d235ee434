/*
 * Creates order item view holders for a list of OrderResponse values; only view holder creation is
 * defined here, and the rest comes from BaseAdapter.
 */
package app.checkout.ui;

import base.BaseAdapter;

import allo.ua.R;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.view_holders.OrderItemViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class OrderItemAdapter extends BaseAdapter<OrderResponse, OrderItemViewHolder> {

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to the list.
        return new OrderItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_order, parent, false));
    }


}
