package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.widget.scale_text.ScaleTextView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds both price texts and the root layout. Unbind nulls them, and a second unbind throws.
 */
public class OldNewPriceTextView_ViewBinding
  implements Unbinder
{
  private OldNewPriceTextView target;
  
  public OldNewPriceTextView_ViewBinding(OldNewPriceTextView paramOldNewPriceTextView, View paramView)
  {
    this.target = paramOldNewPriceTextView;
    // Each id must exist in the inflated layout, otherwise binding fails at this point.
    paramOldNewPriceTextView.tvOldPrice = Utils.findRequiredViewAsType(paramView, R.id.textOld, "field 'tvOldPrice'", ScaleTextView.class);
    paramOldNewPriceTextView.tvNewPrice = Utils.findRequiredViewAsType(paramView, R.id.tvNewPrice, "field 'tvNewPrice'", ScaleTextView.class);
    paramOldNewPriceTextView.root = Utils.findRequiredViewAsType(paramView, R.id.root, "field 'root'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    OldNewPriceTextView localOldNewPriceTextView = this.target;
    if (localOldNewPriceTextView != null)
    {
      this.target = null;
      localOldNewPriceTextView.tvOldPrice = null;
      localOldNewPriceTextView.tvNewPrice = null;
      localOldNewPriceTextView.root = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
