/*
 * Extends the fragment's inner web client so that, after the base page-finished handling runs, any
 * active loading dialog on the fragment's activity is hidden.
 */
package allo.ua.ui.checkout.views;

import allo.ua.utils.DialogHelper;

import android.webkit.WebView;

class DialogWebClient extends TransactionFragment.CustomWebClient {

    final TransactionFragment fragment;

    DialogWebClient(TransactionFragment frag) {
        // The base class is a non-static inner class of the fragment, so it must be constructed
        // with the fragment as its enclosing instance.
        frag.super();
        this.fragment = frag;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DialogHelper.getInstance().hideLoadingIfActive(fragment.getActivity());
    }
}
