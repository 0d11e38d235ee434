/*
 * Shows a list of SelectOption values whose labels are HTML. Each row inflates item_label_simple,
 * sizes its label to the parent's measured width, sets the primary text color and renders the
 * label through Html.fromHtml. The adapter keeps its own backing list, which replaceItems empties
 * and refills.
 */
package app.checkout.ui;

import allo.ua.R;
import allo.ua.ui.checkout.models.SelectOption;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HtmlTextAdapter extends ArrayAdapter<SelectOption> {

    public HtmlTextAdapter(Context context, List<SelectOption> items) {
        // A new empty list goes to ArrayAdapter, so the clear and addAll calls in replaceItems
        // change only the adapter's own list and never the caller's.
        super(context, 0, new ArrayList<SelectOption>());
        // A null list is treated as empty.
        if(items == null)
            items = new ArrayList<>();

        replaceItems(items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindItemView(R.layout.item_label_simple, position, convertView, parent);
    }

    private View bindItemView(@LayoutRes int resource, int position,
                              @Nullable View convertView, @NonNull ViewGroup parent) {
        final SelectOption item = getItem(position);

        if (null == convertView)
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(resource, parent, false);

        TextView tvLabel = (AppCompatTextView) convertView.findViewById(R.id.idItemLabelSimple);
        // If the parent has not been measured yet, its measured width is 0.
        tvLabel.setWidth(parent.getMeasuredWidth());
        tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        tvLabel.setText((Html.fromHtml(item.getLabel())));

        return convertView;
    }

    public void replaceItems(List<SelectOption> list) {
        this.clear();
        this.addAll(list);
    }
}
