/*
 * Shows how a product can be delivered to the selected city and lets the user pick another city.
 * The fragment observes the selected shop city, and each new city triggers a shipping request for
 * productId while a skeleton is shown. The response fills the header with either the normal title
 * or an unavailable warning that has a tappable link. It then rebuilds one view per shipping
 * method. Tapping the top area or the warning link opens the city picker.
 */
package allo.ua.ui.delivery;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.deliveryAndPayments.ShippingBlockDataResponse;
import allo.ua.data.models.deliveryAndPayments.ShippingMethodData;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.ui.widget.skeleton.ProductDeliverySceletonView;
import allo.ua.utils.LogUtil;
import allo.ua.utils.NoUnderlineClickableSpan;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.database.DatabaseManager;
import app.prefs.AppPrefs;
import app.shop.CityShopState;

import city.CityPickerFragment;

import java.util.List;

import base.BaseFragment;

import io.reactivex.rxjava3.disposables.Disposable;

@Deprecated
public class DeliveryFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener {
    @BindView(R.id.deliveries_container)
    LinearLayout deliveryMethodsContainer;
    @BindView(R.id.get_in_shop_area)
    ConstraintLayout getInShopArea;
    @BindView(R.id.top)
    ConstraintLayout topArea;
    @BindView(R.id.warning_area)
    ConstraintLayout warningArea;
    @BindView(R.id.title)
    CustomFontTextView title;
    @BindView(R.id.get_in_shop_city)
    CustomFontTextView getInShopCity;
    @BindView(R.id.warning_text)
    AppCompatTextView warningText;
    @BindView(R.id.sceleton_view)
    ProductDeliverySceletonView sceleton_view;
    /**
     * The city the current request was made for; loadCity skips repeat emissions for the same city
     * id.
     */
    private CityWhichContainsShop selectedCity;
    /** The city row and the warning's link open the city picker, as the dialog buttons do. */
    private View.OnClickListener topClickListener = view -> onClick(null, DialogInterface.BUTTON_POSITIVE);
    private int productId;
    /**
     * The inflated view is cached, so a recreated view returns the same tree, and binding and
     * reading the arguments happen only once.
     */
    private View rootView;
    private ShippingBlockDataResponse shippingData;
    /**
     * Kept in a field so the same observer instance is registered each time the view is created.
     */
    private Observer<CityWhichContainsShop> cityObserver = this::loadCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_delivery_main, container, false);
            ViewGroup mainLayout = rootView.findViewById(R.id.main_layout);
            ViewGroup deliveriesContainer = mainLayout.findViewById(R.id.deliveries_container);
            // Both layouts must declare layout transitions, or getLayoutTransition returns null
            // here. Parent hierarchy animation is turned off so that only these containers animate
            // their own changes.
            mainLayout.getLayoutTransition().setAnimateParentHierarchy(false);
            deliveriesContainer.getLayoutTransition().setAnimateParentHierarchy(false);
            ButterKnife.bind(this, rootView);

            // Also animates size changes of the method list, not only additions and removals.
            deliveryMethodsContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            productId = getArguments().getInt("product_id");
        }

        // Tied to the view lifecycle, so it stops with the view; LiveData delivers its current
        // value to a new observer at once.
        CityShopState.selectedShopLiveData.observe(getViewLifecycleOwner(), cityObserver);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If no city has been loaded yet, a load is started, and the observer picks up the result.
        if(CityShopState.selectedShopLiveData.getValue() == null) {
            CityShopState.loadSelectedShop();
        }
    }

    private void loadCity(CityWhichContainsShop cityWhichContainsShop) {
        CityWhichContainsShop city;
        // A null emission falls back to the city saved in AppPrefs.
        if (cityWhichContainsShop == null)
            city = DatabaseManager.peekInstance().getCityById(AppPrefs.getInstance().getCityId());
        else
            city = cityWhichContainsShop;

        // The same city arriving again, for example after the view is recreated, sends no new
        // request. The city must not be null here, and that includes the database fallback.
        if(selectedCity != null && selectedCity.getCityId() == city.getCityId()) return;

        selectedCity = city;
        // The request uses the city id stored in AppPrefs, not the id of the emitted city. The
        // skeleton shows on subscribe, and the content shows again after success or error. The
        // subscription is kept through addDisposable.
        addDisposable(ApiManager.getInstance().getShippingBlockData(productId, AppPrefs.getInstance().getCityId(), getResponseCallback())
                .doOnSubscribe(s -> onRequestStart(s))
                .doFinally(() -> showContent())
                .subscribe(response -> applyResponse(response), throwable -> logError(throwable)));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both arguments are ignored; the picker opens as a child dialog and keeps the chosen
        // city.
        CityPickerFragment picker = CityPickerFragment.newInstance();
        picker.setPersistSelection(true);
        picker.show(getChildFragmentManager(), CityPickerFragment.getDialogTag());
    }

    public void onClick(View view) {
        // Only the top area is handled; other views reach this listener with no effect.
        if (view.getId() == R.id.top) {
            topClickListener.onClick(view);
        }
    }

    private void onChangeCityClick(View v) {
        topClickListener.onClick(v);
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        showSkeleton();
    }

    private void applyResponse(ShippingBlockDataResponse response) throws Exception {
        shippingData = response;
        refreshDeliveryMethods();
    }

    private static void logError(Throwable throwable) throws Exception {
        LogUtil.logException(throwable);
    }

    /**
     * The header is updated first, and the old method views are removed before new ones are added,
     * so repeated responses do not stack rows.
     */
    private void refreshDeliveryMethods() {
        updateHeader();
        deliveryMethodsContainer.removeAllViews();
        showMethodsOrError();
    }

    private void showMethodsOrError() {
        // A failed response, or one without a method list, shows the response's error text as a
        // toast and leaves the container empty.
        if (!shippingData.isSuccess() || shippingData.getShippingMethods() == null) {
            Toast.makeText(getActivity(), shippingData.getError(), Toast.LENGTH_SHORT).show();
        } else {
            addDeliveryMethodViews();
        }
    }

    private void updateHeader() {
        // The header is left unchanged when the fragment is detached or the saved city is not in
        // the database, but the top area's click listener is still set.
        if (getActivity() != null) {
            int cityId = AppPrefs.getInstance().getCityId();
            CityWhichContainsShop city = DatabaseManager.peekInstance().getCityById(cityId);
            if (city != null) {
                String cityName = Utils.pickLocalizedText(getActivity(), city.getNameUA(), city.getName());
                // Only a successful response with at least one method counts as available; an
                // empty list shows the unavailable text.
                if (shippingData.isSuccess() && shippingData.getShippingMethods() != null && !shippingData.getShippingMethods().getResult().isEmpty()) {
                    title.setText(getString(R.string.delivery_title));
                    getInShopCity.setText(cityName);
                    warningArea.setVisibility(View.GONE);
                } else {
                    title.setText(getString(R.string.unavailable_in_city, cityName));
                    getInShopCity.setText(getString(R.string.select_another_city));

                    String warningFull = getString(R.string.unavailable_in_city_warning);
                    // the clickable part starts two characters after the last "в"
                    int spanStart = warningFull.lastIndexOf("в") + 2;

                    // The appended space lies outside the span, which ends at the length of the
                    // original text.
                    SpannableString spannable = new SpannableString(warningFull + " ");

                    spannable.setSpan(
                            new NoUnderlineClickableSpan(
                                    this::onChangeCityClick,
                                    ContextCompat.getColor(requireContext(), R.color.color_loyalty_tooltip_link)
                            ),
                            spanStart, warningFull.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    warningText.setText(spannable);
                    // LinkMovementMethod is what makes the clickable span respond to taps.
                    warningText.setMovementMethod(LinkMovementMethod.getInstance());

                    warningArea.setVisibility(View.VISIBLE);
                }
            }
        }

        topArea.setOnClickListener(this);
    }

    private void addDeliveryMethodViews() {
        View methodView;
        // Set when any method has non-empty tooltip text; every row gets the same flag.
        boolean tooltipInitFirst = false;
        List<ShippingMethodData> shippingMethodDataList = shippingData.getShippingMethods().getResult();

        for (ShippingMethodData shippingMethodData : shippingMethodDataList) {
            if (shippingMethodData.getTooltip() != null && shippingMethodData.getTooltip().getText() != null && !shippingMethodData.getTooltip().getText().isEmpty()) {
                tooltipInitFirst = true;
                break;
            }
        }

        for (ShippingMethodData shippingMethodData : shippingMethodDataList) {
            if (getContext() != null) {
                // Only a row for which indexOf returns 0 is flagged as first. Rows are skipped
                // while the fragment has no context.
                methodView = new DeliveryMethodsViewFactory().createView(getContext(), shippingMethodData, null, shippingMethodDataList.indexOf(shippingMethodData) == 0, tooltipInitFirst);
                deliveryMethodsContainer.addView(methodView);
            }
        }
    }

    private void showContent() {
        // showContent and showSkeleton are exact opposites: either the skeleton is visible, or the
        // shop area and method list are.
        sceleton_view.setVisibility(View.GONE);
        getInShopArea.setVisibility(View.VISIBLE);
        deliveryMethodsContainer.setVisibility(View.VISIBLE);
    }

    private void showSkeleton() {
        sceleton_view.setVisibility(View.VISIBLE);
        getInShopArea.setVisibility(View.GONE);
        deliveryMethodsContainer.setVisibility(View.GONE);
    }

    @Override
    public void setupToolbar() {
        allo.ua.utils.toolbar.ToolbarController toolbarData = getToolbarController();

        // Sets the title and back navigation only when a toolbar controller is available.
        if (toolbarData != null) {
            toolbarData
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.deliveryAndPay))
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }

    @Override
    protected String getListName() {
        return "";
    }

    @Override
    public String getScreenName() {
        return "DeliveryPaymentFragment";
    }
}
