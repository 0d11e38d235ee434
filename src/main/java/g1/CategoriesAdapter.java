/*
 * Shows the name of each RightMenuItem in a RecyclerView row built from the platform's
 * simple_list_item_1 layout, whose root is a TextView.
 */
package g1;

import allo.ua.data.models.menu.rightMenu.RightMenuItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The older catalogue's rows: each category's name; a tap goes to the listener, which finds the
 * row's position itself.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<RightMenuItem> items;
    private final View.OnClickListener listener;

    public CategoriesAdapter(Context context, ArrayList<RightMenuItem> items, View.OnClickListener listener) {
        this.context = context;
        // The list is held as given, not copied, so edits to it show once the adapter is notified.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which is why onBindViewHolder can cast
        // itemView directly.
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // Set once when the row is created, so a recycled row keeps the same listener.
        row.setOnClickListener(listener);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
