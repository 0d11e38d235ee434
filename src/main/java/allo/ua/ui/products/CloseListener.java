/*
 * Dialog button listener that, for any button pressed, dismisses the dialog and then asks the held
 * product card fragment to close itself.
 */
package allo.ua.ui.products;

import allo.ua.ui.product_card.ProductCardFragment;

import android.content.DialogInterface;

public class CloseListener implements DialogInterface.OnClickListener {
    final ProductCardFragment fragment;

    public CloseListener(ProductCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.closeFragment();
    }
}
