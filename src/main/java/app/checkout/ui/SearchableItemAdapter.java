/*
 * Lists IdNamePair names with a case-insensitive substring search. setItems replaces the full
 * source list. The filter builds a matching sublist from that source on a worker thread, and
 * publishResults swaps the sublist into filteredItems, which getCount, getItem and getView read.
 * Nothing is shown until a filter pass has run.
 */
package app.checkout.ui;

import allo.ua.R;
import allo.ua.ui.checkout.models.IdNamePair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchableItemAdapter extends ArrayAdapter<IdNamePair>  implements Filterable {
    private ItemFilter itemFilter;
    /**
     * Full source list, read only by the filter and never by the row views.
     */
    private List<IdNamePair> allItems = new ArrayList<>();
    /**
     * The list actually shown; positions from the list view index into it.
     */
    private List<IdNamePair> filteredItems = new ArrayList<>();

    public SearchableItemAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public IdNamePair getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    /**
     * The list is stored as given and filteredItems is left unchanged, so the view keeps its old
     * rows until getFilter().filter runs again.
     */
    public void setItems(List<IdNamePair> allItems) {
        this.allItems = allItems;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused.
        if (itemFilter == null)
            itemFilter = new ItemFilter();

        return itemFilter;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final IdNamePair item = getItem(position);

        if (null == convertView)
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_label_simple_searchable, parent, false);

        AppCompatTextView tvLabel = convertView.findViewById(R.id.idItemLabelSearchable);
        tvLabel.setText(item.getName());


        return convertView;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            List<IdNamePair> filtered = new ArrayList<>();

            // A null constraint yields an empty result, so no rows show.
            if(null != constraint) {
                int length = allItems.size();

                for(int i = 0; i < length; i++) {
                    IdNamePair item = allItems.get(i);

                    // Names shorter than the untrimmed constraint are skipped. Otherwise both are
                    // lowercased and trimmed before comparing, so "lon" matches "London".
                    if(item.getName().length() >= constraint.length()) {
                        String itemName    = item.getName().toLowerCase().trim();
                        String constraintName = constraint.toString().toLowerCase().trim();

                        if(itemName.contains(constraintName)) {
                            filtered.add(item);
                        }
                    }
                }
            }

            result.count = filtered.size();
            result.values = filtered;

            return result;
        }

        @Override
        protected void publishResults (CharSequence constraint, FilterResults results) {
            // Runs on the main thread; the new list replaces the shown one wholesale.
            filteredItems = (List<IdNamePair>) results.values;
            notifyDataSetChanged();
        }
    }
}
