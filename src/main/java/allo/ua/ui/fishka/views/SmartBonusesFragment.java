/*
 * Menu screen with two entries: one opens TelsaRoFragment, the other handles the Fishka card.
 * Tapping Fishka opens FishkaAuthFragment when no Fishka token is stored. Otherwise it asks the
 * activity-scoped RequestViewModel to fetch using the stored card number. Replies come back
 * through the view model: a primary-stream message shows a dialog and clears stored Fishka data, a
 * secondary-stream message opens a registration error screen, and the loading flag shows or hides
 * a progress dialog.
 */
package allo.ua.ui.fishka.views;

import app.dialog2.CustomDialogBuilder;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import fishka.FishkaCardInfo;

import app.balance.TelsaRoFragment;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.viewmodels.RequestViewModel;

@Deprecated
public class SmartBonusesFragment extends BaseCartFragment {
    @BindView(R.id.btn_allo_cyratec)
    protected LinearLayout mBtnTelsaRo;
    @BindView(R.id.btn_fishka)
    protected LinearLayout mBtnFishka;
    private RequestViewModel viewModel;

    /**
     * On the first result this removes every observer the fragment put on that LiveData, so each
     * click handles one value. The card info itself is not used.
     */
    private void onFishkaChanged(LiveData data, FishkaCardInfo it) {
        data.removeObservers(this);
    }

    /**
     * The dialog is shown before the data is cleared, so if show throws, the stored Fishka data is
     * kept.
     */
    private void showConfirmDialog(String it) throws Exception {
        new CustomDialogBuilder()
                .message(it)
                .cancelable(true)
                .show(requireActivity());
        AppPrefs.getInstance().clearFishkaData();
    }

    /**
     * The message text is ignored; every secondary event opens the same REGISTR_ERROR screen.
     */
    private void onRegistrationError(String it) throws Exception {
        replaceFragment(
                FishkaErrorRegistration.newInstance(FishkaErrorRegistration.ErrorType.REGISTR_ERROR), true
        );
    }

    /**
     * true shows the progress dialog; false hides it only if one is active.
     */
    private void toggleProgressDialog(boolean value) {
        if (value) {
            DialogHelper.getInstance().showProgress(getHostContext());
        } else {
            DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
        }
    }

    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController toolbarManager = getToolbarManager();
        if (toolbarManager != null) {
            toolbarManager.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.smart_bonuses_title));
        }
    }

    @Override
    public String getLogTag() {
        return "SmartBonusesFragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(RequestViewModel.class);
        }
    }

    @OnClick
    protected void onClickTelsaRo() {
        replaceFragment(TelsaRoFragment.newInstance(), true);
    }

    @OnClick
    protected void onClickFishka() {
        // The stored token alone decides between fetching and the authorization screen.
        if (AppPrefs.getInstance().hasFishkaToken()) {
            LiveData data = viewModel.getResult();
            // The observer is tied to the fragment, not to its view. Repeated clicks before a
            // result add further observers, and the first value removes all of them through
            // onFishkaChanged.
            data.observe(this, it -> onFishkaChanged(data, (FishkaCardInfo) it));
            // The card number is read from AppPrefs on each click.
            viewModel.fetchWithParams(AppPrefs.getInstance().getFishkaCartNum(), getResponseCallback());
        } else {
            replaceFragment(new FishkaAuthFragment(), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_bonuses_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Hides the soft keyboard whenever some view in the activity holds focus as this
            // screen resumes.
            View view = this.getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TintableImageView) mBtnTelsaRo.findViewById(R.id.icon)).setImageResource(R.drawable.ic_toolbar_logo);
        ((TextView) mBtnTelsaRo.findViewById(R.id.name)).setText(R.string.cyratec_title);
        TintableImageView icon = mBtnFishka.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_bonus_fishka_ticket_copy);
        icon.setColorFilter(0);
        ((TextView) mBtnFishka.findViewById(R.id.name)).setText(R.string.fishka_title);

        // The Rx subscriptions go to addDisposable, while the loading LiveData follows the view
        // lifecycle.
        addDisposable(viewModel.observePrimary().subscribe(this::showConfirmDialog));
        addDisposable(viewModel.observeSecondary().subscribe(this::onRegistrationError));
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> toggleProgressDialog((boolean) loading));
    }
}
