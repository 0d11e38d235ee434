/*
 * Binds FishkaYourFragment's barcode image view from its layout and clears it on unbind. A missing
 * or wrongly typed view fails in the constructor, and unbinding twice throws
 * IllegalStateException.
 */
package allo.ua.ui.fishka.views;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FishkaYourFragment_ViewBinding implements Unbinder {
  private FishkaYourFragment target;

  public FishkaYourFragment_ViewBinding(FishkaYourFragment target, View source) {
    this.target = target;

    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'mBarcodeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FishkaYourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarcodeView = null;
  }
}
