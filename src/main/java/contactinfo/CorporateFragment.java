package contactinfo;

import allo.ua.ui.web.WebViewFragment;

import android.os.Bundle;

import app.prefs.AppPrefs;

/**
 * Contacts for corporate customers, opened from the contacts screen: the shop's page "contacts/corporate" on the current server, shown in
 * the in-app web view.
 */
public class CorporateFragment extends WebViewFragment {

    public static CorporateFragment newInstance() {
        CorporateFragment fragment = new CorporateFragment();
        Bundle arguments = new Bundle();
        arguments.putString("URL", AppPrefs.getInstance().getServerUrl() + "contacts/corporate");
        fragment.setArguments(arguments);
        return fragment;
    }
}
