/*
 * Adapts sorting options for a spinner. The closed field and the dropdown rows use the same
 * single-TextView layout, and each shows the option's title.
 */
package app.ui.reviews;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SortingAdapter extends ArrayAdapter<SortingBlockItemModel> {

    public SortingAdapter(Context context) {
        // The resource id is 0 because both view methods inflate their own layout instead of using
        // the base class's.
        super(context, 0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is. The cast holds because every view this adapter makes is
        // a TextView.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);

        }
        view.setText(getItem(position).getTitle());
        return view;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);

        }
        view.setText(getItem(position).getTitle());
        return view;
    }
}
