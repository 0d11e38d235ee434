/*
 * Holds SortOption entries in an ArrayAdapter and shows each by getTitle, in both the closed
 * spinner and its dropdown, in place of ArrayAdapter's default toString text.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import sorting.SortOption;

/**
 * Spinner adapter over the sort options a search result offers, each shown by its title.
 */
public class SortAdapter extends ArrayAdapter<SortOption> {

    public SortAdapter(Context context) {
        // A fresh ArrayList is passed because ArrayAdapter's clear and addAll throw on a
        // fixed-size list.
        super(context, android.R.layout.simple_spinner_item, new ArrayList<>());
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** Replaces the options; null empties the spinner. */
    public void setOptions(List<SortOption> options) {
        // An empty list and null both leave the spinner with no options.
        clear();
        if (options != null) {
            addAll(options);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showTitle(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showTitle(super.getDropDownView(position, convertView, parent), position);
    }

    private View showTitle(View view, int position) {
        // Views that are not TextViews are returned unchanged.
        if (view instanceof TextView) {
            ((TextView) view).setText(getItem(position).getTitle());
        }
        return view;
    }
}
