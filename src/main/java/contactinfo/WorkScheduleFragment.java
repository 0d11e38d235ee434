package contactinfo;

import allo.ua.ui.web.WebViewFragment;

import android.os.Bundle;

import app.prefs.AppPrefs;

/**
 * Work schedule of the contact centre, opened from the contacts screen: the shop's page "contacts/work-schedule" on the current server, shown in
 * the in-app web view.
 */
public class WorkScheduleFragment extends WebViewFragment {

    public static WorkScheduleFragment newInstance() {
        WorkScheduleFragment fragment = new WorkScheduleFragment();
        Bundle arguments = new Bundle();
        arguments.putString("URL", AppPrefs.getInstance().getServerUrl() + "contacts/work-schedule");
        fragment.setArguments(arguments);
        return fragment;
    }
}
