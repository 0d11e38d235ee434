/*
 * Shows the card holder's cabinet: name, masked phone, card number, and the available and reserved
 * balances, plus buttons for transaction history, the card itself, going to the catalog, and
 * logging out. The activity-scoped RequestViewModel is shared with FishkaTransactionsFragment.
 * onAttach subscribes to its two error streams, and onViewCreated observes loading and result data
 * before starting the fetch with the card number. The logout signal, the exit button and a session
 * reset from the transactions screen all go through logout(), which clears stored card data,
 * resets the view model and swaps this screen for FishkaAuthFragment.
 */
package allo.ua.ui.fishka.views;

import app.dialog2.CustomDialogBuilder;

import app.ui.cart.BaseCartFragment;

import app.navigation.BasketType;

import allo.ua.R;
import allo.ua.ui.widget.FishkaMoneyView;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.AppPrefs;
import app.viewmodels.RequestViewModel;

import fishka.FishkaCardInfo;

import badges.AvailabilityStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import disposables.CompositeDisposable;

public class FishkaCabinetFragment extends BaseCartFragment implements FishkaTransactionsFragment.SessionResetListener {
        @BindView(R.id.tvUserName)
        protected TextView mTvUserName;
        @BindView(R.id.card_phone_number)
        protected TextView mPhoneNum;
        @BindView(R.id.tvCardNumber)
        protected TextView mTvCardNumber;
        @BindView(R.id.leftBalance)
        protected FishkaMoneyView mLeftBalance;
        @BindView(R.id.rightBalance)
        protected FishkaMoneyView mRightBalance;
        @BindView(R.id.btnTransactionsHistory)
        protected View mBtnTransactionsHistory;
        @BindView(R.id.btnYourCard)
        protected View mBtnYourCard;
    /**
     * Disposed only in onDetach, so the two error subscriptions made in onAttach last across view
     * recreation.
     */
    private CompositeDisposable attachDisposables;
    /**
     * Scoped to the activity, so FishkaTransactionsFragment gets this same instance and the data
     * it fetches.
     */
    private RequestViewModel viewModel;

    @Override
    public String getLogTag() {
        return "FishkaCabinetFragment";
    }

    public static FishkaCabinetFragment newInstance() {
            return new FishkaCabinetFragment();
        }

    /**
     * The number passed here is used only when no number is saved in AppPrefs; see onViewCreated.
     */
    public static FishkaCabinetFragment newInstanceWithCard(String cardNum) {
        FishkaCabinetFragment cabinetFragment = new FishkaCabinetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fishka_card_num",cardNum);
        cabinetFragment.setArguments(bundle);
        return cabinetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created lazily, and reused if it still exists from an earlier attach.
        if (attachDisposables == null) {
            attachDisposables = new CompositeDisposable();
        }
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(RequestViewModel.class);
        }

