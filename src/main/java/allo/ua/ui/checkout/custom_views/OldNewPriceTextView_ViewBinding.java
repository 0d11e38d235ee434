/*
 * Looks up the old price, new price and root views of an OldNewPriceTextView by id and writes them
 * into its fields. unbind clears them, and a second unbind throws.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.scale_text.ScaleTextView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OldNewPriceTextView_ViewBinding
  implements Unbinder
{
  private OldNewPriceTextView target;
  
  public OldNewPriceTextView_ViewBinding(OldNewPriceTextView target, View source)
  {
    this.target = target;
    // The old price comes from id textOld and the container from id root, so these ids must exist
    // under source.
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.textOld, "field 'tvOldPrice'", ScaleTextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPrice, "field 'tvNewPrice'", ScaleTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    OldNewPriceTextView target = this.target;
    if (target != null)
    {
      this.target = null;
      target.tvOldPrice = null;
      target.tvNewPrice = null;
      target.root = null;
      return;
    }
    // Reached when unbind runs after the target was already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
