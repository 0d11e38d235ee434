/*
 * Feeds an AdapterView of MapShop rows from two lists: shops, the full set from setShops, and
 * filtered, the subset shown, which getCount, getItem, getItemId and getView read. The filter runs
 * over shops off the UI thread, then swaps in filtered and tells the listener whether the result
 * is empty. Taps on a row's action go to the same listener's onShopAction.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;

import app.map.ShopsListBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The shop list of the shops screen. The filter keeps the shops whose name or address contains
 * the typed text; an empty result is reported through onEmptyStateChanged. The action text of a
 * row (taking an order there) is shown only when the screen was opened to get a product in store.
 */
public class ShopsAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    private final ShopsListBaseFragment.ShopEventListener listener;
    private final boolean getInStore;
    private List<MapShop> shops = new ArrayList<>();
    private List<MapShop> filtered = new ArrayList<>();

    public ShopsAdapter(Context context, ShopsListBaseFragment.ShopEventListener listener, MapDataType dataType,
                        boolean getInStore, boolean tablet) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.getInStore = getInStore;
    }

    /**
     * Returns the full list, not the filtered one, and it is the adapter's own list rather than a
     * copy.
     */
    public List<MapShop> getShops() {
        return shops;
    }

    public void setShops(List<MapShop> shops) {
        // The copy guards against changes to the caller's list, and null becomes empty. filtered
        // is reset to every shop, so a query applied earlier is dropped until the filter runs
        // again.
        this.shops = shops != null ? new ArrayList<>(shops) : new ArrayList<>();
        this.filtered = new ArrayList<>(this.shops);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public MapShop getItem(int position) {
        return filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the shop id, so two rows for one shop share an id.
        return filtered.get(position).getShopId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each bind sets every view again, including the action's visibility
        // and click target; otherwise a reused row would keep the previous shop.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_shop_list, parent, false);
        MapShop shop = getItem(position);
        ((AppCompatTextView) view.findViewById(R.id.shop_item_name)).setText(shop.getDisplayName());
        ((AppCompatTextView) view.findViewById(R.id.shop_item_address)).setText(shop.getAddress());
        View action = view.findViewById(R.id.shop_item_action);
        action.setVisibility(getInStore ? View.VISIBLE : View.GONE);
        action.setOnClickListener(v -> listener.onShopAction(shop));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<MapShop> result = new ArrayList<>();
                for (MapShop shop : shops) {
                    // An empty query keeps every shop; otherwise a case-insensitive match in
                    // either name or address is enough, and a null name or address counts as no
                    // match.
                    if (query.isEmpty() || contains(shop.getDisplayName(), query) || contains(shop.getAddress(), query)) {
                        result.add(shop);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filtered = (List<MapShop>) results.values;
                // The empty state is reported before the redraw, each time a filter result is
                // published.
                listener.onEmptyStateChanged(filtered.isEmpty());
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }
}
