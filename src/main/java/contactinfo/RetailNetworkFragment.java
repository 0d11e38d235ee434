package contactinfo;

import allo.ua.ui.web.WebViewFragment;

import android.os.Bundle;

import app.prefs.AppPrefs;

/**
 * The shop's retail network, opened from the contacts screen: the shop's page "contacts/retail-network" on the current server, shown in
 * the in-app web view.
 */
public class RetailNetworkFragment extends WebViewFragment {

    public static RetailNetworkFragment newInstance() {
        RetailNetworkFragment fragment = new RetailNetworkFragment();
        Bundle arguments = new Bundle();
        arguments.putString("URL", AppPrefs.getInstance().getServerUrl() + "contacts/retail-network");
        fragment.setArguments(arguments);
        return fragment;
    }
}
