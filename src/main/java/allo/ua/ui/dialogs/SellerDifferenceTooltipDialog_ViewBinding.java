/*
 * Binds SellerDifferenceTooltipDialog's three view fields and its two click handlers from the
 * source view, and undoes both in unbind. The txt_link_seller view is both a field and the trigger
 * for clickLinkToSeller, while the ic_seller view only triggers clickCancel and is not stored on
 * the dialog. Clicks pass through DebouncingOnClickListener, which drops further clicks until a
 * posted re-enable runs on the main thread.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SellerDifferenceTooltipDialog_ViewBinding implements Unbinder {
    private SellerDifferenceTooltipDialog target;

    /**
     * Kept so that unbind can remove the listeners set on these views.
     */
    private View viewLinkSeller;
    private View viewCancel;

    public SellerDifferenceTooltipDialog_ViewBinding(SellerDifferenceTooltipDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleLogo = Utils.findRequiredViewAsType(source, R.id.txt_title_seller, "field 'mTitleLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_link_seller, "field 'mLinkTextView' and method 'clickLinkToSeller'");
        target.mLinkTextView = Utils.castView(view, R.id.txt_link_seller, "field 'mLinkTextView'", TextView.class);
        viewLinkSeller = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLinkToSeller();
            }
        });
        target.mSellerDescription = Utils.findRequiredViewAsType(source, R.id.txt_seller_description, "field 'mSellerDescription'", TextView.class);
        // Found without a type check, since only its click listener is used.
        view = Utils.findRequiredView(source, R.id.ic_seller, "method 'clickCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        SellerDifferenceTooltipDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLogo = null;
        target.mLinkTextView = null;
        target.mSellerDescription = null;

        // Removing the listeners stops clicks from calling into the dialog after unbind.
        viewLinkSeller.setOnClickListener(null);
        viewLinkSeller = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
