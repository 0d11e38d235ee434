/*
 * Holds the items in one final list that subclasses read through getItem and fill through
 * clearItems and addItems.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that subclasses bind.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Neither clearItems nor addItems notifies RecyclerView; the caller redraws after changing the
     * list.
     */
    public void clearItems() {
        items.clear();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds nothing; subclasses override it.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }
}
