package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Also calls onItemSelected when the same position is selected again. The stock Spinner calls it
 * only on a change.
 */
public class ClickableSpinner extends androidx.appcompat.widget.AppCompatSpinner {

  public ClickableSpinner(Context context) {
    super(context);
  }

  public ClickableSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setSelection(int position, boolean animate) {
    // This must be read before super.setSelection(), because afterwards the position always equals
    // the selection.
    boolean sameSelected = position == getSelectedItemPosition();
    super.setSelection(position, animate);
    if (sameSelected && getOnItemSelectedListener() != null) {
      // Notify the listener also when the same item is selected again
      getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
    }
  }

  @Override
  public void setSelection(int position) {
    boolean sameSelected = position == getSelectedItemPosition();
    super.setSelection(position);
    if (sameSelected && getOnItemSelectedListener() != null) {
      // Notify the listener also when the same item is selected again
      getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
    }
  }
}
