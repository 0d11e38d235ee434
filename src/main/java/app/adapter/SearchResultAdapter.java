/*
 * Backs a RecyclerView of IdValueLabel rows, each showing its label and handing the item to the
 * listener on tap. allItems holds a copy of the given items and never changes. shownItems starts
 * as that same list and is replaced by each filter result, which getItemCount and onBindViewHolder
 * then read.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.ui.checkout.models.IdValueLabel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The items of a picker sheet, narrowed to those whose label holds the typed text; a tap hands
 * the item to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ItemHolder> implements Filterable {
    private final List<IdValueLabel> allItems;
    private List<IdValueLabel> shownItems;
    private final LayoutInflater inflater;
    private final Function1<IdValueLabel, Unit> listener;

    public SearchResultAdapter(Context context, List<IdValueLabel> items, Function1<IdValueLabel, Unit> listener) {
        // The copy keeps later changes to the caller's list out of the adapter; before any
        // filtering, items with a null label are listed too.
        this.allItems = new ArrayList<>(items);
        this.shownItems = allItems;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.layout_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        IdValueLabel item = shownItems.get(position);
        holder.label.setText(item.getLabel());
        // The listener closes over the item bound here, so after filtering a tap reports the item
        // shown, not the one at that index in allItems.
        holder.itemView.setOnClickListener(v -> listener.invoke(item));
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or blank query becomes "", which every non-null label contains, so
                // clearing the text restores all labeled items; " Kyiv" matches "kyiv street",
                // since case and outer spaces are ignored.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<IdValueLabel> found = new ArrayList<>();
                for (IdValueLabel item : allItems) {
                    // Items with a null label drop out of every filter result, even an empty
                    // query.
                    if (item.getLabel() != null && item.getLabel().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; the whole list is replaced and redrawn at once.
                shownItems = (List<IdValueLabel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ItemHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvResult);
        }
    }
}
