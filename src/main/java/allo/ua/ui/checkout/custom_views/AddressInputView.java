/*
 * Compound view for entering a checkout address in one of two modes. ADDRESS mode uses a street
 * autocomplete plus CourierDeliveryView for house and apartment. DEPARTMENT mode uses the
 * AddressChangeView outlet picker plus a carrier icon that opens a map. bind reads ShippingInfo,
 * switches mode and fills the fields. Typing triggers a debounced street search whose results feed
 * the suggestion list, and picking a suggestion stores its id in the etAddress tag. Rx
 * subscriptions live in two CompositeDisposables that are disposed on detach and rebuilt on
 * reattach.
 */
package allo.ua.ui.checkout.custom_views;

import timber.log.Timber;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.checkout.models.AddressForm;
import allo.ua.ui.checkout.models.DeliveryInfo;
import allo.ua.ui.checkout.models.FieldState;
import allo.ua.ui.checkout.models.IdNamePair;
import allo.ua.ui.checkout.models.Recipient;
import allo.ua.ui.checkout.models.RecipientsResponse;
import allo.ua.ui.checkout.models.ShippingInfo;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.order_views.express_delivery.CourierDeliveryView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.checkout.ui.SearchableItemAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import allo.ua.ui.checkout.models.CheckoutEnums.AddressType;

public class AddressInputView extends LinearLayout {
    @BindView(R.id.mAddressVariantView)
    protected AddressChangeView mAddressVariantView;
    @BindView(R.id.etAddress)
    protected AutoCompleteTextView etAddress;
    @BindView(R.id.deliveryView)
    protected CourierDeliveryView deliveryView;
    @BindView(R.id.llErrorLayout)
    protected TextInputLayout llErrorLayout;
    @BindView(R.id.ivShippingIcon)
    protected ImageView ivShippingIcon;
    @BindView(R.id.llShippingIcon)
    protected LinearLayout llShippingIcon;

    /**
     * Created only in init, so it stays null when the one-argument constructor is used.
     */
    private SearchableItemAdapter searchAdapter;
    private MapActionListener mapActionListener;
    /**
     * Read by isValid to decide which child view to validate.
     */
    private AddressType viewMode = AddressType.NOT_ADDRESS;
    private int cityId;
    /**
     * Comes from isCourierShipping. It changes both the street search request and how getStreetId
     * picks its result.
     */
    private boolean streetMode;

    /**
     * Despite its name, it holds both the focus and the text-change subscriptions.
     * searchDisposable holds only the street request currently running.
     */
    CompositeDisposable focusDisposable = new CompositeDisposable();
    CompositeDisposable searchDisposable = new CompositeDisposable();

    public void bind(ShippingInfo shippingInfo, int cityId) {
        this.cityId = cityId;
        DeliveryInfo deliveryInfo = shippingInfo.getAdditional().getAddress();

        // Without address info nothing is changed, not even mode or visibility.
        if (deliveryInfo == null) { return; }

        setAddressViewMode(deliveryInfo.getAddressType());
        setVisibility(VISIBLE);

        switch (viewMode) {
            case ADDRESS:
                streetMode = shippingInfo.getShippingMethods().isCourierShipping();
                boolean edgeCities = shippingInfo.getShippingMethods().isUpCourier();
                deliveryView.showAddress(deliveryInfo.getStreet(), cityId, streetMode);

                // The etAddress tag carries the street id read by getStreetId and validateAddress.
                // A tag of 0 with empty text means no street is chosen.
                if (streetMode || edgeCities) {
                    if (deliveryInfo.getStreet().getStreetId() != null && deliveryInfo.getStreet().getStreetId().getLabel() != null && !deliveryInfo.getStreet().getStreetId().getLabel().isEmpty()) {
                        etAddress.setText(deliveryInfo.getStreet().getStreetId().getLabel());
                        etAddress.setTag(deliveryInfo.getStreet().getStreetId().getValue());
                    } else {
                        searchAdapter.setItems(null);
                        etAddress.setText("");
                        etAddress.setTag(0);
                    }
                }
                if (streetMode && deliveryInfo.getStreet().getStreetId() != null) {
                    deliveryView.setHouseId(deliveryInfo.getStreet().getStreetId().getValue());
                }

                // Only the first street error is shown. A missing street id clears the error.
                showFirstError(deliveryInfo.getStreet().getStreetId() != null
                        ? deliveryInfo.getStreet().getStreetId().getErrors() : null);
                break;
            case DEPARTMENT:
                mAddressVariantView.setAddressMethod(deliveryInfo.getOutlets());
                bindShippingMode(shippingInfo);
                break;
            default:
                break;
        }
    }

