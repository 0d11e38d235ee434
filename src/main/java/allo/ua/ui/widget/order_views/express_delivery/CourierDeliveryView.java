/*
 * Collects a courier delivery address's house and apartment numbers. It shows either a plain house
 * field or an autocomplete field that searches houses on the server for the current street and
 * region. Callers set the street with setStreet and call showAddress to pick the mode and fill in
 * values and server errors. Typing in the autocomplete field then runs the search pipeline built
 * in initView, and picking a suggestion stores its id in the field's tag. That tag is shared
 * state: each text change resets it to 0, a selection sets it, and validate and getHouseNumberId
 * read it. All Rx subscriptions live in one CompositeDisposable that is disposed when the view
 * leaves its window.
 */
package allo.ua.ui.widget.order_views.express_delivery;

import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.checkout.GetHouseResponse;
import allo.ua.data.models.checkout.House;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.checkout.models.IdNamePair;
import allo.ua.ui.checkout.models.AddressForm;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.checkout.ui.SearchableItemAdapter;
import app.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class CourierDeliveryView extends LinearLayout {

    @BindView(R.id.tvHouseNumber)
    AppCompatEditText etHouseNumber;

    @BindView(R.id.tvApartmentNumber)
    AppCompatEditText etApartmentNumber;

    @BindView(R.id.tvHouseNumberLayout)
    TextInputLayout ilHouseNumber;

    @BindView(R.id.tvHouseNumberLayout2)
    TextInputLayout ilHouseNumberAutocomplete;

    @BindView(R.id.tvHouseNumber2)
    AutoCompleteTextView etHouseNumberAutocomplete;

    @BindView(R.id.tvApartmentNumberLayout)
    TextInputLayout ilApartmentNumber;

    /**
     * Set only by showAddress; it decides which house field is visible and which one
     * getHouseNumber and validate read.
     */
    private boolean autocompleteEnabled = false;
    private SearchableItemAdapter houseAdapter;

    /**
     * Street and region are sent with every house search, so both must be set before the user
     * types; otherwise the search runs with a null street and region 0.
     */
    private String street;
    private int regionId;

    /**
     * Holds every subscription of this view; onDetachedFromWindow disposes it and sets it to null.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CourierDeliveryView(Context context) {
        super(context);
        initView();
    }

    public CourierDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the annotated views among its children.
        inflate(getContext(), R.layout.order_courier_explain, this);
        ButterKnife.bind(this);

        // The adapter is attached before the search subscription exists, so showHouses always has
        // a target for its results.
        houseAdapter = new SearchableItemAdapter(getContext());
        etHouseNumberAutocomplete.setAdapter(houseAdapter);

        // Text changes must go quiet for 500 ms before a search runs. switchMapMaybe drops an
        // older search when newer text arrives, and results return to the main thread to update
        // the adapter. A failed search is logged and skipped, so later typing still searches.
        disposables.add(
                RxTextView.textChangeEvents(etHouseNumberAutocomplete)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .filter(e -> isQueryLongEnough(e))
                        .observeOn(Schedulers.io())
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMapMaybe(e -> Single.wrap(searchHouses(e)).toMaybe()
                                .doOnError(LogUtil::logException)
                                .onErrorComplete())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> showHouses(r), LogUtil::logException));

        etHouseNumberAutocomplete.setOnItemClickListener((parent, view, position, id) -> onHouseSelected(parent, view, position, id));
    }

    /**
     * Runs on the main thread for every text change, before the debounce, so each edit clears the
     * stored house id to 0 until a suggestion is picked again. It passes only text exactly one
     * character long: with "1" a search runs, with "12" none does.
     */
    private boolean isQueryLongEnough(TextViewTextChangeEvent e) throws Exception {
        etHouseNumberAutocomplete.setTag(0);
        return e.getText()
                .length() == 1;
    }

    /**
     * Queries the server with the typed text plus the stored street and region; the pipeline wraps
     * the result as a Maybe so that a failure can be skipped.
     */
    private SingleSource<GetHouseResponse> searchHouses(TextViewTextChangeEvent e) throws Exception {
        return ApiManager.getInstance()
                .getHouse(e.getText()
                        .toString(), street, regionId);
    }

    /**
     * Maps each returned house to a pair of its street id and number, then replaces the adapter's
     * items. A response with null items leaves the current suggestions unchanged.
     */
    private void showHouses(GetHouseResponse r) throws Exception {
        if (r.getItems() == null) {
            return;
        }

        List<IdNamePair> suggestions = new ArrayList<>();
        for (House h : r.getItems()) {
            suggestions.add(new IdNamePair(h.getStreetId(), h.getNumber()));
        }

        houseAdapter.setItems(suggestions);
    }

    /**
     * setText fires a text change whose filter resets the tag to 0, so the tag must be set after
     * the text; in the reverse order the chosen id would be lost. The keyboard is hidden only when
     * the view sits in a BaseActivity.
     */
    private void onHouseSelected(AdapterView parent, View view, int position, long id) {
        IdNamePair item = (IdNamePair) parent.getItemAtPosition(position);
        etHouseNumberAutocomplete.setText(item.getName());
        etHouseNumberAutocomplete.setTag(item.getId());
        ViewUtil.moveCursorToEnd(etHouseNumberAutocomplete, item.getName());
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideSoftKeyboard();
        }
    }

    /**
     * Keeps only focus losses (false) from the plain house field's focus stream.
     */
    private static boolean isFalseOnHouse(Boolean b) throws Exception {
        return !b;
    }

    /**
     * The focus value is ignored; reaching here already means focus was lost.
     */
    private void onHouseNumberChanged(Boolean b) throws Exception {
        validate();
    }

    /**
     * Keeps only focus losses (false) from the autocomplete field's focus stream.
     */
    private static boolean isFalseOnAutocomplete(Boolean b) throws Exception {
        return !b;
    }

    private void onHouseNumberAutocompleteChanged(Boolean b) throws Exception {
        validate();
    }

    /**
     * Only the Done action clears focus and hides the keyboard; other editor actions are ignored.
     */
    private void onApartmentEditorAction(TextViewEditorActionEvent event) throws Exception {
        if (event.getActionId() == EditorInfo.IME_ACTION_DONE) {
            etApartmentNumber.clearFocus();
            Utils.hideKeyboard(etApartmentNumber);
        }
    }

    /**
     * Returns null while ViewUtil reports the apartment field hidden, so callers can tell an
     * absent apartment from an empty one.
     */
    public String getApartmentNumber() {
        return ViewUtil.isVisible(etApartmentNumber) ? (String.valueOf(etApartmentNumber.getText())) : null;
    }

    public String getHouseNumber() {
        if (!autocompleteEnabled) {
            return String.valueOf(etHouseNumber.getText());
        } else {
            return String.valueOf(etHouseNumberAutocomplete.getText());
        }
    }

    /**
     * The tag is null if nothing ever set it, 0 after any edit without a pick, or the id from a
     * selection or setHouseId.
     */
    public Integer getHouseNumberId() {
        return (Integer) etHouseNumberAutocomplete.getTag();
    }

    /**
     * Trims the plain house field, writes the trimmed text back and flags it when empty. In
     * autocomplete mode a tag of null or 0 means no suggestion was picked and shows a fixed error.
     * Each call also refreshes the error state the user sees.
     */
    public boolean validate() {
        boolean valid = true;
        etHouseNumber.setText(String.valueOf(etHouseNumber.getText())
                .trim());

        if (!String.valueOf(etHouseNumber.getText())
                .isEmpty()) {
            ilHouseNumber.setError(null);
            ilHouseNumber.setErrorEnabled(false);
        } else {
            ilHouseNumber.setErrorEnabled(true);
            ilHouseNumber.setError(getResources().getString(R.string.enter_house_number));
            valid = false;
        }

        // Outside autocomplete mode this branch leaves the autocomplete layout untouched.
        if (!autocompleteEnabled || etHouseNumberAutocomplete.getTag() == null || (Integer) etHouseNumberAutocomplete.getTag() == 0) {
            if (autocompleteEnabled) {
                ilHouseNumberAutocomplete.setErrorEnabled(true);
                ilHouseNumberAutocomplete.setError("Выберите номер из списка");
                valid = false;
            }
        } else {
            ilHouseNumberAutocomplete.setError(null);
            ilHouseNumberAutocomplete.setErrorEnabled(false);
            valid = true;
        }

        return valid;
    }

    /**
     * Switches which house field is shown and fills the fields from the form; only the first
     * server error of each field is displayed. A null apartment clears the field and makes its
     * layout invisible.
     */
    public void showAddress(AddressForm address, int regionId, boolean useAutocompleteHouse) {
        this.regionId = regionId;
        autocompleteEnabled = useAutocompleteHouse;

        if (autocompleteEnabled) {
            ilHouseNumberAutocomplete.setVisibility(VISIBLE);
            ilHouseNumber.setVisibility(GONE);
        } else {
            ilHouseNumberAutocomplete.setVisibility(GONE);
            ilHouseNumber.setVisibility(VISIBLE);
        }

        if (address.getApartment() != null) {
            ViewUtil.show(ilApartmentNumber);
            etApartmentNumber.setText(address.getApartment()
                    .getValue());

            if (address.getApartment()
                    .getErrors() != null && !address.getApartment()
                    .getErrors()
                    .isEmpty()) {
                ilApartmentNumber.setError(address.getApartment()
                        .getErrors()
                        .get(0)
                        .getMessage());
            }
        } else {
            etApartmentNumber.setText("");
            ViewUtil.invisible(ilApartmentNumber);
        }

        // The house value goes into the plain field in both modes; in autocomplete mode only the
        // error is shown on the autocomplete layout.
        if (address.getHouse() != null) {
            etHouseNumber.setText(address.getHouse()
                    .getValue());

            if (address.getHouse()
                    .getErrors() != null && !address.getHouse()
                    .getErrors()
                    .isEmpty()) {
                if (!autocompleteEnabled) {
                    ilHouseNumber.setError(address.getHouse()
                            .getErrors()
                            .get(0)
                            .getMessage());
                } else {
                    ilHouseNumberAutocomplete.setError(address.getHouse()
                            .getErrors()
                            .get(0)
                            .getMessage());
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is null after the first detach, so a second detach skips this block, and
        // nothing may add subscriptions afterwards.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // skip(1) drops the focus state emitted on subscribe, so only later focus changes can
        // trigger validate.
        super.onFinishInflate();

        // Validates the house number once a field loses focus
        disposables.add(RxView.focusChanges(etHouseNumber)
                .skip(1)
                .filter(b -> isFalseOnHouse(b))
                .subscribe(b -> onHouseNumberChanged(b)));
        disposables.add(RxView.focusChanges(etHouseNumberAutocomplete)
                .skip(1)
                .filter(b -> isFalseOnAutocomplete(b))
                .subscribe(b -> onHouseNumberAutocompleteChanged(b)));
        disposables.add(RxTextView.editorActionEvents(etApartmentNumber)
                .subscribe(event -> onApartmentEditorAction(event)));
    }

    /**
     * Restores a known house id; validate treats null or 0 as no selection.
     */
    public void setHouseId(Integer houseId) {
        etHouseNumberAutocomplete.setTag(houseId);
    }

    /**
     * Used only by later searches; changing it does not rerun a search.
     */
    public void setStreet(String street) {
        this.street = street;
    }
}
