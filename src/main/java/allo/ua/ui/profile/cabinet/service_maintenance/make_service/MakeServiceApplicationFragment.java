/*
 * Shows the customer's orders in a selectable list, next to a form of name, passport, tax-number,
 * address and contact fields for a service application. onCreateView reads the prefill values from
 * AppPrefs and the database, and setupViews writes them into the fields, attaches live validation
 * and observes the view model. Orders come either from lists already cached in the view model or
 * from a search by phone, and refreshOrders then restores the saved selection and form from
 * viewModel.formData. The next button validates the fields and the selection and submits a
 * FormRequest, and a formCreated emission opens the terms screen. In onDestroyView the field
 * values and the selected order go back into viewModel.formData and are persisted, so that shared
 * object carries the form across view recreation.
 */
package allo.ua.ui.profile.cabinet.service_maintenance.make_service;

import account.OrderDetails;

import app.order.adapters.ServiceSelectAdapter;

import allo.ua.R;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.proxy.ProxySelectModel;
import allo.ua.data.models.teldaTro.OrderServiceModel;
import allo.ua.ui.profile.cabinet.service_maintenance.service_main.TeldaTroFragment;
import allo.ua.ui.profile.cabinet.service_maintenance.terms_of_service.TermsOfServiceFragment;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.PassportDataValidator;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.CityPickerFragment;

import clicks.ClickHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.database.DatabaseManager;

import app.account.FormRequest;
import app.ui.fragment.BaseFragment;
import app.ui.fragment.OrderServiceState;

import java.util.Calendar;
import java.util.List;

import app.prefs.AppPrefs;

import validation.EmailValidator;