    public void setVariantText(String text) {
        mAddressVariantView.showErrorText(text);
    }

    public String getAppartment() {
        return deliveryView.getApartmentNumber();
    }

    public String getHouse() {
        return deliveryView.getHouseNumber();
    }

    public int getOutlet() {
        return mAddressVariantView.getSelectedDeliveryCode();
    }

    /**
     * Prefers the house id from deliveryView in street mode when it is non-zero, otherwise falls
     * back to the tag. For example, streetMode true, house id 0 and tag 42 return 42. The tag must
     * be an Integer.
     */
    public Integer getStreetId() {
        if (streetMode && deliveryView.getHouseNumberId() != null && deliveryView.getHouseNumberId() != 0) {
            return deliveryView.getHouseNumberId();
        } else if (etAddress.getTag() != null) {
            return (Integer) etAddress.getTag();
        }

        return 0;
    }

    public void validateAddress() {
        // Writing the trimmed text back fires the text watcher, so non-empty text also starts
        // another debounced search.
        etAddress.setText(String.valueOf(etAddress.getText()).trim());
        // Whitespace-only input counts as empty because of the trim above. Typed text with no
        // chosen suggestion fails because its tag is null or 0.
        if (String.valueOf(etAddress.getText()).isEmpty() || etAddress.getTag() == null || (Integer) etAddress.getTag() == 0) {
            llErrorLayout.setErrorEnabled(true);
            llErrorLayout.setError(getResources().getString(R.string.wrong_address));
        } else {
            llErrorLayout.setError(null);
            llErrorLayout.setErrorEnabled(false);
        }
    }

    /**
     * For any mode other than DEPARTMENT, deliveryView is validated only while it is visible,
     * which is in ADDRESS mode only.
     */
    public boolean isValid() {
        if (viewMode == AddressType.DEPARTMENT) {
            return mAddressVariantView.validateDelivery();
        } else {
            if (ViewUtil.isVisible(deliveryView)) {
                return deliveryView.validate();
            }
        }

        return true;
    }

    /**
     * House errors return the top of this whole view and street-id errors return the top of
     * deliveryView, both relative to parent. With neither error it returns 0.
     */
    public int measureDeliveryOffset(AddressForm form, ViewGroup parent) {
        if (Utils.anyHasErrors(form.getHouse())) {
            return ViewUtil.getTopInParent(this, parent);
        } else if (form.getStreetId().hasErrors()) {
            return ViewUtil.getTopInParent(deliveryView, parent);
        }

        return 0;
    }

    public int measureVariantOffset(FieldState variant, ViewGroup parent) {
        return ViewUtil.getTopInParent(this, parent);
    }