        // Values on the primary stream are shown as a dialog. Any value on the secondary stream
        // clears card data and opens the registration error screen.
        attachDisposables.add(viewModel.observePrimary().subscribe(this::showError));
        attachDisposables.add(viewModel.observeSecondary().subscribe(this::showRegistrationError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fishka_cabinet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved number wins, and the argument is only a fallback when the saved one is null or
        // empty. Example: with prefs empty and argument "1234", cardNum is "1234"; with prefs
        // holding "5678", the argument is ignored.
        String savedCard = AppPrefs.getInstance().getFishkaCartNum();
        if ((savedCard == null || savedCard.isEmpty())
                && getArguments() != null && getArguments().containsKey("fishka_card_num")) {
            savedCard = getArguments().getString("fishka_card_num", "");
        }
        // Copied to a final local so the result lambda below can capture it.
        final String cardNum = savedCard;


        ((TintableImageView) mBtnTransactionsHistory.findViewById(R.id.imgViewButton)).setVisibility(View.GONE);
        ((TextView) mBtnTransactionsHistory.findViewById(R.id.txtViewText)).setText(getString(R.string.fishka_btn_transactions_history));
        ((TintableImageView) mBtnYourCard.findViewById(R.id.imgViewButton)).setVisibility(View.GONE);
        ((TextView) mBtnYourCard.findViewById(R.id.txtViewText)).setText(getString(R.string.fishka_btn_your_card));

        // Reset before the loading observer is registered, since that observer drives
        // DialogHelper's progress dialog.
        DialogHelper.getInstance().reset();
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        // The card number comes from this screen rather than from the result, so the number
        // displayed is the one the fetch was made with.
        viewModel.getResult().observe(getViewLifecycleOwner(), cardInfo -> renderCabinet(cardNum, cardInfo));

        // Any value on the tertiary stream logs the user out. The transactions screen also
        // subscribes to this stream.
        addDisposable(viewModel.observeTertiary().subscribe(this::onLogoutSignal));

        // Started last, after every observer and subscription is in place.
        viewModel.fetchWithParams(cardNum, getResponseCallback());
    }

    @OnClick
    protected void onClickButtonBuy() {
        // If the back press throws IllegalStateException, the exception is recorded to Crashlytics
        // and the catalog tab is still selected afterwards.
        try {
            dispatchBackPress();
        } catch (IllegalStateException ex) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("removeEverythingExceptMainFragment" + ex.getLocalizedMessage()));
        }
        selectBottomNavigationItem(BasketType.CATALOG.getValue());
    }

    @OnClick
    protected void onClickButtonExit() {
        logout();
    }

    @OnClick
    protected void onClickTransactionHistory() {
        // The history request uses the stored token, not the card number. It starts before the
        // list screen is added, and that screen reads the items from the shared view model.
        final String fishka = AppPrefs.getInstance().getFishkaToken();
        viewModel.fetchFiltered(fishka, getResponseCallback());
        FishkaTransactionsFragment transactionsFragment = FishkaTransactionsFragment.newInstance();
        // Lets the list screen call onSessionReset, which logs out here as well.
        transactionsFragment.setListener(this);
        addFragmentToHostWithFlag(transactionsFragment, true);
    }

    @OnClick
    protected void onClickYourCard() {
        // The observer is removed in onCardLoaded after it handles one value, so each click is
        // answered by a single callback.
        LiveData live = viewModel.getFirstLabel();
        live.observe(getViewLifecycleOwner(), (Observer<String>) num -> onCardLoaded(live, num));
        viewModel.fetchCurrent(getResponseCallback());
    }

    private void showLoading(Boolean loading) {
        if (loading) {
            DialogHelper.getInstance().showDefaultProgress(getHostContext());
        } else {
            DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
        }
    }

    private void renderCabinet(String num, FishkaCardInfo info) {
        if (info != null) {
            String phone;
            // A balance means success and fills the cabinet. Otherwise a non-null error is shown.
            // When both are null, nothing on screen changes.
            if (info.getBalance() != null) {
                // A missing profile leaves the names and phone empty, but the balances still
                // render.
                String firstName = info.getProfile() == null
                        ? ""
                        : info.getProfile().getFirstName();
                String lastName = info.getProfile() == null
                        ? ""
                        : info.getProfile().getLastName();
                phone = info.getProfile() == null
                        ? ""
                        : info.getProfile().getPhone();

                mLeftBalance.setStateAndAmount(AvailabilityStatus.AVAILABLE, String.valueOf(info.getBalance().getAvailable()));
                mRightBalance.setStateAndAmount(AvailabilityStatus.RESERVATION, String.valueOf(info.getBalance().getReservation()));
                // fish_name_pattern receives the first and last name as its two format arguments.
                mTvUserName.setText(String.format(getResources().getString(R.string.fish_name_pattern), firstName, lastName));

                // Show only the last two digits of the phone number
                if (!TextUtils.isEmpty(phone) && phone.length() > 1) {
                    // Example: "380501234567" becomes "+380", then seven bullets, then "67". A
                    // phone with fewer than two characters hides the view instead.
                    phone = "+380\u2022\u2022\u2022\u2022\u2022\u2022\u2022" + phone.substring(phone.length() - 2);
                    mPhoneNum.setVisibility(View.VISIBLE);
                    mPhoneNum.setText(phone);
                } else {
                    mPhoneNum.setVisibility(View.GONE);
                }

                mTvCardNumber.setText(formatCardNumber(num));
            } else if (info.getError() != null) {
                showError(info.getError());
            }
        }
    }

    /**
     * Returns the number unchanged, so the string used for the fetch is displayed as is.
     */
    private String formatCardNumber(String num) {
        return num;
    }

    /**
     * The signal value is ignored; any emission logs out.
     */
    private void onLogoutSignal(String signal) throws Exception {
        logout();
    }

    /**
     * Clears stored card data and view-model state first, then removes this screen and opens
     * FishkaAuthFragment.
     */
    private void logout() {
        AppPrefs.getInstance().clearFishkaData();
        viewModel.reset();
        removeFragment(this);
        replaceFragment(new FishkaAuthFragment(), true);
    }

    private void showError(String error) {
        // A null error is ignored. Otherwise the message appears in a dialog the user can cancel.
        if (error == null) {
            return;
        }
        new CustomDialogBuilder()
                .message(error)
                .cancelable(true)
                .show(requireActivity());
    }

    /**
     * The emitted value is unused. Any emission clears card data and replaces this screen with the
     * REGISTR_ERROR screen.
     */
    private void showRegistrationError(String val) throws Exception {
        AppPrefs.getInstance().clearFishkaData();
        replaceFragment(FishkaErrorRegistration.newInstance(FishkaErrorRegistration.ErrorType.REGISTR_ERROR), false);
    }

    /**
     * An empty or null number opens the BARCODE_ERROR screen; otherwise the card screen is added.
     * Observers are removed either way, so the next click registers a fresh one.
     */
    private void onCardLoaded(LiveData live, String num) {
        if (!TextUtils.isEmpty(num)) {
            addFragmentToHostWithFlag(FishkaYourFragment.newInstance(), true);
        } else {
            replaceFragment(FishkaErrorRegistration.newInstance(FishkaErrorRegistration.ErrorType.BARCODE_ERROR), true);
        }
        live.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        ToolbarController toolbar = getToolbarManager();
        if(toolbar != null) {
            toolbar.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.title_account));
        }
    }

    /**
     * Called by FishkaTransactionsFragment after it has already cleared data. logout repeats the
     * clear and swaps in the auth screen.
     */
    @Override
    public void onSessionReset() {
        logout();
    }

    @Override
    public void onDetach() {
        // The null check and reset make a second detach harmless and let the next onAttach create
        // a new container.
        if (attachDisposables != null) {
            attachDisposables.dispose();
            attachDisposables = null;
        }
        super.onDetach();
    }
}
