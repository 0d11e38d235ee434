package contactinfo;

import allo.ua.ui.web.WebViewFragment;

import android.os.Bundle;

import app.prefs.AppPrefs;

/**
 * Contacts of the online store, opened from the contacts screen: the shop's page "contacts/online-store" on the current server, shown in
 * the in-app web view.
 */
public class OnlineStoreFragment extends WebViewFragment {

    public static OnlineStoreFragment newInstance() {
        OnlineStoreFragment fragment = new OnlineStoreFragment();
        Bundle arguments = new Bundle();
        arguments.putString("URL", AppPrefs.getInstance().getServerUrl() + "contacts/online-store");
        fragment.setArguments(arguments);
        return fragment;
    }
}