    public int measureOffset(ViewGroup parent) {
        return ViewUtil.getTopInParent(this, parent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after inflation skips this because subscriptions already exist. After a
        // detach the disposed container cannot accept new ones, so a fresh instance is created.
        if (focusDisposable.isDisposed() && etAddress != null) {
            focusDisposable = new CompositeDisposable();
            subscribeFocusChanges();
            subscribeTextChanges();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (focusDisposable != null) {
            // Disposing cancels the focus and text subscriptions and any street request still
            // running.
            focusDisposable.dispose();
            focusDisposable.clear();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        subscribeFocusChanges();
    }

    private void subscribeFocusChanges() {
        // skip(1) drops the current focus state that RxView emits on subscribe. The filter keeps
        // only focus loss, so validation runs when the user leaves the field.
        focusDisposable.add(RxView.focusChanges(this.etAddress)
                .skip(1)
                .filter((aBoolean -> !aBoolean))
                .subscribe(this::onFocusChanged));
    }

    public AddressInputView(Context context) {
        super(context);
    }

    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Order matters here: the layout must be inflated and bound before the adapter and listeners
     * can reach etAddress.
     */
    public void init() {
        inflate(getContext(), R.layout.view_address_input, this);
        ButterKnife.bind(this);

        searchAdapter = new SearchableItemAdapter(getContext());
        etAddress.setAdapter(searchAdapter);
        subscribeTextChanges();


        etAddress.setOnItemClickListener((adapterView, view, i, l) ->
                this.onSuggestionClicked(adapterView, view, i, l));
    }

    private void subscribeTextChanges() {
        // Empty text never triggers a search. The debounce waits until typing has paused for 500
        // ms, so quickly typing "Shev" sends one request for the whole word rather than one per
        // letter.
        focusDisposable.add(RxTextView.textChangeEvents(etAddress)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(textChangeEvent -> textChangeEvent.getText().length() > 0)
                .observeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressTextChanged, Timber::d));
    }

    private void onAddressTextChanged(TextViewTextChangeEvent event) throws Exception {
        // Disposing the previous search drops a slower earlier response, so it cannot overwrite
        // suggestions for newer text.
        searchDisposable.dispose();
        searchDisposable = new CompositeDisposable();
        searchAddress(event.getText().toString());
    }

    private void onSuggestionClicked(AdapterView<?> adapterView, View view, int i, long l) {
        // The chosen item's id goes into the tag, which marks the address as valid for
        // validateAddress. The keyboard is hidden only when the host is a BaseActivity.
        IdNamePair item = (IdNamePair) adapterView.getItemAtPosition(i);
        etAddress.setText(item.getName());
        etAddress.setTag(item.getId());
        deliveryView.setStreet(item.getName());
        ViewUtil.moveCursorToEnd(etAddress, item.getName());
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideSoftKeyboard();
        }
    }

    public void setAddressMapChange(MapActionListener listener) {
        mapActionListener = listener;
    }

    /**
     * The variant view is re-enabled on every call. NOT_ADDRESS disables it and hides the street
     * and house fields of ADDRESS, leaving the other views as the previous mode set them.
     */
    public void setAddressViewMode(AddressType addressMode) {
        this.viewMode = addressMode;
        mAddressVariantView.setEnabled(true);

        switch (addressMode) {
            case ADDRESS:
                llErrorLayout.setVisibility(VISIBLE);
                deliveryView.setVisibility(VISIBLE);
                llShippingIcon.setVisibility(GONE);
                mAddressVariantView.setVisibility(GONE);
                break;
            case DEPARTMENT:
                llErrorLayout.setVisibility(GONE);
                deliveryView.setVisibility(GONE);
                llShippingIcon.setVisibility(VISIBLE);
                mAddressVariantView.setVisibility(VISIBLE);
                break;
            case NOT_ADDRESS:
                mAddressVariantView.setEnabled(false);
                llErrorLayout.setVisibility(GONE);
                deliveryView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClick) {
        // Only taps on the variant view reach the listener; taps elsewhere in this layout do not.
        mAddressVariantView.setOnClickListener(onClick);
    }

    private void onFocusChanged(Boolean hasFocus) throws Exception {
        // hasFocus is always false here because the subscription filters out focus gains.
        validateAddress();
    }

    private void searchAddress(String query) {
        // The toolbar progress appears on subscribe and is hidden in doFinally, and the success
        // and error callbacks hide it as well.
        searchDisposable.add(ApiManager.getInstance()
                .getStreetList(query, cityId, streetMode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgress(disposable))
                .map(AddressInputView::mapCities)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgress())
                .subscribe(citiesItems -> onCitiesLoaded(citiesItems), throwable -> onCitiesError(throwable)));
    }

    /**
     * Each recipient becomes a suggestion, with the map key as id and the full name as text. The
     * list follows the map's iteration order.
     */
    private static List mapCities(RecipientsResponse response) throws Exception {
        List<IdNamePair> items = new ArrayList<>();
        for (Map.Entry<Integer, Recipient> entry : response.getRecipients().entrySet()) {
            Recipient recipient = entry.getValue();
            items.add(new IdNamePair(entry.getKey(), recipient.getFullname()));
        }
        return items;
    }

    private void showProgress(Disposable disposable) throws Exception {
        DialogHelper.getInstance().showToolbarProgress(getContext());
    }

    private void hideProgress() throws Exception {
        DialogHelper.getInstance().hideToolbarProgress(getContext());
    }

    private void onCitiesLoaded(List<IdNamePair> list) throws Exception {
        Timber.d("Sending request https getCities size: " + list.size());

        searchAdapter.setItems(list);
        // Filtering with an empty string makes the dropdown show every loaded item.
        searchAdapter.getFilter().filter("");
        DialogHelper.getInstance().hideToolbarProgress(getContext());
    }

    private void onCitiesError(Throwable error) throws Exception {
        Timber.e(error);
        DialogHelper.getInstance().hideToolbarProgress(getContext());
    }

    private void onShippingIconClick(View v) {
        if (mapActionListener != null) {
            // The tag holds the map type set by bindShippingMode, which may be null for an unknown
            // method. The outlet passed is the one currently selected in the variant view.
            mapActionListener.onMapActionSelected((MapDataType) v.getTag(), 104, getOutlet());
        }
    }

    private void bindShippingMode(ShippingInfo shippingInfo) {
        // Maps the selected shipping method code to a map type and carrier icon. An unknown code
        // leaves the icon unchanged and the tag null.
        final String method = shippingInfo.getShippingMethods().getSelectedOption().getValue();
        MapDataType mapSelectedOption = null;

        switch (method) {
            case "cshipping_pickup":
                mapSelectedOption = MapDataType.MODE_ALLO_TT;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_allo_logo));
                break;
            case "cshipping_allotvpickup":
                mapSelectedOption = MapDataType.MODE_ALLO_WAREHOUSE_CODE;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_allo_logo));
                break;
            case "cshipping_postomat":
                mapSelectedOption = MapDataType.MODE_NP_POSTOMAT;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_allo_logo));
                break;
            case "cshipping_warehouse":
                mapSelectedOption = MapDataType.MODE_NOVAPOSHTA;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_allo_logo));
                break;
            case "cshipping_upwarehouse":
                mapSelectedOption = MapDataType.MODE_UKRPOSHTA;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.address_input_view_iv_shipping_icon_image_drawable));
                break;
            case "cshipping_juwarehouse":
                mapSelectedOption = MapDataType.MODE_JUSTIN;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_just_in_logo));
                break;
            case "cshipping_mistwarehouse":
                mapSelectedOption = MapDataType.MODE_MIST_EXPRESS;
                ivShippingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mist_express));
                break;
            default:
                break;
        }

        ivShippingIcon.setTag(mapSelectedOption);
        ivShippingIcon.setOnClickListener(v -> onShippingIconClick(v));
    }

    /**
     * A null or empty list clears any error shown on the street field.
     */
    private void showFirstError(List<ValidationError> list) {
        String error = null;
        if (list != null && !list.isEmpty()) {
            error = list.get(0).getMessage();
        }

        llErrorLayout.setError(error);
    }

    /**
     * Receives the map action triggered by the shipping icon
     */
    public interface MapActionListener {
        /**
         * Map selection callback
         *
         * @param dataType    - map type of the selected shipping method
         * @param requestCode - request code
         * @param outletId    - currently selected outlet
         */
        void onMapActionSelected(MapDataType dataType, int requestCode, int outletId);
    }
}
