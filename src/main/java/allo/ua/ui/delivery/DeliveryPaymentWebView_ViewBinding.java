/*
 * Binds DeliveryPaymentWebView's webView field to the view with id deliveryWebView, failing in the
 * constructor if it is missing or not a WebView. unbind nulls the field again.
 */
package allo.ua.ui.delivery;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryPaymentWebView_ViewBinding implements Unbinder {
    private DeliveryPaymentWebView target;

    public DeliveryPaymentWebView_ViewBinding(DeliveryPaymentWebView deliveryPaymentWebView, View view) {
        this.target = deliveryPaymentWebView;
        deliveryPaymentWebView.webView = Utils.findRequiredViewAsType(view, R.id.deliveryWebView, "field 'webView'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeliveryPaymentWebView deliveryPaymentWebView = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (deliveryPaymentWebView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deliveryPaymentWebView.webView = null;
    }
}
