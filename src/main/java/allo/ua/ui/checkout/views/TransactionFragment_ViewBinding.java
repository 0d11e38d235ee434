/*
 * Binds a TransactionFragment's webView field to the WebView with id webView in the given layout,
 * and clears that field again on unbind. A missing view, or one that is not a WebView, makes the
 * constructor throw.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionFragment_ViewBinding implements Unbinder {
    private TransactionFragment target;

    public TransactionFragment_ViewBinding(TransactionFragment transactionFragment, View view) {
        this.target = transactionFragment;
        transactionFragment.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TransactionFragment transactionFragment = this.target;
        // Target is nulled on the first unbind, so any second call throws here.
        if (transactionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        transactionFragment.webView = null;
    }
}
