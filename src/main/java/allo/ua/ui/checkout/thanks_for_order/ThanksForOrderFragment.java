/*
 * Screen shown after an order is placed. It lists the orders, shows loyalty text and help links,
 * and offers an optional donation widget with four preset amount pills and a free amount field.
 * Data arrives through CityShopState.checkoutLiveData, which is observed from onViewCreated. Each
 * emission binds the orders, builds the pills, and sends RTB and payment/shipping analytics on the
 * io scheduler. A confirmed amount goes to the presenter. onOptionsLoaded then starts
 * TransactionsActivity with request 228, and its return opens the donation web page. The view
 * model keeps the adapter items across state saving so the list can be refilled when the view is
 * recreated.
 */
package allo.ua.ui.checkout.thanks_for_order;

import allo.ua.R;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.PillsWidget;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.IntentUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.WebViewDeepLinkMovementMethod;
import allo.ua.utils.toolbar.ToolbarConfig;

import analytics.RtbTracker;

import badges.ScreenRoute;

import app.ui.cart.BaseCartFragment;

import app.logging.Logger;

import app.view.MainView;

import checkout.mvp.OptionsView;
import checkout.mvp.TotalView;

import app.checkout.ui.OrderItemAdapter;

import app.prefs.AppPrefs;

import app.checkout.presenter2.ThanksForOrderPresenter;

import app.checkout.repository.PillsPaymentApiImpl;

import app.shop.CityShopState;


import validation.EmailValidator;

