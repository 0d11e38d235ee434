/*
 * Shows a contacts menu with five labelled rows and three messenger icons. onCreateView inflates
 * the layout and lets ButterKnife fill the row fields. initViews then labels each row and sends
 * all eight clickable views to this fragment's onClick. onClick switches on the view id: four rows
 * open their own fragment, the feedback row opens a web page built from the server URL, and each
 * icon tries an app-specific link before falling back to a browser link. refreshIfPending puts the
 * toolbar in back mode with the contacts title.
 */
package allo.ua.ui.contacts;

import contactinfo.CorporateFragment;
import contactinfo.OnlineStoreFragment;
import contactinfo.RetailNetworkFragment;
import contactinfo.WorkScheduleFragment;

import app.ui.cart.BaseCartFragment;
import app.prefs.AppPrefs;

import allo.ua.R;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import clicks.ClickHelper;

import java.util.List;

@Deprecated
public class ContactsFragment extends BaseCartFragment implements View.OnClickListener {

    //region Views
    @BindView(R.id.writeToUsLl)
    protected LinearLayout writeToUsLl;
    @BindView(R.id.workScheduleContactCenter)
    protected LinearLayout workScheduleContactCenter;
    @BindView(R.id.onlineStore)
    protected LinearLayout onlineStore;
    @BindView(R.id.retailNetwork)
    protected LinearLayout retailNetwork;
    @BindView(R.id.corporateCustomers)
    protected LinearLayout corporateCustomers;
    //endregion


    private void initViews(View view) {
        // Every row layout holds its own child with id deliveryTv. Each lookup is therefore scoped
        // to its row; searching from view would find only one of these labels.
        AppCompatTextView workSchedule = workScheduleContactCenter.findViewById(R.id.deliveryTv);
        AppCompatTextView onlineShop = onlineStore.findViewById(R.id.deliveryTv);
        AppCompatTextView retailNet = retailNetwork.findViewById(R.id.deliveryTv);
        AppCompatTextView tradeNet = corporateCustomers.findViewById(R.id.deliveryTv);
        AppCompatTextView writeToUs = writeToUsLl.findViewById(R.id.deliveryTv);
        // The messenger icons are not ButterKnife fields, so they are looked up on the inflated
        // root view.
        AppCompatImageView fbMessenger = view.findViewById(R.id.fbMessengerBtnIcon);
        AppCompatImageView viberBtnIcon = view.findViewById(R.id.viberBtnIcon);
        AppCompatImageView telegramIcon = view.findViewById(R.id.telegramIcon);

        // Each view registered here has a matching case in onClick; a newly added view also needs
        // its id added to that switch.
        ClickHelper.bindClick(workScheduleContactCenter, this);
        ClickHelper.bindClick(onlineStore, this);
        ClickHelper.bindClick(retailNetwork, this);
        ClickHelper.bindClick(corporateCustomers, this);
        ClickHelper.bindClick(writeToUsLl, this);
        ClickHelper.bindClick(fbMessenger, this);
        ClickHelper.bindClick(viberBtnIcon, this);
        ClickHelper.bindClick(telegramIcon, this);

        workSchedule.setText(R.string.work_schedule_contact_center);
        onlineShop.setText(R.string.online_store);
        retailNet.setText(R.string.retail_network);
        tradeNet.setText(R.string.corporate_customers);
        writeToUs.setText(R.string.write_to_us);
    }

    private void openLink(String linkForApp, String linkInBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkForApp));
        PackageManager packageManager = requireContext().getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                                                     PackageManager.MATCH_DEFAULT_ONLY);
        // With MATCH_DEFAULT_ONLY, only activities that accept the default category are counted.
        // Those are the activities startActivity can resolve this implicit intent to.
        if (list.size() == 0) {
            intent.setData(Uri.parse(linkInBrowser));
            requireActivity().startActivity(Intent.createChooser(intent, getString(R.string.select_browser_title)));
        } else {
            requireActivity().startActivity(intent);
        }
    }

    /**
     * No arguments Bundle is set, so the fragment carries no per-instance state.
     */
    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }


    @Override
    public void refreshIfPending() {
        ToolbarController mTlcInterface = getToolbarManager();

        // When getToolbarManager returns null, the toolbar is left unchanged.
        if (mTlcInterface != null) {
            mTlcInterface.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                         .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.contacts));
        }
    }

    @Override
    public String getLogTag() {
        return "ContactsFragment";
    }

    @Override
    protected String getScreenName() {
        return "Contacts";
    }


    @Override
    public void onClick(View view) {
        // Ids outside the eight cases fall through with no action.
        switch (view.getId()) {
            case R.id.workScheduleContactCenter:
                replaceFragment(WorkScheduleFragment.newInstance(), true);
                break;
            case R.id.onlineStore:
                replaceFragment(OnlineStoreFragment.newInstance(), true);
                break;
            case R.id.retailNetwork:
                replaceFragment(RetailNetworkFragment.newInstance(), true);
                break;
            case R.id.corporateCustomers:
                replaceFragment(CorporateFragment.newInstance(), true);
                break;
            case R.id.writeToUsLl:
                // url_feedback is used as a format string whose placeholder takes the server URL
                // from AppPrefs. The result opens through stayOnlyWebViewFragment rather than
                // replaceFragment.
                String url = String.format(getString(R.string.url_feedback), AppPrefs.getInstance().getServerUrl());
                stayOnlyWebViewFragment(WebViewFragment.newInstanceWithUrl(url), true);
                break;
            case R.id.fbMessengerBtnIcon:
                String linkForFbApp = "fb-messenger://user-thread/100000000000000";
                String linkInBrowser = "http://m.me/exampleshop";
                openLink(linkForFbApp, linkInBrowser);
                break;
            case R.id.viberBtnIcon:
                String linkForViberApp = "viber://pa?chatURI=exampleshop";
                // linkInBrowser was declared in the messenger case above. All cases of a switch
                // share one scope, so the later cases assign it without redeclaring it.
                linkInBrowser = "https://chats.viber.com/exampleshop";
                openLink(linkForViberApp, linkInBrowser);
                break;
            case R.id.telegramIcon:
                String linkForTelegramApp = "tg://resolve?domain=examplehelp_bot";
                linkInBrowser = "https://t.me/examplehelp_bot";
                openLink(linkForTelegramApp, linkInBrowser);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setRetainInstance keeps this fragment instance across configuration changes. Its view is
        // still recreated, so binding and initViews run again each time.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.eshop_contacts_fragment, container, false);
        // The returned Unbinder is kept in the inherited unbinder field. Binding must happen
        // before initViews, which dereferences the row fields.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

}
