/*
 * Compound view whose single-argument constructor inflates a label and a count text into itself.
 * Callers can set the label, show a count in parentheses or hide the count.
 */
package allo.ua.ui.filter.filter_old.view;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FilterButton extends LinearLayout {
    @BindView(R.id.filterItemText)
    TextView filterItemText;
    @BindView(R.id.count_text)
    TextView countText;


    public FilterButton(Context context) {
        super(context);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.filter_item_v2, this, true);
        ButterKnife.bind(this, v);
    }

    // does not inflate the layout
    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This method and the setters below need the views bound by the single-argument constructor.
     */
    public void setText(String text) {
        filterItemText.setText(text);
    }

    public void setCountText(String text) {
        setCountTextVisibility(true);
        // A count of 42 is shown as (42); the visibility call above undoes any earlier hiding.
        countText.setText(String.format("(%s)", text));
    }

    public void setCountTextVisibility(boolean isVisible) {
        countText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