import app.checkout.CheckoutItemsViewModel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ThanksForOrderFragment extends BaseCartFragment implements OptionsView, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Fields marked with BindView are assigned by the ButterKnife binding in onCreateView, so they
     * are null before that call.
     */
    @BindView(R.id.container_thanks_for_order_screen) protected NestedScrollView mContainerThanksForOrderScreen;
    @BindView(R.id.thanks_for_order_txt_have_questions) AppCompatTextView mTxtHaveQuestions;
    @BindView(R.id.thanks_for_order_orders_list) protected RecyclerView mRvOrders;
    @BindView(R.id.thanks_for_order_txt_rate_us) protected AppCompatTextView mTxtRateUs;
    @BindView(R.id.pillsLayout) protected ConstraintLayout pillsLayout;
    @BindView(R.id.dividerPills) protected View dividerPills;

    /**
     * Assigned only in setupPills, and only when the widget exists. onClick, onFocusChange and
     * amountWatcher all use it.
     */
    private TextInputLayout amountInput;

    private OrderItemAdapter adapter = new OrderItemAdapter();
    private CheckoutItemsViewModel viewModel;
    private EmailValidator emailValidator = new EmailValidator();
    /**
     * Created in onCreate and released in onDestroy.
     */
    private TotalView presenter;

    /**
     * Fixed order pillOne to pillFour. setupPills uses each pill's index in this list to choose
     * its nominal.
     */
    private List<AppCompatTextView> pillViews;

    private AppCompatTextView pillOne;
    private AppCompatTextView pillTwo;
    private AppCompatTextView pillThree;
    private AppCompatTextView pillFour;

    /**
     * Both strings come from the widget's translations in setupPills.
     */
    private String minAmountError;
    private String amountHint;

    /**
     * The flag value 0 asks for no extra show options.
     */
    private static void showKeyboard(@NonNull final Context context, @NonNull final EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    public static ThanksForOrderFragment newInstance() {
        ThanksForOrderFragment fragment = new ThanksForOrderFragment();
        return fragment;
    }

    private void openLink(String link) {
        try {
            IntentUtil.openUrl(link, getHostContext());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getHostContext(), getString(R.string.message_link_not_opened), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing unless the host is a MainView. Otherwise it trims the host's fragments to the
     * main one and selects the first bottom tab.
     */
    private void goToMainScreen() {
        if (getHostContext() instanceof MainView) {
            ((MainView) getHostContext()).stayOnlyMainFragment();
            ((MainView) getHostContext()).selectBottomNavigationItem(0);
            ((MainView) getHostContext()).stayOnlyMainFragment();
            ((MainView) getHostContext()).selectBottomNavigationItem(0);
        }
    }

    private void openEmail(String email) {
        try {
            IntentUtil.openEmail(email, getHostContext());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getHostContext(), getString(R.string.message_e_mail_not_opened), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pops this screen first, then replaces it with a web fragment. The fragment's URL is made by
     * formatting the server URL into the donation string resource. This happens only when the
     * context is MainActivity.
     */
    private void showDonationWeb() {
        dispatchBackPress();
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).replaceWebFragment(
                    WebViewFragment.newInstanceWithScreenType(
                            String.format(getString(R.string.webview_donation),
                                    AppPrefs.getInstance().getServerUrl()),
                            ScreenRoute.THANKS_FOR_DONATION), true);
        }
    }

    /**
     * Fire-and-forget: sendRtbEvents runs on the io scheduler and the returned subscription is not
     * kept.
     */
    private void sendAnalytics() {
        Logger.debug("tags?type=none  before sendAnalyticEvent() Completable - send rtb");
        Completable.create(emitter -> sendRtbEvents(emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Unlike sendAnalytics, this subscription is registered through addDisposable.
     */
    private void trackOrderEvents(CheckoutData3 checkoutData) {
        this.addDisposable(Completable
                .create(emitter -> sendOrderEvents(checkoutData, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    private void setupRateUsLink() {
        mTxtRateUs.setMovementMethod(WebViewDeepLinkMovementMethod
                .getInstance(mTxtRateUs.getContext()));
    }

    private void setupOrdersList() {
        mRvOrders.setLayoutManager(new LinearLayoutManager(getHostContext()));
        mRvOrders.setAdapter(adapter);
    }

    private void trackScreen() {
        analyticsTracker.get().setCurrentScreen(getActivity(), getScreenName());
    }

    /**
     * Screen name reported by trackScreen.
     */
    protected String getScreenName() {
        return "Thank_you";
    }

    /**
     * Focus is requested first. The keyboard is shown 200 ms later from the view's queue, once the
     * focus change has taken effect. Any exception is ignored.
     */
    private void focusAndShowKeyboard(@NonNull final Context context, @NonNull final EditText editText) {
        try {
            editText.requestFocus();
            editText.postDelayed(() -> showKeyboard(context, editText), 200L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reapplies this screen's toolbar state after the base refresh.
     */
    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        setupToolbar();
    }

    @Override
    public String getLogTag() {
        return "ThanksForOrderFragment";
    }

    /**
     * The options list travels as an Intent extra. Request code 228 must match the check in
     * onActivityResult.
     */
    @Override
    public void onOptionsLoaded(ArrayList<Object> options) {
        Intent intent = new Intent(getActivity(), TransactionsActivity.class);
        intent.putExtra("key_payment_data", options);
        startActivityForResult(intent, 228);
    }

    /**
     * Has no ids of its own; the generated binding wires it to btn_continue_shopping.
     */
    @OnClick
    protected void continueShoping() {
        goToMainScreen();
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 228 opens the donation page, cancel included.
        if (requestCode == 228) {
            showDonationWeb();
        }
    }

    @Override
    public void onClick(View v) {
        // For a pill tap, every pill is reset to the plain background and the tapped one is
        // marked. Its digits are then copied into the amount field, so a pill reading "250 " plus
        // the currency string puts "250" there. Setting that text fires amountWatcher, which
        // highlights the same pill again.
        switch (v.getId()) {
            case R.id.pillOne:
            case R.id.pillTwo:
            case R.id.pillThree:
            case R.id.pillFour:
                for (AppCompatTextView view : pillViews) {
                    view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pill_bg));
                }
                v.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pill_bg_selected));
                AppCompatTextView pill = (AppCompatTextView) v;
                String pillString = pill.getText().toString();
                String pillDigits = CharMatcher.inRange('0', '9').retainFrom(pillString);
                amountInput.getEditText().setText(pillDigits);
                hideKeyboardDelayed(getContext(), amountInput.getEditText());
                amountInput.clearFocus();
                break;
            // Shows minAmountError when the field is empty or not an int, which includes values
            // too large for int, or when it is below 1. Only a value such as 150 reaches
            // presenter.showTotalPrice.
            case R.id.amountButton:
                Editable originalText = amountInput.getEditText().getText();
                if (originalText != null && !TextUtils.isEmpty(originalText.toString())) {
                    try {
                        int value = Integer.parseInt(originalText.toString());
                        if (value >= 1) {
                            presenter.showTotalPrice(value);
                        } else {
                            amountInput.setError(minAmountError);
                        }
                    } catch (NumberFormatException ex) {
                        amountInput.setError(minAmountError);
                    }
                } else {
                    amountInput.setError(minAmountError);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, with this fragment as its view.
        this.presenter = new ThanksForOrderPresenter(new PillsPaymentApiImpl(), this);
        // Scoped to this fragment, so the stored items outlive configuration changes.
        viewModel = new ViewModelProvider(this).get(CheckoutItemsViewModel.class);
        viewModel.loadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_thank_you_for_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * While focused, the floating label shows sum_to_pay and the inner hint is cleared. When the
     * field loses focus while empty, the label is removed and the inner placeholder amountHint
     * returns. This keeps the two hints from appearing together.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            amountInput.setHint(getString(R.string.sum_to_pay));
            amountInput.getEditText().setHint("");
            focusAndShowKeyboard(getContext(), amountInput.getEditText());
        } else {
            if (amountInput.getEditText().getText().toString().isEmpty()) {
                amountInput.setHint("");
                amountInput.getEditText().setHint(amountHint);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    /**
     * Copies the adapter items into the view model before state is saved, so onViewCreated can
     * refill the list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        viewModel.setItems(adapter.getItems());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupOrdersList();
        setupRateUsLink();
        setupHelpLinks();
        // The observer is tied to the view lifecycle. Every emission rebinds the screen and sends
        // analytics again.
        CityShopState.checkoutLiveData
                .observe(getViewLifecycleOwner(), checkoutData ->
                        bindCheckoutData(checkoutData));
        // Restores items kept from an earlier instance. A later bindCheckoutData replaces them
        // through setItems.
        if (viewModel.getItems() != null) {
            adapter.addItems(viewModel.getItems());
            adapter.notifyDataSetChanged();
        }
        trackScreen();
    }

    @Override
    public void showLoading() {
        DialogHelper.getInstance().showProgress(getHostContext());
    }

    /**
     * Sets back navigation and a hidden, empty title. It does nothing when there is no toolbar
     * manager.
     */
    public void setupToolbar() {
        if (getToolbarManager() != null) {
            getToolbarManager().setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setPrimaryAction(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                            ToolbarConfig.ToolbarState.GONE_STATE, "");
        }
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears any earlier error on every edit. Text that is empty or not an int then throws
            // before the loop runs, so pill highlights stay as they were.
            try {
                amountInput.setError(null);
                int value = Integer.parseInt(s.toString());
                // Highlight the pill whose amount matches the typed value
                for (AppCompatTextView pill : pillViews) {
                    pill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pill_bg));
                    if (value == Integer.parseInt(CharMatcher.inRange('0', '9').retainFrom(pill.getText().toString()))) {
                        pill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pill_bg_selected));
                    }
                }
            } catch (NumberFormatException e) {
            }
        }

        // A lone "0" is cleared, so an amount typed from empty cannot start with zero. Only the
        // first "." is removed, because the decimal input type lets the keyboard offer one. These
        // edits fire the watcher again, and the second pass finds nothing left to change.
        @Override
        public void afterTextChanged(Editable s) {
            // Drop a lone leading zero and any decimal point
            if (s.toString().length() == 1 && s.toString().startsWith("0")) s.clear();
            int dotIndex = s.toString().indexOf(".");
            if (dotIndex != -1) {
                s.delete(dotIndex, dotIndex + 1);
            }
        }
    };

    /**
     * When there is no checkout data or no pills widget, the widget and its divider are hidden and
     * the amount fields stay unassigned.
     */
    private void setupPills(CheckoutData3 checkoutData) {
        if (checkoutData != null && checkoutData.getPillsWidget() != null) {
            PillsWidget pillsWidget = checkoutData.getPillsWidget();

            AppCompatImageView image = pillsLayout.findViewById(R.id.pillsImage);
            AppCompatTextView title = pillsLayout.findViewById(R.id.pillsTitle);
            AppCompatTextView subtitle = pillsLayout.findViewById(R.id.pillsSubtitle);
            subtitle.setMovementMethod(WebViewDeepLinkMovementMethod.getInstance(getContext()));

            pillOne = pillsLayout.findViewById(R.id.pillOne);
            pillTwo = pillsLayout.findViewById(R.id.pillTwo);
            pillThree = pillsLayout.findViewById(R.id.pillThree);
            pillFour = pillsLayout.findViewById(R.id.pillFour);
            pillViews = Arrays.asList(pillOne, pillTwo, pillThree, pillFour);
            amountInput = pillsLayout.findViewById(R.id.amountInput);
            // The keyboard's action key becomes Done.
            amountInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountInput.getEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
            amountInput.getEditText().setOnFocusChangeListener(this);
            AppCompatTextView pillsButton = pillsLayout.findViewById(R.id.amountButton);
            // The translation map is keyed by English phrases.
            minAmountError = pillsWidget.getTranslates().get("Minimum amount error message");
            amountHint = pillsWidget.getTranslates().get("Enter the amount");
            if (!TextUtils.isEmpty(pillsWidget.getImageSrc()))
                Glide
                        .with(getHostContext())
                        .load(pillsWidget
                                .getImageSrc())
                        .into(
                                image);
            if (!TextUtils.isEmpty(pillsWidget.getTitle()))
                title.setText(pillsWidget.getTitle());
            if (!TextUtils.isEmpty(pillsWidget.getDescription()))
                subtitle.setText(Html.fromHtml(pillsWidget.getDescription()));
            // Pill i shows the i-th nominal truncated to int plus the currency string, so 100.0
            // becomes "100 " followed by the currency. The widget therefore needs at least four
            // nominals.
            for (AppCompatTextView pillsView : pillViews) {
                pillsView.setText(pillsWidget.getNominals().get(pillViews.indexOf(pillsView)).intValue()
                        + " " + getString(R.string.uah));
            }
            if (!TextUtils.isEmpty(pillsWidget.getTranslates().get("I want to help")))
                pillsButton.setText(pillsWidget.getTranslates().get("I want to help"));
            for (AppCompatTextView pill : pillViews) {
                pill.setOnClickListener(this);
            }
            pillsButton.setOnClickListener(this);
            amountInput.getEditText().setHint(amountHint);
            amountInput.getEditText().addTextChangedListener(amountWatcher);
            // Applied last, so this number-with-decimal type is the one in effect, and the dot it
            // allows is stripped by amountWatcher.
            amountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            pillsLayout.setVisibility(View.GONE);
            dividerPills.setVisibility(View.GONE);
        }
    }

    private static void hideKeyboard(@NonNull final Context context, @NonNull final EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hiding is posted 200 ms later; any exception is ignored.
     */
    private void hideKeyboardDelayed(@NonNull final Context context, @NonNull final EditText editText) {
        try {
            editText.postDelayed(() -> hideKeyboard(context, editText), 200L);
        } catch (Exception e) {
        }
    }

    /**
     * Each key is a visible string from resources. It is passed to TextViewUtil.highlightLinks
     * with the handler that should open it and the highlight colour.
     */
    private void setupHelpLinks() {
        HashMap<String, androidx.core.util.Consumer<String>> linkConsumerMap = new HashMap<>();
        linkConsumerMap.put(
                getString(R.string.custom_email),
                this::openEmail
        );
        linkConsumerMap.put(
                getString(R.string.custom_link),
                this::openLink
        );
        TextViewUtil.highlightLinks(mTxtHaveQuestions, linkConsumerMap, R.color.color4);
    }

    /**
     * A missing order list becomes an empty list, and missing loyalty text becomes "" before
     * Html.fromHtml. The pills are set up before the analytics calls.
     */
    private void bindCheckoutData(CheckoutData3 checkoutData) {
        List<OrderResponse> list = checkoutData.getOrders() != null ? checkoutData.getOrders() : new ArrayList<>();
        adapter.setItems(list);
        String text = checkoutData.getLoyaltyProgram() != null ? checkoutData.getLoyaltyProgram() : "";
        mTxtRateUs.setText(Html.fromHtml(text));
        setupPills(checkoutData);
        sendAnalytics();
        trackOrderEvents(checkoutData);
    }

    private static Iterable<CartProduct> toIterable(final List<CartProduct> list) throws Exception {
        return list;
    }


    /**
     * Converts the product id string through Utils.parseIntOrDefault.
     */
    private static Integer parseProductId(final CartProduct product) throws Exception {
        return Utils.parseIntOrDefault(product.getProductId());
    }

    /**
     * Used as the filter step in sendRtbEvents.
     */
    private static boolean isNotNull(final List list) throws Exception {
        return list != null;
    }

    /**
     * The price sent is the first space-separated token, so "1299 UAH" sends "1299". It falls back
     * to "1" only when split returns no tokens, as for a price made only of spaces.
     */
    private static void sendOrderRtb(final OrderResponse order, final List list) throws Exception {
        final String[] strings = order.getPrice().split(" ");
        String price = "1";
        if (strings.length > 0) {
            price = strings[0];
        }
        Logger.debug("tags?type=none  before send rtb");
        RtbTracker.getInstance().sendPurchase(price, order.getIncrementId(), list);
    }

    /**
     * Reads the current LiveData value instead of taking data as a parameter. It returns early,
     * without completing the emitter, when the orders are null.
     */
    private static void sendRtbEvents(final CompletableEmitter emitter) throws Exception {
        if (CityShopState.checkoutLiveData.getValue() != null) {
            CheckoutData3 checkoutData = CityShopState.checkoutLiveData.getValue();
            if (checkoutData.getOrders() == null) {
                return;
            }
            final List<OrderResponse> orders = checkoutData.getOrders();
            for (int i = 0; i < orders.size(); i++) {
                final OrderResponse orderResponse = orders.get(i);
                final List<CartProduct> products = orderResponse.getProducts() != null ? orderResponse.getProducts() : new ArrayList<>();
                // Collect the product ids of each order and send them with the order
                Observable.just(products)
                        .flatMapIterable(list -> toIterable(list))
                        .map(product -> parseProductId(product))
                        .toList()
                        .filter(list -> isNotNull(list))
                        .subscribe(list -> sendOrderRtb(orderResponse, list));
            }
        }
        // Reached only after every order has been handed to sendOrderRtb.
        emitter.onComplete();
    }

    /**
     * Sends two events per order, add_payment_info and add_shipping_info, both in "UAH". A missing
     * payment or shipping section sends "" for its method and details, and missing products send
     * an empty list.
     */
    private void sendOrderEvents(final CheckoutData3 checkoutData, final CompletableEmitter emitter) throws Exception {
        if (checkoutData != null && checkoutData.getOrders() != null) {
            for (final OrderResponse orderResponse : checkoutData.getOrders()) {
                final PaymentData payment = orderResponse.getPayment();
                final String paymentMethod = payment != null ? orderResponse.getPayment().getMethod() : "";
                final String paymentDetails = orderResponse.getPayment() != null ? orderResponse.getPayment().getDetails() : "";
                final String shippingMethod = orderResponse.getShipping() != null ? orderResponse.getShipping().getMethod() : "";
                final String shippingDetails = orderResponse.getShipping() != null ? orderResponse.getShipping().getDetails() : "";
                final List<CartProduct> products = orderResponse.getProducts() != null ? orderResponse.getProducts() : new ArrayList<>();

                analyticsTracker.get().trackPaymentOrShippingInfo(products, orderResponse.getIncrementId(), "UAH", paymentMethod, paymentDetails, "add_payment_info");
                analyticsTracker.get().trackPaymentOrShippingInfo(products, orderResponse.getIncrementId(), "UAH", shippingMethod, shippingDetails, "add_shipping_info");

            }
        }
    }
}
