/*
 * Feeds a spinner with category rows, drawing both the closed spinner and its drop-down list as
 * the same white text row showing each entry's category name. The constructor copies the rows into
 * a private list that getItem reads.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.data.models.CategoryForComparison;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<CategoryForComparison> {

  /**
   * Holds its own copy of the rows passed in. getItem reads this copy, not the list handed to the
   * superclass.
   */
  private ArrayList<CategoryForComparison> categories = new ArrayList<>();

  private Context context;

  public CategoryAdapter(
      Context context, ArrayList<CategoryForComparison> categoryRows
  ) {
    super(context, R.layout.item_spinner, categoryRows);
    this.categories.addAll(categoryRows);
    this.context = context;
  }

  @Override
  public CategoryForComparison getItem(int position) {
    return categories.get(position);
  }

  @Override
  public View getDropDownView(int rowIndex, View wrapView, ViewGroup parent) {
    TextView textView;
    // A recycled row is reused as is. A new one is inflated only when none is passed in, and the
    // cast below requires the layout's root to be a TextView.
    if (wrapView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      wrapView = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);

    }
    textView = (TextView) wrapView;
    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
    // A null item or name shows an empty string. An index past the copy's end throws, which is
    // logged here and leaves the row's previous text.
    try {
      CategoryForComparison item = getItem(rowIndex);
      textView.setText(item != null && item.getCategoryName() != null ? item.getCategoryName() : "");
    } catch (Exception e) {
      LogUtil.logMessage(e.getLocalizedMessage());
    }
    return wrapView;
  }

  @Override
  public View getView(int rowIndex, View wrapView, ViewGroup parent) {
    TextView textView;
    if (wrapView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      // Uses the drop-down layout rather than the item_spinner layout given to super, so both
      // states look alike.
      wrapView = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
    }
    textView = (TextView) wrapView;
    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
    try {
      CategoryForComparison item = getItem(rowIndex);
      textView.setText(item != null && item.getCategoryName() != null ? item.getCategoryName() : "");
    } catch (Exception e) {
      LogUtil.logMessage(e.getLocalizedMessage());
    }
    return wrapView;
  }
}
