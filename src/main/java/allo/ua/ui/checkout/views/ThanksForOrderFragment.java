/*
 * Shows the order confirmation screen by observing OrderState.orderData and, on each value,
 * filling the order list, the rate-us text and an optional donation ("pills") block, then firing
 * ecommerce and RTB tracking on background threads. The donation block has four preset amount
 * buttons and a free-entry field. A preset click copies its label into the field, the text watcher
 * re-highlights presets against the typed number, and the donate button validates the field before
 * calling the DonationPresenter. The presenter lives from onCreate to onDestroy and calls back
 * openPaymentScreen; a result with request code 228 opens a thanks web page. Order items are saved
 * in the instance state and restored in onViewCreated.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.models.OrderData;
import allo.ua.ui.checkout.models.OrderItem;
import allo.ua.ui.checkout.models.OrderPayment;
import allo.ua.ui.checkout.models.PillsInfo;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.IntentUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.WebViewDeepLinkMovementMethod;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarDelegate;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OrdersAdapter;

import analytics.AnalyticsTracker;

import async.Job;
import async.JobEmitter;
import async.Stream;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.ValueHandler;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.CharMatcher;

import config.AppConfig;

import donation.DonationPresenter;
import donation.DonationView;

import images.ImageLoader;

import interactors.DonationInteractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.AppLogger;

import app.view.MainView;

import presenters.DonationPresenterImpl;

import rtb.RtbTracker;

import state.OrderState;

import threads.ThreadPools;

import tracking.ScreenTracker;

import webpages.WebPageType;

public class ThanksForOrderFragment extends BaseFragment implements DonationView, View.OnFocusChangeListener,
		View.OnClickListener {

	@BindView
	protected NestedScrollView mContainerThanksForOrderScreen;

	@BindView
	protected ConstraintLayout pillsLayout;

	@BindView
	protected View dividerPills;

	@BindView
	protected RecyclerView mRvOrders;

	@BindView
	AppCompatTextView mTxtHaveQuestions;

	@BindView
	protected AppCompatTextView mTxtRateUs;

	/**
	 * Bundle key that onSaveInstanceState and onViewCreated share for the adapter's items.
	 */
	private final String orderListKey = "order_list";

	/**
	 * Created with the fragment rather than the view, and its items are replaced by bindOrderData
	 * or by restored state.
	 */
	private OrdersAdapter ordersAdapter = new OrdersAdapter();

	/**
	 * Assigned in onCreate and released in onDestroy; the donate branch of onClick needs it
	 * non-null.
	 */
	private DonationPresenter paymentPresenter;

	private AnalyticsTracker analyticsTracker = new AnalyticsTracker();

	/**
	 * Assigned only in bindPills; the watcher, onFocusChange and onClick dereference it, which
	 * works because those listeners are registered in bindPills after this assignment.
	 */
	private TextInputLayout amountInputLayout;

	private AppCompatTextView pillsAmount1;
	private AppCompatTextView pillsAmount2;
	private AppCompatTextView pillsAmount3;
	private AppCompatTextView pillsAmount4;
	/**
	 * Fixed-size list of the four presets in this order; the button at index i shows
	 * amounts.get(i).
	 */
	private List<AppCompatTextView> amountButtons;

	/**
	 * Both are read from the pills texts map in bindPills and are null if their keys are absent.
	 */
	private String minimumAmountError;
	private String enterAmountHint;

	private static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Called for each observed value; null orders become an empty list and a null rate-us text
	 * becomes "", so the adapter and Html.fromHtml never receive null.
	 */
	private void bindOrderData(OrderData orderData) {
		List<OrderItem> orders = orderData.getOrders() != null ? orderData.getOrders() : new ArrayList<>();
		ordersAdapter.setItems(orders);

		String rateUsUrlStr = orderData.getRateUsText() != null ? orderData.getRateUsText() : "";
		mTxtRateUs.setText(Html.fromHtml(rateUsUrlStr));
		bindPills(orderData);

		// trackOrderEvents reads the order data from OrderState again rather than using this
		// argument.
		trackOrderEvents();
		sendEcommerceEvents(orderData);
	}

	/**
	 * Without pills info, both the block and its divider are hidden; otherwise the child views are
	 * looked up afresh on every call.
	 */
	private void bindPills(OrderData orderData) {
		if (orderData == null || orderData.getPills() == null) {
			pillsLayout.setVisibility(View.GONE);
			dividerPills.setVisibility(View.GONE);
			return;
		}

		PillsInfo pillsInfo = orderData.getPills();

		AppCompatImageView logo = pillsLayout.findViewById(R.ViewIds.pills_logo);
		AppCompatTextView title = pillsLayout.findViewById(R.ViewIds.pills_title);
		AppCompatTextView description = pillsLayout.findViewById(R.ViewIds.pills_description);
		description.setMovementMethod(WebViewDeepLinkMovementMethod.getInstance(getContext()));
		pillsAmount1 = pillsLayout.findViewById(R.ViewIds.pills_amount_1);
		pillsAmount2 = pillsLayout.findViewById(R.ViewIds.pills_amount_2);
		pillsAmount3 = pillsLayout.findViewById(R.ViewIds.pills_amount_3);
		pillsAmount4 = pillsLayout.findViewById(R.ViewIds.pills_amount_4);

		amountButtons = Arrays.asList(pillsAmount1, pillsAmount2, pillsAmount3, pillsAmount4);

		amountInputLayout = pillsLayout.findViewById(R.ViewIds.amount_input_layout);
		amountInputLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		amountInputLayout.getEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
		amountInputLayout.getEditText().setOnFocusChangeListener(this);

		AppCompatTextView donationButton = pillsLayout.findViewById(R.ViewIds.pills_donation_button);

		// Map values are cast to String, so a non-string value under these keys throws
		// ClassCastException.
		minimumAmountError = (String) pillsInfo.getTexts().get("Minimum amount error message");
		enterAmountHint = (String) pillsInfo.getTexts().get("Enter the amount");

		if (!TextUtils.isEmpty(pillsInfo.getLogoUrl())) {
			ImageLoader.with(getHostActivity()).load(pillsInfo.getLogoUrl())
					.into(logo);
		}

		if (!TextUtils.isEmpty(pillsInfo.getTitle())) {
			title.setText(pillsInfo.getTitle());
		}

		if (!TextUtils.isEmpty(pillsInfo.getDescription())) {
			description.setText(Html.fromHtml(pillsInfo.getDescription()));
		}

		// indexOf gives each button's position, so amounts needs at least four Integer entries;
		// for example amounts [50, 100, 200, 500] label the first button "50 " followed by the
		// currency string.
		for (AppCompatTextView amount : amountButtons) {
			int amountInt = (Integer) pillsInfo.getAmounts().get(amountButtons.indexOf(amount));
			amount.setText(amountInt + " " + getString(R.string.grn));
		}

		if (!TextUtils.isEmpty((CharSequence) pillsInfo.getTexts().get("I want to help"))) {
			donationButton.setText((CharSequence) pillsInfo.getTexts().get("I want to help"));
		}

		// The fragment itself handles these clicks, and onClick dispatches on the view id.
		for (AppCompatTextView amount : amountButtons) {
			amount.setOnClickListener(this);
		}

		donationButton.setOnClickListener(this);

		amountInputLayout.getEditText().setHint(enterAmountHint);
		amountInputLayout.getEditText().addTextChangedListener(amountTextWatcher);
		amountInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	private TextWatcher amountTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			try {
				// Clears any earlier validation error on every keystroke, before parsing.
				amountInputLayout.setError(null);
				// Empty or non-integer text such as "" or "12.5" throws here and leaves the
				// highlights unchanged; typing "100" resets all four backgrounds and activates the
				// preset whose parsed label equals 100.
				int amount = Integer.parseInt(charSequence.toString());
				for (AppCompatTextView amountTextView : amountButtons) {
					amountTextView.setBackground(ContextCompat.e(getContext(), R.drawable.donation_amount_background));
					int activeAmount = Integer.parseInt(CharMatcher.inRange('0', '9').w(amountTextView.getText().toString()));
					if (amount == activeAmount) {
						amountTextView.setBackground(ContextCompat.e(getContext(), R.drawable.donation_amount_background_active));
					}
				}
			} catch (NumberFormatException e) {
				// not a number
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// A lone "0" is cleared, so the field cannot start with zero when typed digit by
			// digit; pasted "05" is kept.
			if (editable.toString().length() == 1 && editable.toString().startsWith("0")) {
				editable.clear();
			}
			// Removes the first '.' found in the text, so "12." becomes "12".
			int commaPosition = editable.toString().indexOf(".");
			if (commaPosition != -1) {
				editable.delete(commaPosition, commaPosition + 1);
			}
		}
	};

	private static void showKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

	/**
	 * Takes no arguments; the screen's data comes from OrderState.
	 */
	public static ThanksForOrderFragment newInstance() {
		return new ThanksForOrderFragment();
	}

	/**
	 * When no app can handle the email intent, shows a toast instead of crashing.
	 */
	private void openEmail(String email) {
		try {
			IntentUtil.openEmail(email, getHostActivity());
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getHostActivity(),
					getString(R.string.txt_app_email_is_not_installed),
					Toast.LENGTH_LONG).show();
		}
	}

	private void returnToMainScreen() {
		// Navigation only happens when the host implements MainView; tab 0 is selected.
		if (getHostActivity() instanceof MainView) {
			((MainView) getHostActivity()).stayOnlyMainFragment();
			((MainView) getHostActivity()).selectBottomNavigationItem(0);
			((MainView) getHostActivity()).stayOnlyMainFragment();
			((MainView) getHostActivity()).selectBottomNavigationItem(0);
		}
	}

	private void openPhone(String phone) {
		try {
			IntentUtil.callPhone(phone, getHostActivity());
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getHostActivity(),
					getString(R.string.txt_app_phone_is_not_installed),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called by the presenter; the params are sent under "key_payment_data", and request code 228
	 * is matched in onActivityResult.
	 */
	@Override
	public void openPaymentScreen(ArrayList<Object> params) {
		Intent intent = new Intent(getActivity(), TransactionsActivity.class);
		intent.putExtra("key_payment_data", params);
		startActivityForResult(intent, 228);
	}

	/**
	 * Navigates only when the context is MainActivity; the page URL is the string resource
	 * formatted with the app language.
	 */
	private void openPillsThanksPage() {
		prepareForNavigation();
		if (getContext() instanceof MainActivity) {
			String url = String.format(getString(R.string.url_pills_thanks), AppConfig.getInstance().getLanguage());
			((MainActivity) getContext()).replaceWebFragment(WebViewFragment.newInstance(
					url, WebPageType.THANKS_FOR_DONATION), true);
		}
	}

	/**
	 * Runs sendAnalyticsEvents on the background pool; the logged type is always "none".
	 */
	private void trackOrderEvents() {
		AppLogger.log(String.format("tags?type=%s  before sendAnalyticEvent() Completable - send rtb", "none"));

		Job.create(ThanksForOrderFragment::sendAnalyticsEvents)
				.subscribeOn(ThreadPools.background())
				.subscribe();
	}

	/**
	 * The lambda captures orderData, so the events use the value passed to bindOrderData.
	 */
	private void sendEcommerceEvents(OrderData orderData) {
		addDisposable(Job.create(e -> sendPaymentEvents(orderData, e))
				.subscribeOn(ThreadPools.background())
				.subscribe());
	}

	/**
	 * For each order, sends two events with currency "UAH": add_payment_info with names from
	 * getPaymentInfo and add_shipping_info with names from getShippingInfo; each name stays ""
	 * when its info object is null.
	 */
	private void sendPaymentEvents(OrderData orderData, JobEmitter e) throws Exception {
		if ((orderData != null) && (orderData.getOrders() != null)) {
			for (OrderItem order :
					orderData.getOrders()) {
				String billingFirstName = "";
				String billingLastName = "";
				String paymentFirstName = "";
				String paymentLastName = "";
				if (order.getPaymentInfo() != null) {
					billingFirstName = order.getPaymentInfo().getFirstName();
				}
				if (order.getPaymentInfo() != null) {
					billingLastName = order.getPaymentInfo().getLastName();
				}
				if (order.getShippingInfo() != null) {
					paymentFirstName = order.getShippingInfo().getFirstName();
				}
				if (order.getShippingInfo() != null) {
					paymentLastName = order.getShippingInfo().getLastName();
				}

				List<OrderPayment> orderPayments = order.getProducts() != null ? order.getProducts() : new ArrayList<>();
				CheckoutAnalytics.get().logEcommerceEvent(orderPayments, order.getTotal(), "UAH", billingFirstName, billingLastName, "add_payment_info");
				CheckoutAnalytics.get().logEcommerceEvent(orderPayments, order.getTotal(), "UAH", paymentFirstName, paymentLastName, "add_shipping_info");
			}
		}
	}

	private void trackScreenView() {
		ScreenTracker.getInstance().trackScreen(getActivity());
	}

	/**
	 * Called from onResume, so the toolbar is set up again each time the screen returns to the
	 * front; nothing is done when there is no toolbar.
	 */
	private void initToolbar() {
		ToolbarDelegate toolbarDelegate = getToolbar();
		if (toolbarDelegate != null) {
			toolbarDelegate
					.configure(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
							ToolbarConfig.ToolbarState.GONE_STATE,
							getString(R.string.textToolbarTitleOrder))
					.setLeftState(ToolbarConfig.ToolbarState.BACK_STATE);
		}
	}

	private void setupOrdersList() {
		mRvOrders.setLayoutManager(new LinearLayoutManager(getHostActivity()));
		mRvOrders.setAdapter(ordersAdapter);
	}

	/**
	 * Hides the keyboard 200 ms later through the view's message queue; any exception while
	 * posting is ignored.
	 */
	private void scheduleHideKeyboard(Context context, EditText editText) {
		try {
			editText.postDelayed(() -> {
				hideKeyboard(context, editText);
			}, 200);
		} catch (Exception e) {
		}
	}

	/**
	 * Requests focus first so the keyboard, shown 200 ms later, attaches to this field.
	 */
	private void focusAndShowKeyboard(Context context, EditText editText) {
		try {
			editText.requestFocus();
			editText.postDelayed(() -> {
				showKeyboard(context, editText);
			}, 200);
		} catch (Exception e) {
		}
	}

	/**
	 * Each key is a string resource paired with a handler that takes a String; phone text goes to
	 * openPhone and email text to openEmail.
	 */
	private void setupContactLinks() {
		Map<String, ValueHandler<String>> links = new HashMap<>();
		links.put(
				getString(R.string.txt_highlight_phone_have_questions),
				(String str) -> openPhone(str)
		);
		links.put(
				getString(R.string.txt_highlight_email_have_questions),
				(String str) -> openEmail(str)
		);

		TextViewUtil.highlightClickableParts(mTxtHaveQuestions, links, R.color.cornflowerBlue);
	}

	/**
	 * Lets links in the rate-us HTML respond to taps.
	 */
	private void setupRateUsLink() {
		mTxtRateUs.setMovementMethod(
				WebViewDeepLinkMovementMethod.getInstance(mTxtRateUs.getContext()));
	}

	@OnClick
	protected void continueShoping() {
		returnToMainScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		View v = inflater.inflate(R.layout.fragment_thanks_for_order, container, false);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	protected String getTrackingName() {
		return "Thank_you";
	}

	@Override
	public String getScreenTag() {
		return ThanksForOrderFragment.class.getSimpleName();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tied to the view lifecycle owner, so bindOrderData is not called against a destroyed
		// view.
		OrderState
				.orderData
				.observe(getViewLifecycleOwner(), this::bindOrderData);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked, so the thanks page opens whatever the payment outcome.
		if (requestCode == 228) {
			openPillsThanksPage();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.ViewIds.pills_amount_1:
			case R.ViewIds.pills_amount_2:
			case R.ViewIds.pills_amount_3:
			case R.ViewIds.pills_amount_4:
				// Resets all presets, activates the clicked one, puts its label into the field
				// (which runs the text watcher), then hides the keyboard and drops focus.
				for (AppCompatTextView amountTextView : amountButtons) {
					amountTextView.setBackground(ContextCompat.e(getContext(), R.drawable.donation_amount_background));
				}

				view.setBackground(ContextCompat.e(getContext(), R.drawable.donation_amount_background_active));

				String amount = ((AppCompatTextView) view).getText().toString();
				amount = CharMatcher.inRange('0', '9').w(amount);
				amountInputLayout.getEditText().setText(amount);
				scheduleHideKeyboard(getContext(), amountInputLayout.getEditText());
				amountInputLayout.clearFocus();
				break;
			case R.ViewIds.pills_donation_button:
				Editable donationAmount = amountInputLayout.getEditText().getText();
				// Only an integer of at least 1 reaches donate: empty text, non-integers, values
				// too large for int and values below 1 all show minimumAmountError; "150" calls
				// donate(150).
				if (donationAmount == null || TextUtils.isEmpty(donationAmount.toString())) {
					amountInputLayout.setError(minimumAmountError);
					return;
				}
				try {
					int amount2 = Integer.parseInt(donationAmount.toString());
					if (amount2 < 1) {
						amountInputLayout.setError(minimumAmountError);
						return;
					}
					paymentPresenter.donate(amount2);
				} catch (NumberFormatException e) {
					amountInputLayout.setError(minimumAmountError);
					return;
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment passes itself as the presenter's DonationView.
		paymentPresenter = new DonationPresenterImpl(new DonationInteractor(), this);
	}

	@Override
	public void onDestroy() {
		paymentPresenter.onDestroy();

		super.onDestroy();
	}

	/**
	 * On focus the short floating hint replaces the inner hint and the keyboard opens; on blur
	 * with empty text the inner hint comes back, while non-empty text keeps the floating hint.
	 */
	@Override
	public void onFocusChange(View view, boolean b) {
		if (b) {
			amountInputLayout.setHint(getString(R.string.pills_amount_input_short_hint));
			amountInputLayout.getEditText().setHint("");
			focusAndShowKeyboard(getContext(), amountInputLayout.getEditText());
		} else {
			String amount = amountInputLayout.getEditText().getText().toString();
			if (amount.isEmpty()) {
				amountInputLayout.setHint("");
				amountInputLayout.getEditText().setHint(enterAmountHint);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initToolbar();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the adapter items under orderListKey, before calling super.
		outState.putSerializable(orderListKey, ordersAdapter.getItems());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupOrdersList();
		setupRateUsLink();
		setupContactLinks();
		// Restores items only on recreation; a later value from the orderData observer registered
		// in onActivityCreated replaces them.
		if (savedInstanceState != null) {
			ArrayList<OrderItem> orders = (ArrayList<OrderItem>) savedInstanceState
					.getSerializable(orderListKey);
			ordersAdapter.setItems(orders);
		}
		trackScreenView();
	}

	@Override
	public void showLoading() {
		DialogHelper.getInstance().showProgress(getHostActivity());
	}

	@Override
	public void hideLoading() {
		DialogHelper.getInstance().hideProgress(getHostActivity());
	}

	/**
	 * Method references in the sendAnalyticsEvents pipeline; they declare Exception to match its
	 * functional interfaces.
	 */
	private static Iterable<OrderPayment> toIterable(List<OrderPayment> orderPayments) throws Exception{
		return orderPayments;
	}

	private static Integer parseOrderId(OrderPayment orderPayment) throws Exception{
		return Utils.toInteger(orderPayment.getProductId());
	}

	private static boolean isNotNull(List<Integer> rtbGoodsModels) throws Exception{
		return rtbGoodsModels != null;
	}

	/**
	 * The first space-separated token of the order number is the id; "12345 abc" gives "12345",
	 * and a number made only of spaces splits to an empty array, so "1" is used.
	 */
	private static void sendRtbTags(OrderItem order, List<Integer> rtbGoodsModels) throws Exception {
		String[] splitId = order.getOrderNumber().split(" ");
		String id = splitId.length > 0 ? splitId[0] : "1";
		AppLogger.log("tags?type=none  before send rtb");
		RtbTracker.getInstance().sendOrderTags(id, order.getTotal(), rtbGoodsModels);
	}

	/**
	 * Reads the current order data from OrderState, and for each order sends one RTB call with the
	 * list of its product ids parsed through parseOrderId.
	 */
	private static void sendAnalyticsEvents(JobEmitter e) throws Exception {
		if (OrderState
				.orderData
				.f() != null) {

			OrderData orderData = (OrderData) OrderState
					.orderData
					.f();

			if (orderData.getOrders() == null) {
				return;
			}

			List<OrderItem> orders = orderData.getOrders();

			for (int i = 0; i < orders.size(); ++i) {
				OrderItem order = orders.get(i);

				// A null product list becomes empty, so an order without products still sends tags
				// with an empty list.
				List<OrderPayment> orderPayments = order.getProducts() != null ? order.getProducts() : new ArrayList<>();
				Stream.of(orderPayments)
						.flattenIterable(ThanksForOrderFragment::toIterable)
						.map(ThanksForOrderFragment::parseOrderId)
						.toList()
						.filter(ThanksForOrderFragment::isNotNull)
						.subscribe(rtbGoodsModels -> sendRtbTags(order, rtbGoodsModels));
			}
		}
		// Signals the Job that all per-order sends have been started.
		e.onComplete();
	}
}
