/*
 * Shows one of two error messages, chosen by an ErrorType passed in the arguments. For a scanning
 * error, the link is hidden. For a registration error, the link opens a web page and stored card
 * data is cleared. newInstance stores the type under called_fragment, onCreateView reads it back,
 * and onViewCreated picks the text, the link visibility and the side effect.
 */
package allo.ua.ui.fishka.views;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FishkaErrorRegistration extends BaseCartFragment {
    @BindView(R.id.cardErrorRegistration)
    protected TextView mTvErrReg;
    @BindView(R.id.link)
    protected View mLink;

    /**
     * Read from the arguments in onCreateView, which runs before onViewCreated uses it in the
     * switch.
     */
    private ErrorType errorType;

    /**
     * The enum is stored as a Serializable in the arguments bundle, so it comes back when the
     * fragment is recreated.
     */
    public static BaseCartFragment newInstance(ErrorType type) {
        final FishkaErrorRegistration frag = new FishkaErrorRegistration();
        Bundle args = new Bundle();
        args.putSerializable("called_fragment", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public String getLogTag() {
        return "FishkaErrorRegistration";
    }

    @OnClick
    protected void clickHowBecom() {
        // The link opens only when the host is MainActivity. fish_link is formatted with the
        // server URL from AppPrefs.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).openWebViewScreen(String.format(getString(R.string.fish_link), AppPrefs.getInstance().getServerUrl()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fishka_error, container, false);
        ButterKnife.bind(this, view);
        DialogHelper.getInstance().reset();

        // Set only when the arguments contain the key.
        if (getArguments() != null && getArguments().containsKey("called_fragment")) {
            errorType = (ErrorType) getArguments().getSerializable("called_fragment");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switch (errorType) {
            case BARCODE_ERROR:
                mTvErrReg.setText(R.string.fishka_scanning_error);
                mLink.setVisibility(View.GONE);
                break;

            case REGISTR_ERROR:
                mTvErrReg.setText(R.string.fishka_registration_error);
                mLink.setVisibility(View.VISIBLE);

                // Clears stored card data each time this view is created for a registration error,
                // whichever screen opened it.
                AppPrefs.getInstance().clearFishkaData();
                break;

            default:
                break;
        }
    }

    /**
     * Same back-arrow toolbar and account title as the cabinet screen.
     */
    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController toolbar = getToolbarManager();
        if(toolbar != null) {
            toolbar.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.title_account));
        }
    }

    /**
     * REGISTR_ERROR shows the link and clears card data; BARCODE_ERROR hides the link.
     */
    public enum ErrorType {
        REGISTR_ERROR,
        BARCODE_ERROR
    }
}
