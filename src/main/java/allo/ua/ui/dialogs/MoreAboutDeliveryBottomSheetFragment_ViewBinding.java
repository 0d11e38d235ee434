/*
 * Fills the four view fields of MoreAboutDeliveryBottomSheetFragment with views found by id in the
 * inflated content, and sets them back to null in unbind. Each lookup is required and typed, so a
 * layout lacking one of these ids, or holding a view of another class, fails at bind time with an
 * exception naming the field.
 */
package allo.ua.ui.dialogs;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoreAboutDeliveryBottomSheetFragment_ViewBinding implements Unbinder {
    private MoreAboutDeliveryBottomSheetFragment target;

    public MoreAboutDeliveryBottomSheetFragment_ViewBinding(MoreAboutDeliveryBottomSheetFragment target,
                                                            View source) {
        // Kept so that unbind clears the same target's fields.
        this.target = target;

        target.mTxtTitleMoreAboutDelivery = Utils.findRequiredViewAsType(source, R.id.txt_title_more_about_delivery, "field 'mTxtTitleMoreAboutDelivery'", AppCompatTextView.class);
        target.mIcCloseMoreAboutDelivery = Utils.findRequiredViewAsType(source, R.id.ic_close_more_about_delivery, "field 'mIcCloseMoreAboutDelivery'", AppCompatImageButton.class);
        target.mWebViewMoreAboutDelivery = Utils.findRequiredViewAsType(source, R.id.web_view_more_about_delivery, "field 'mWebViewMoreAboutDelivery'", WebView.class);
        target.mProgressBarMoreAboutDelivery = Utils.findRequiredViewAsType(source, R.id.progress_bar_more_about_delivery, "field 'mProgressBarMoreAboutDelivery'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MoreAboutDeliveryBottomSheetFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitleMoreAboutDelivery = null;
        target.mIcCloseMoreAboutDelivery = null;
        target.mWebViewMoreAboutDelivery = null;
        target.mProgressBarMoreAboutDelivery = null;
    }
}