public class MakeServiceApplicationFragment extends BaseFragment
        implements View.OnClickListener {

  /**
   * Holds the order list and the current selection; a new one is created for each view in
   * onCreateView.
   */
  private ServiceSelectAdapter adapter;
  @BindView(R.id.productsListView) protected RecyclerView productsListView;
  @BindView(R.id.scrollView_5) protected NestedScrollView scrollView;
  @BindView(R.id.button_show_more) protected AppCompatTextView showMoreButton;
  @BindView(R.id.noOrdersTextView) protected AppCompatTextView noOrdersTextView;
  @BindView(R.id.divider_11) protected View divider;
  @BindView(R.id.cancel_button_text) protected AppCompatTextView cancelButton;
  @BindView(R.id.button_service_next) protected Button buttonNext;
  @BindView(R.id.imeiText) protected TextInputEditText imeiText;
  @BindView(R.id.serviceSurname) protected TextInputLayout serviceSurname;
  @BindView(R.id.serviceName) protected TextInputLayout serviceName;
  @BindView(R.id.serviceMiddlename) protected TextInputLayout serviceMiddlename;
  @BindView(R.id.servicePassSn) protected TextInputLayout servicePassSn;
  @BindView(R.id.servicePassNum) protected TextInputLayout servicePassNum;
  @BindView(R.id.servicePassAddress) protected TextInputLayout servicePassAddress;
  @BindView(R.id.servicePassDate) protected TextInputLayout servicePassDate;
  @BindView(R.id.serviceInn) protected TextInputLayout serviceInn;
  @BindView(R.id.serviceCity) protected TextInputLayout serviceCity;
  @BindView(R.id.serviceAddress) protected TextInputLayout serviceAddress;
  @BindView(R.id.servicePhone) protected AppCompatTextView servicePhone;
  @BindView(R.id.serviceEmail) protected TextInputLayout serviceEmail;
  @BindView(R.id.serviceIMEI) protected TextInputLayout serviceIMEI;
  @BindView(R.id.errorBorder) protected View errorBorder;
  @BindView(R.id.errorText) protected View errorText;
  /**
   * Created in setupViews at the current date; onDateSet updates it, so the date picker reopens at
   * the last picked date.
   */
  private Calendar calendar;
  private EmailValidator emailValidator = new EmailValidator();
  private PassportDataValidator passportValidator = new PassportDataValidator();
  /**
   * Last selection read from the adapter, refreshed by collectFormData, validateForm and
   * refreshOrders; null while nothing is selected.
   */
  private ProxySelectModel<OrderServiceModel> selectedOrder;
  /**
   * Profile values captured in onCreateView and written into the fields by setupViews;
   * initialPhone is also the order-search key and appears in the no-orders message.
   */
  private String initialPhone = "";
  private String initialEmail = "";
  private String initialName = "";
  private String initialMiddlename = "";
  private String initialSurname = "";
  private String initialCity = "";
  /**
   * Fields checked by validateForm and watched for live validation, in this order; built in
   * setupViews, so null before it runs, and the IMEI field is not among them.
   */
  private TextInputLayout[] formLayouts;
  /**
   * Last layout given focus by focusLayout after failed validation; onClick clears its focus
   * before validating again.
   */
  private TextInputLayout focusedLayout;
  /**
   * Replaced in collectFormData by whatever viewModel.formData.getDetails() returns, so later
   * writes go to the view model's details.
   */
  private OrderDetails formData = new OrderDetails();

  @Override
  public String getLogTag() {
    return "MakeServiceApplicationFragment";
  }

  // Posts the empty-list check to the main thread.
  public void scheduleNoOrdersUpdate() {
    // Posting lets any thread call this and defers the check until work already queued on the main
    // thread, such as a preceding adapter change, has run.
    new Handler(Looper.getMainLooper()).post(() -> updateNoOrdersText());
  }

  @Override
  public void onContentReady() {
    // When both lists are already cached in the view model, they are reused without a new search;
    // otherwise the search uses the phone passed through Utils.digitsOnly.
    if (viewModel.orderList != null && viewModel.selectedOrderList != null) {
      adapter.setData(viewModel.orderList, viewModel.selectedOrderList);
      refreshOrders();
    } else {
      viewModel.searchProducts(Utils.digitsOnly(initialPhone));
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.button_service_next) {
      // Clears the focus left by an earlier failed attempt before validateForm hands focus to the
      // fields that fail this time.
      if (focusedLayout != null) {
        focusedLayout.getEditText().clearFocus();
      }
      // validateForm requires a selected order, and collectFormData returns null only when none is
      // selected, so the builder submitted here is non-null.
      if (validateForm()) {
        FormRequest builder = collectFormData();
        viewModel.submitForm(builder);
      }
    } else if (v.getId() == R.id.cancel_button_text) {
      goBack();
    } else if (v.getId() == R.id.button_show_more) {
      adapter.expandVisible();
      updateShowMoreVisibility();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment object, with its prefill values and formData, survives configuration changes;
    // only its views are rebuilt.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.make_service_application_fragment_view, container, false);
    ButterKnife.bind(this, view);

    adapter = new ServiceSelectAdapter();
    final WrapContentLinearLayoutManager layoutManager =
        new WrapContentLinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
    productsListView.setLayoutManager(layoutManager);
    productsListView.setHasFixedSize(true);
    productsListView.setAdapter(adapter);

    ClickHelper.bindClick(showMoreButton, this);

    ClickHelper.bindClick(cancelButton, this);
    ClickHelper.bindClick(buttonNext, this);

    // Sets the toolbar to its back state and puts this screen's title in it.
    refreshIfPending();

    // Read here, before onViewCreated, because setupViews writes these values into the fields.
    initialPhone = AppPrefs.getInstance().getUserPhone();
    initialEmail = AppPrefs.getInstance().getUserEmail();
    initialName = AppPrefs.getInstance().getUserName();
    initialMiddlename = AppPrefs.getInstance().getUserMiddleName();
    initialSurname = AppPrefs.getInstance().getUserLastName();

    // If no city matches the saved id, initialCity stays empty and the city field starts blank.
    CityWhichContainsShop city =
        DatabaseManager.peekInstance().findCityById(AppPrefs.getInstance().getCityId());
    if (city != null) {
      initialCity = Utils.pickLocalizedText(serviceCity.getContext(), city.getNameUA(), city.getName());
    }

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Field values must be collected before super.onDestroyView while the views still exist; the
    // view model then stores them with the selected order's value and persists them.
    collectFormData();
    viewModel.formData.applyOrder(formData, selectedOrder == null ? null : selectedOrder.value);
    viewModel.persistForm();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // setupViews registers observers with getViewLifecycleOwner, so they stop when this view is
    // destroyed and are registered again for the next one.
    setupViews();
    super.onViewCreated(view, savedInstanceState);
  }

  public static MakeServiceApplicationFragment newInstance() {
    return new MakeServiceApplicationFragment();
  }

  /**
   * Copies saved details into the fields, skipping empty values so the profile prefill from
   * setupViews is kept; does nothing when state is null, and once setupViews has attached the
   * watchers each setText also revalidates that field.
   */
  private void fillFormFromOrder(final OrderServiceState state) {
    if (state == null) {
      return;
    }

    final OrderDetails details = state.getDetails();
    if (!details.getSurname().isEmpty()) {
      serviceSurname.getEditText().setText(details.getSurname());
    }
    if (!details.getName().isEmpty()) {
      serviceName.getEditText().setText(details.getName());
    }
    if (!details.getMiddleName().isEmpty()) {
      serviceMiddlename.getEditText().setText(details.getMiddleName());
    }
    if (!details.getPassSn().isEmpty()) {
      servicePassSn.getEditText().setText(details.getPassSn());
    }
    if (!details.getPassNum().isEmpty()) {
      servicePassNum.getEditText().setText(details.getPassNum());
    }
    if (!details.getPassAddress().isEmpty()) {
      servicePassAddress.getEditText().setText(details.getPassAddress());
    }
    if (!details.getPassDate().isEmpty()) {
      servicePassDate.getEditText().setText(details.getPassDate());
    }
    if (!details.getInn().isEmpty()) {
      serviceInn.getEditText().setText(details.getInn());
    }
    if (!details.getCity().isEmpty()) {
      serviceCity.getEditText().setText(details.getCity());
    }
    if (!details.getAddress().isEmpty()) {
      serviceAddress.getEditText().setText(details.getAddress());
    }

    // The phone is always taken from prefs as stored, unlike setupViews, which shows it passed
    // through Utils.digitsOnly.
    servicePhone.setText(AppPrefs.getInstance().getUserPhone());

    // An empty saved email falls back to the profile email.
    String email = details.getEmail().isEmpty() ? AppPrefs.getInstance().getUserEmail() : details.getEmail();
    serviceEmail.getEditText().setText(email);

    // The IMEI is written even when empty, so it replaces whatever the field held.
    serviceIMEI.getEditText().setText(details.getImei());
  }

  /**
   * Writes every field into the view model's details; with an order selected it also builds a
   * FormRequest from that order, copies the order number and product data into the details and
   * records the service model, else it returns null.
   */
  private FormRequest collectFormData() {
    // The shared form is the service screens' state, which the terms screen files and
    // fillFormFromOrder restores from.
    formData = viewModel.formData.getDetails();
    formData.setSurname(serviceSurname.getEditText().getText().toString());
    formData.setName(serviceName.getEditText().getText().toString());
    formData.setMiddleName(serviceMiddlename.getEditText().getText().toString());
    formData.setPassSn(servicePassSn.getEditText().getText().toString());
    formData.setPassNum(servicePassNum.getEditText().getText().toString());
    formData.setPassAddress(servicePassAddress.getEditText().getText().toString());
    formData.setPassDate(servicePassDate.getEditText().getText().toString());
    formData.setInn(serviceInn.getEditText().getText().toString());
    formData.setCity(serviceCity.getEditText().getText().toString());
    formData.setAddress(serviceAddress.getEditText().getText().toString());
    formData.setPhone(servicePhone.getText().toString());
    formData.setEmail(serviceEmail.getEditText().getText().toString());
    formData.setImei(serviceIMEI.getEditText().getText().toString());

    ProxySelectModel<OrderServiceModel> selected = adapter.getSelectedModel();
    // Kept in the field so onDestroyView can pass the selected order's value to the view model.
    selectedOrder = selected;

    if (selected != null) {
      FormRequest serviceDetails = new FormRequest(selected.value);
      // The FormRequest takes its IMEI from imeiText, while the details above take theirs from the
      // serviceIMEI field; a null text becomes an empty string.
      serviceDetails.setImei(
          imeiText.getText() == null ? "" : imeiText.getText().toString());
      formData.setOrderNumber(selected.value.getOrderNumber());
      formData.setProductName(serviceDetails.getProductName());
      formData.setSerialNumber(serviceDetails.getSerialNumber());
      formData.setProductId(serviceDetails.getProductId());
      formData.setWarrantyDate(serviceDetails.getWarrantyDate());

      viewModel.formData.setServiceModel(selectedOrder.value);
      return serviceDetails;
    }
    return null;
  }

  /**
   * Makes the field focusable in touch mode so requestFocus takes effect, then asks for the soft
   * keyboard and remembers the layout for the next click.
   */
  private void focusLayout(TextInputLayout layout) {
    layout.getEditText().setFocusableInTouchMode(true);
    layout.getEditText().requestFocus();
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(layout.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    focusedLayout = layout;
  }

  private void setupViews() {
    calendar = Calendar.getInstance();

    // Tapping these two fields opens the date picker and the city picker.
    servicePassDate.getEditText().setOnClickListener(this::showDatePicker);
    serviceCity.getEditText().setOnClickListener(this::showCityPicker);

    // Shows the phone reduced to digits, the same form used for the order search.
    servicePhone.setText(Utils.digitsOnly(initialPhone));
    serviceEmail.getEditText().setText(initialEmail);
    serviceName.getEditText().setText(initialName);
    serviceMiddlename.getEditText().setText(initialMiddlename);
    serviceSurname.getEditText().setText(initialSurname);
    serviceCity.getEditText().setText(initialCity);

    // The array order is the validation order, which decides which failing field ends up focused.
    formLayouts =
        new TextInputLayout[]{
            serviceSurname,
            serviceName,
            serviceMiddlename,
            servicePassNum,
            servicePassSn,
            servicePassAddress,
            servicePassDate,
            serviceInn,
            serviceCity,
            serviceAddress,
            serviceEmail
        };
    for (final TextInputLayout layout : formLayouts) {
      layout.getEditText().addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Each text change revalidates only the field that changed, so errors show while the
          // user types.
          validateLayout(layout);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
      });
    }

    viewModel.productImages.observe(getViewLifecycleOwner(), this::onOrdersLoaded);
    viewModel.formError.observe(getViewLifecycleOwner(), this::onErrorMessage);
    viewModel.formCreated.observe(getViewLifecycleOwner(), this::onTermsClicked);

    // setFilters replaces any filters the fields already had; the passport number is capped at 9
    // characters and the tax number at 10.
    servicePassNum.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    serviceInn.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
  }

  /**
   * A null list is ignored; otherwise the new orders are shown with the view model's current
   * selected list.
   */
  private void onOrdersLoaded(List<ProxySelectModel<OrderServiceModel>> orders) {
    if (orders != null) {
      setOrders(orders, viewModel.selectedOrderList);
      refreshOrders();
    }
  }

  private void onErrorMessage(String message) {
    showErrorDialog(message);
  }

  /**
   * The emitted key is not used; every emission opens the terms screen.
   */
  private void onTermsClicked(String translationKey) {
    openTermsOfService();
  }

  private boolean validateLayout(TextInputLayout layout) {
    // Series and number are checked together as a pair, so editing either one revalidates both.
    if (layout == servicePassNum || layout == servicePassSn) {
      if (!passportValidator.validatePassport(getHostContext(), servicePassSn, servicePassNum)) {
        return false;
      }
    } else if (layout == serviceInn) {
      if (!passportValidator.validateBirthDate(getHostContext(), serviceInn)) {
        return false;
      }
    } else if (layout == serviceEmail) {
      if (!emailValidator.isValid(
          getHostContext(), serviceEmail, serviceEmail.getEditText().getText().toString())) {
        return false;
      }
    } else {
      if (!passportValidator.validateNotEmpty(getHostContext(), layout)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks all fields without stopping at the first failure, so every error shows at once; each
   * failing field is focused in turn, so the last failing one in formLayouts order keeps focus.
   * Example: if surname and email fail, email ends focused.
   */
  private boolean validateForm() {
    boolean validData = true;
    for (final TextInputLayout mDummyLayout : formLayouts) {
      if (!validateLayout(mDummyLayout)) {
        focusLayout(mDummyLayout);
        validData = false;
      }
    }

    selectedOrder = adapter.getSelectedModel();
    boolean isItemSelected = selectedOrder != null && selectedOrder.value != null;
    boolean isValidEmail =
        emailValidator.isValid(
            getHostContext(), serviceEmail, serviceEmail.getEditText().getText().toString());

    // With no selected order, the list's error border and text are shown and focus moves to the
    // error text.
    if (!isItemSelected) {
      errorBorder.setVisibility(View.VISIBLE);
      errorText.setVisibility(View.VISIBLE);
      errorText.requestFocus();
      InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(errorText, InputMethodManager.SHOW_IMPLICIT);
    } else {
      errorBorder.setVisibility(View.GONE);
      errorText.setVisibility(View.GONE);
    }

    // True only when all fields pass, an order with a value is selected and the email passes its
    // own check.
    return validData && isItemSelected && isValidEmail;
  }

  private void updateShowMoreVisibility() {
    // The divider and the show-more button stay visible only while the adapter still hides some
    // orders.
    if (adapter.isAllVisible()) {
      divider.setVisibility(View.GONE);
      showMoreButton.setVisibility(View.GONE);
    } else {
      divider.setVisibility(View.VISIBLE);
      showMoreButton.setVisibility(View.VISIBLE);
    }
  }

  private void refreshOrders() {
    scheduleNoOrdersUpdate();
    updateShowMoreVisibility();

    // Restores the selection from the saved form before reading it back, then fills the fields
    // from the same saved state.
    adapter.selectFromEvent(viewModel.formData);
    selectedOrder = adapter.getSelectedModel();
    fillFormFromOrder(viewModel.formData);
  }

  private void updateNoOrdersText() {
    if (adapter.getVisibleModels().size() == 0) {
      noOrdersTextView.setVisibility(View.VISIBLE);
      // The message includes the phone as stored in prefs, not the digits-only form.
      noOrdersTextView.setText(
          getString(R.string.make_service_application_fragment_res, initialPhone));
    } else {
      noOrdersTextView.setVisibility(View.GONE);
    }
  }

  private DatePickerDialog.OnDateSetListener createDateListener(final EditText target) {
    return (view, year, month, dayOfMonth) -> onDateSet(target, view, year, month, dayOfMonth);
  }

  /**
   * DatePicker and Calendar both count months from zero, so picking 5 March arrives as month 2 and
   * is stored unchanged before the date is formatted into the field.
   */
  private void onDateSet(
      EditText target, DatePicker view, int year, int month, int dayOfMonth) {
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    ViewUtil.setFormattedDate(target, calendar);
    // The date field is checked for emptiness right after the date is written.
    passportValidator.validateNotEmpty(getHostContext(), servicePassDate);
  }

  /**
   * Opens at the current date the first time and at the last picked date afterwards.
   */
  private void showDatePicker(View view) {
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(
            getHostContext(),
            createDateListener(servicePassDate.getEditText()),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }

  private void onCitySelected(CityWhichContainsShop shop) {
    // Writes the picked city's name through the same localized choice used for the prefilled city.
    serviceCity
        .getEditText()
        .setText(Utils.pickLocalizedText(serviceCity.getContext(), shop.getNameUA(), shop.getName()));
  }

  /**
   * The picker is shown in the child fragment manager under CityPickerFragment's tag, with
   * onCitySelected as its callback.
   */
  private void showCityPicker(View view) {
    CityPickerFragment dialog = CityPickerFragment.newInstance();
    dialog.setPersistSelection(false);
    dialog
        .configure(false, this::onCitySelected)
        .show(getChildFragmentManager(), CityPickerFragment.getFragmentTag());
  }

  @Override
  public void refreshIfPending() {
    final ToolbarController toolbarManager = getToolbarManager();
    // With no toolbar controller present, nothing is changed.
    if (toolbarManager != null) {
      toolbarManager
          .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
          .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.make_service_application_fragment_set_title_text));
    }
  }

  public void goBack() {
    Log.e("tag", "click MakeServiceApplicationFragment onBackPressed: " + formData);

    // This fragment is removed before the main service screen is added.
    this.removeChildFragment(this);
    this.addFragment(TeldaTroFragment.newInstance(), true);
  }

  public void setOrders(
      List<ProxySelectModel<OrderServiceModel>> models,
      List<ProxySelectModel<OrderServiceModel>> selected) {
    // Replaces the adapter's models and selection, then updates the no-orders text and the
    // show-more controls to match.
    adapter.replaceModels(models, selected);
    scheduleNoOrdersUpdate();
    updateShowMoreVisibility();
  }

  public void openTermsOfService() {
    // This fragment is removed before the terms screen replaces the content.
    removeChildFragment(this);
    replaceFragment(TermsOfServiceFragment.newInstance(), true);
  }

  public void showErrorDialog(String errorMessage) {
    // A null message falls back to a default error string.
    if (errorMessage == null) {
      errorMessage = getString(R.string.make_service_application_fragment_error_message);
    }
    DialogHelper.getInstance().showMessage(getHostContext(), errorMessage);
  }
}
