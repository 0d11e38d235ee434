/*
 * Wraps every checked-change listener so that the call goes through dispatchCheckedChange, which
 * drops it while suppressListener is true and skips a null listener.
 */
package allo.ua.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CustomChangeSwitchCompat extends androidx.appcompat.widget.SwitchCompat {

  /**
   * While true, checked-state changes still happen but the listener is not called.
   */
  private boolean suppressListener;

  public CustomChangeSwitchCompat(Context context) {
    super(context);
  }

  public CustomChangeSwitchCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void dispatchCheckedChange(OnCheckedChangeListener listener, CompoundButton buttonView, boolean isChecked) {
    if (suppressListener) {
      return;
    }
    if (listener != null) {
      listener.onCheckedChanged(buttonView, isChecked);
    }
  }

  @Override
  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    // Passing null still installs a wrapper; dispatchCheckedChange then just skips the call.
    super.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheckedChange(listener, buttonView, isChecked));
  }
}
