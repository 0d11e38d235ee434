/*
 * Runs a two-step checkout inside a non-swipeable pager and serves as the view that
 * GeneralCheckoutPresenter reports to. onCreate builds the presenter and the adapter, reusing step
 * fragments already held by the child fragment manager or creating new ones, and gives each the
 * shared stepListener. onCreateView then binds the pager, selects a starting page and asks the
 * presenter to refresh. When a step submits, submitStep lets every step fragment add its payment
 * data to one UpdateCheckoutRequest before sending it, and the presenter's callbacks move the
 * pager, show error dialogs, open the transactions screen or finish the order.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import app.dialog2.CustomDialogBuilder;

import app.ui.cart.BaseCartFragment;

import listener.BasketListener;

import app.auth2.AuthorizationDialog;

import app.checkout.presenter2.GeneralCheckoutPresenter;

import app.checkout.ui.TabPagerAdapter;

import options.CheckoutStep;

import app.checkout.repository.OrderApiImpl;

import app.deeplink.DeepLinkHandler;

import app.flags.FlagStore;

import app.prefs.AppPrefs;

import app.shop.UserNameHolder;

import app.view.MainView;

import basket.BasketFragment;

import checkout.UpdateCheckoutRequest;

import checkout.mvp.CheckoutResultView;

import checkout.mvp.CheckoutStepFragment;

import checkout.mvp.InstallmentView;

import orders.OrdersMainFragment;

import kotlin.Unit;

import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CheckoutError;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.checkout.thanks_for_order.ThanksForOrderFragment;
import allo.ua.ui.widget.pager.NotSwipableViewPager;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class GeneralCheckoutFragment extends BaseCartFragment implements CheckoutResultView, MainActivity.MainActivityCallback {

    @BindView(R.id.containerViewPager)
    NotSwipableViewPager mViewPager;

    /**
     * Identifies the TransactionsActivity launch so that onActivityResult handles only its result.
     */
    private static final int requestCode = 227;
    private TabPagerAdapter pagerAdapter;
    /**
     * Handed to the basket opened from a step. Calling it resubmits step 2 after the usual delay.
     */
    private BasketListener retryAction = this::retryStep;
    /**
     * Set when a step reports it is locked, passed to step one with each new checkout data, and
     * reset when that data is not at step 2.
     */
    private boolean stepLocked = false;
    private InstallmentView presenter;

    /**
     * One listener instance serves both steps, including step fragments restored after recreation,
     * which receive it again in findOrCreateStepOne and findOrCreateStepTwo.
     */
    private StepListener stepListener = new StepListener() {

        @Override
        public void onStepSubmit(int nextStep) {
            postStepSubmit(nextStep);
        }

        @Override
        public void onStepLocked() {
            stepLocked = true;
        }

        @Override
        public void onBasketOpen() {
            ((MainView) getActivity()).stayOnlyMainFragment();
            BasketFragment fragment = BasketFragment.createMultiCheckout();
            addFragmentToHostWithFlag(fragment, true);
            fragment.setBasketListener(retryAction);
        }
    };

    public interface StepListener {
        void onStepSubmit(int nextStep);
        void onStepLocked();
        void onBasketOpen();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Ignored when the fragment is detached. Otherwise the selected step and the title
            // follow the type of fragment at position.
            if (isAdded()) {
                mViewPager.setMeasuredPage(mViewPager.getCurrentItem());
                // The page's fragment type is checked rather than its position, so the step
                // reported to the presenter follows whichever fragment the adapter holds there.
                if (pagerAdapter.getFragments().get(position) instanceof StepOneCheckoutFragment) {
                    presenter.onStepSelected(CheckoutStep.STEP_ONE);
                    setToolbarTitle(getString(R.string.general_checkout_fragment_set_toolbar_title));
                } else {
                    presenter.onStepSelected(CheckoutStep.STEP_TWO);
                    setToolbarTitle(getString(R.string.general_checkout_fragment_set_toolbar_title_2));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private CheckoutStepFragment findOrCreateStepOne(List<Fragment> fragments) {
        CheckoutStepFragment result = null;
        // After recreation the child fragment manager may already hold the step. It is reused and
        // given this instance's listener, because the listener it had belonged to the earlier
        // fragment instance. If several match, the last one wins.
        for (Fragment fragment : fragments) {
            if (fragment instanceof StepOneCheckoutFragment) {
                ((StepOneCheckoutFragment) fragment).setStepListener(stepListener);
                result = (StepOneCheckoutFragment) fragment;
            }
        }

        // When nothing was restored, a new step one is made with the listener already set.
        if (result == null) {
            result = createStep(CheckoutStep.STEP_ONE);
        }

        return result;
    }

    private CheckoutStepFragment findOrCreateStepTwo(List<Fragment> fragments) {
        CheckoutStepFragment result = null;
        // Same search as for step one, matching StepTwoCheckoutFragment and attaching the listener
        // through setCheckoutListener.
        for (Fragment fragment : fragments) {
            if (fragment instanceof StepTwoCheckoutFragment) {
                ((StepTwoCheckoutFragment) fragment).setCheckoutListener(stepListener);
                result = (StepTwoCheckoutFragment) fragment;
            }
        }

        if (result == null) {
            result = createStep(CheckoutStep.STEP_TWO);
        }

        return result;
    }

    /**
     * Any CheckoutStep other than STEP_ONE and STEP_TWO yields null.
     */
    private CheckoutStepFragment createStep(CheckoutStep stepType) {
        CheckoutStepFragment result = null;
        switch (stepType) {
            case STEP_ONE:
                StepOneCheckoutFragment stepOne = StepOneCheckoutFragment.newInstance();
                stepOne.setStepListener(stepListener);
                result = stepOne;
                break;
            case STEP_TWO:
                StepTwoCheckoutFragment stepTwo = StepTwoCheckoutFragment.newInstance();
                stepTwo.setCheckoutListener(stepListener);
                result = stepTwo;
                break;
        }
        return result;
    }

    private void postStepSubmit(int nextStep) {
        // The no-argument Handler posts to the looper of the calling thread, and submitStep runs
        // 100 ms later.
        new Handler().postDelayed(() -> submitStep(nextStep), 100);
    }

    private void submitStep(int nextStep) {
        // nextStep 0 only refreshes. Any other value builds a request. With nextStep 2, for
        // example, currentStep is 2 and each step fragment, in adapter order, adds its payment
        // data to the same builder.
        if (nextStep != 0) {
            setToolbarTitle(getString(R.string.general_checkout_fragment_set_toolbar_title_2));
            UpdateCheckoutRequest.UpdateCheckoutBuilder builder = UpdateCheckoutRequest.newBuilder();
            builder.currentStep(nextStep);

            for (CheckoutStepFragment model : pagerAdapter.getFragments()) {
                model.observePaymentResult(builder);
            }

            // build is called once for the log line and once more for the request sent to the
            // presenter.
            LogUtil.logDebug(this, builder.build().toString());
            presenter.updateCheckout(builder.build());
        } else {
            presenter.refreshCheckout();
        }
    }

    private void retryStep() {
        postStepSubmit(2);
    }

    private void setCurrentStep(int currentStep) {
        mViewPager.setCurrentItem(currentStep);
    }

    private Unit handleCheckoutErrors(boolean needClearCart, boolean needRedirect, List transactionList) {
        // Returns Unit because it is invoked from the dialog action lambda. Clearing the cart
        // takes precedence over redirecting when both flags are set. The redirect reads only the
        // first error's additional data and opens its URL as a deep link, and it does nothing when
        // that data is null.
        if (needClearCart) {
            if (requireActivity() instanceof MainView)
                ((MainActivity) getActivity()).removeEverythingWithCheckout();
        } else if (needRedirect) {
            if (((CheckoutError) transactionList.get(0)).getAdditional() != null) {
                String url = ((CheckoutError) transactionList.get(0)).getAdditional().getRedirectUrl();
                new DeepLinkHandler(getContext()).openUrl(url);
            }
        }
        return Unit.INSTANCE;
    }

    public static GeneralCheckoutFragment newInstance() {
        // The arguments are an empty Bundle, and the fragment takes no parameters.
        Bundle args = new Bundle();
        GeneralCheckoutFragment fragment = new GeneralCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openMyOrders() {
        // Leaves checkout first. It then shows orders for a user with an id, or otherwise shows
        // the authorization dialog for the orders screen, with its transaction put on the back
        // stack under the dialog tag.
        dispatchBackPress();
        getParentFragmentManager().popBackStack();
        if (Utils.hasUserId()) {
            addFragmentToHost(OrdersMainFragment.create());
        } else {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.getDialogTag());
            AuthorizationDialog.newDialogForScreen("myOrders").show(ft, "");
        }
    }

    private void onOrderCompleted() {
        dispatchBackPress();
        getParentFragmentManager().popBackStack();
        // Checkout is replaced by the thanks screen, and the shared flag is then set to true.
        addFragmentToHostWithFlag(ThanksForOrderFragment.newInstance(), true);
        updateTelsaRoData();
        FlagStore.getFlag().setValue(Boolean.TRUE);
        // When the static OrderApiImpl.enabled is set, the stored client id is sent as both user
        // id and client id and a phone login is tracked. Clearing the flag afterwards limits this
        // to once each time the flag is set.
        if (OrderApiImpl.enabled) {
            int clientId = AppPrefs.getInstance().getClientId();
            analyticsTracker.get().setUserId(String.valueOf(clientId));
            analyticsTracker.get().setClientId(String.valueOf(clientId));
            analyticsTracker.get().trackLogin("phone");
            OrderApiImpl.enabled = false;
        }
    }

    private void setupPager() {
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // True only for a non-null, non-empty last name.
        boolean needShippingStep = false;
        presenter.onStepSelected(CheckoutStep.STEP_ONE);

        if (UserNameHolder.getInstance().getLastNameLiveData().getValue() != null &&
                !UserNameHolder.getInstance().getLastNameLiveData().getValue().isEmpty()) {
            needShippingStep = true;
        }

        // Logged-in users with a known last name start on the second step.
        int stepPage = Utils.hasUserId() && needShippingStep ? CheckoutStep.STEP_TWO.ordinal() : CheckoutStep.STEP_ONE.ordinal();

        // The page index comes from the enum ordinal, so the enum order must match the order in
        // which onCreate adds the steps. Posting waits until the pager has handled its new
        // adapter.
        mViewPager.post(() -> setCurrentStep(stepPage));
        setToolbarTitle(getString(R.string.general_checkout_fragment_set_toolbar_title));
    }

    @Override
    public boolean handleBackPressed() {
        // On step two, back returns to step one and is consumed. On step one, false lets the host
        // handle it.
        if (pagerAdapter.getFragments().get(mViewPager.getCurrentItem()) instanceof StepTwoCheckoutFragment) {
            mViewPager.setCurrentItem(CheckoutStep.STEP_ONE.ordinal());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pagerAdapter != null) {
            // Slot 1 always holds step two, as added in onCreate, which is what makes the cast
            // valid.
            StepTwoCheckoutFragment fragment = (StepTwoCheckoutFragment) pagerAdapter.getItem(1);
            fragment.setupToolbar();
        }
    }

    @Override
    public void showCheckoutData(CheckoutData3 data) {
        // Slot 0 is always step one. It receives every checkout data along with the lock state for
        // its email error.
        Fragment first = pagerAdapter.getItem(0);
        StepOneCheckoutFragment step1 = (StepOneCheckoutFragment) first;
        ((CheckoutStepFragment) first).setCheckoutData(data);
        step1.updateEmailError(stepLocked, data);
        // currentStep is 1-based. A value of 2 also feeds step two and tracks progress if step two
        // has reported checkout. Any other value unlocks the steps.
        if (data.getCurrentStep() == 2) {
            Fragment second = pagerAdapter.getItem(1);
            StepTwoCheckoutFragment step2 = (StepTwoCheckoutFragment) second;
            if (step2.isCheckoutReported()) {
                analyticsTracker.get().trackCheckoutProgress(data);
            }

            ((CheckoutStepFragment) second).setCheckoutData(data);
            // The step is added to the global back stack only when the fragment is hosted by a
            // MainView and still attached.
            if (getHostContext() instanceof MainView && getActivity() != null) {
                ((MainView) getActivity()).addToGlobalBackStack(1);
            }
        } else {
            stepLocked = false;
        }
        // Converts the 1-based step to a page index, so currentStep 2 selects page 1.
        mViewPager.setCurrentItem(data.getCurrentStep() - 1);
    }

    @Override
    public void showError(Throwable throwable) {
        // Every step receives the error, not only the visible one.
        for (CheckoutStepFragment model : pagerAdapter.getFragments()) {
            model.onError(throwable);
        }
    }

    @Override
    public void showTransactionList(List<CheckoutError> list) {
        // Messages are joined one per line. Code 120013 sets the cart flag and code 120024 sets
        // the redirect flag, and different items can set both.
        StringBuilder errorBuilder = new StringBuilder();
        boolean isCart = false;
        boolean isLoginNeeded = false;

        for (CheckoutError validationError : list) {
            ValidationError error = validationError;
            if (error.getCode() == 120013L)
                isCart = true;
            if (error.getCode() == 120024L)
                isLoginNeeded = true;
            errorBuilder.append(error.getMessage());
            errorBuilder.append("\n");
        }

        // Each item adds a newline, so any non-empty list gives non-empty text. The dialog
        // therefore appears whenever the list has items and the fragment is attached. It cannot be
        // cancelled, and its secondary action runs handleCheckoutErrors.
        if (errorBuilder.length() > 0 && getActivity() != null) {
            // Copied into effectively final locals so that the lambda can capture them.
            boolean needClearCart = isCart;
            boolean needRedirect = isLoginNeeded;
            new CustomDialogBuilder()
                    .message(errorBuilder.toString())
                    .clearActions()
                    .cancelable(false)
                    .secondaryAction(() -> handleCheckoutErrors(needClearCart, needRedirect, list))
                    .show(requireActivity());
        }
    }

    @Override
    public void showEmptyState() {
        // The presenter's empty state is handled as a completed order.
        onOrderCompleted();
    }

    @Override
    public String getLogTag() {
        return "Checkout2Fragment";
    }

    protected String getAnalyticsName() {
        return "Checkout";
    }

    @Override
    public void navigateToTransactions(ArrayList<Object> transactionList) {
        Intent intent = new Intent(getActivity(), TransactionsActivity.class);
        // The list travels as a Serializable extra under "key_payment_data", and the result comes
        // back to onActivityResult with requestCode.
        intent.putExtra("key_payment_data", transactionList);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showSuccess() {
        for (CheckoutStepFragment model : pagerAdapter.getFragments()) {
            model.clearPaymentState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With result OK and data, a browser error opens the orders screen, and the flag is set to
        // true in either case. Any other result for this request, including OK without data,
        // completes the order.
        if (requestCode == this.requestCode && resultCode == android.app.Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("isBrowserError", false)) {
                openMyOrders();
            }
            FlagStore.getFlag().setValue(Boolean.TRUE);
        } else if (requestCode == this.requestCode) {
            onOrderCompleted();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and adapter are created here, before onCreateView uses them in setupPager.
        presenter = new GeneralCheckoutPresenter(this, new OrderApiImpl(), analyticsTracker.get());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the pages, with step one at index 0 and step two at index 1.
        // getItem, handleBackPressed and showCheckoutData rely on this order.
        pagerAdapter.addFragment(getString(R.string.general_checkout_fragment_set_toolbar_title), findOrCreateStepOne(getChildFragmentManager().getFragments()));
        pagerAdapter.addFragment(getString(R.string.general_checkout_fragment_set_toolbar_title_2), findOrCreateStepTwo(getChildFragmentManager().getFragments()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_checkout_fragment_view, container, false);
        ButterKnife.bind(this, view);
        // setupPager selects STEP_ONE. The call below then picks the step by login state alone,
        // and refreshCheckout's data decides the final page.
        setupPager();
        if (Utils.hasUserId()) {
            presenter.onStepSelected(CheckoutStep.STEP_TWO);
        } else {
            presenter.onStepSelected(CheckoutStep.STEP_ONE);
        }
        presenter.refreshCheckout();
        return view;
    }

    public TabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void showRetry() {
        // Shows the default progress dialog, which dismissDialog hides if it is still active.
        DialogHelper.getInstance().showDefaultProgress(getContext());
    }

    @Override
    public void dismissDialog() {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }
}
