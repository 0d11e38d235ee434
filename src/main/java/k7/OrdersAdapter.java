/*
 * Each row is a single TextView made in code, with no layout file. onBindViewHolder builds its
 * whole text from the Order and its OrderItems, and OrderHolder only keeps that TextView.
 */
package k7;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import n7.Order;
import n7.OrderItem;

/**
 * The agent's orders, one row each: number and status, client, date and gain, then the items. The
 * list is read as it stands, so changes to it show after notifyDataSetChanged.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderHolder> {
    private final List<Order> orders;

    public OrdersAdapter(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // RecyclerView.LayoutParams let the row fill the list's width and grow with the number of
        // lines in its text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12dp to pixels with the screen density, e.g. 12 × 2.0 = 24 px on a density-2
        // screen; the int cast drops any fraction.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new OrderHolder(row);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        Order order = orders.get(position);
        // The first three lines are id and status, client name and phone, then the date and gain;
        // order.getDate() is taken as milliseconds since the epoch and formatted as
        // day.month.year.
        StringBuilder text = new StringBuilder()
                .append(order.getId()).append(" · ").append(order.getStatus())
                .append('\n').append(order.getClientName()).append(", ").append(order.getClientPhone())
                .append('\n').append(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(order.getDate())))
                .append(" · ").append(order.getGain());
        // Each item adds its own line with its name, count and price, so an order with no items
        // shows only the three header lines.
        for (OrderItem item : order.getItems()) {
            text.append('\n').append(item.getName()).append(" × ").append(item.getCount()).append(" · ").append(item.getPrice());
        }
        // A StringBuilder is a CharSequence, so setText takes it without a toString call.
        holder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView text;

        OrderHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
