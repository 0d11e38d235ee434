package allo.ua.ui.products;

import android.content.DialogInterface;

/**
 * Any dialog button dismisses the dialog and then closes the product card fragment.
 */
class CloseListener implements DialogInterface.OnClickListener {
    final ProductCardFragment fragment;

    CloseListener(ProductCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.closeFragment();
    }
}
