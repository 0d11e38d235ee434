/*
 * Checkout order form that brings together the payment, delivery, address, floor, credit,
 * cashless, don't-call-me and comment child views. bind and update pass an OrderResponse to a
 * CheckoutPresenter built around this view, and the OrderView methods fill the child views with
 * that data. Changes in the child views go out through OrderCallback, mostly as onOrderUpdated.
 * getQuoteRequest reads the current child state back into an OrderRequest. bind must run before
 * update, before onClick, before getQuoteRequest and before any child callback, because the
 * presenter and orderCallback are null until it does.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.data.models.PaymentKindAndDeliveryVariant;
import allo.ua.data.models.checkout.BaseUser;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.checkout.adapters.OrderItemsRvAdapter;
import allo.ua.ui.checkout.custom_views.cashless.CashlessButton;
import allo.ua.ui.checkout.custom_views.cashless.CashlessContainer;
import allo.ua.ui.checkout.models.CartProduct;
import allo.ua.ui.checkout.models.CheckoutConditions;
import allo.ua.ui.checkout.models.ContactInfo;
import allo.ua.ui.checkout.models.NoticeDetails;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.OrderSum;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.PaymentNotice;
import allo.ua.ui.checkout.models.ShippingInfo;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.shopsInMap.ShopsMainFragment;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.LogUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;

import it.sephiroth.android.library.xtooltip.ClosePolicy;

import java.util.HashMap;
import java.util.List;

import checkout.CompanyBill;
import checkout.CreditRequest;
import checkout.OrderRequest;
import checkout.ShippingRequest;
import checkout.StreetAddress;
import checkout.VisaData;

import checkout.mvp.CartView;
import checkout.mvp.OrderView;

import app.checkout.presenter.CheckoutPresenter;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import dialogs.BottomSheetInfoDialog;

import allo.ua.ui.checkout.models.CheckoutEnums.ConditionType;

import com.bumptech.glide.Glide;
import androidx.core.util.Consumer;

public class FullOrderView extends LinearLayout implements OrderView, CreditView.OnCreditActionListener,
        CustomDontCallMeView.UpdateBlocker, android.view.View.OnClickListener {

    /**
     * Set by bind and again by showDontCallMe. It is sent in getQuoteRequest and in the map
     * delivery callback.
     */
    private String quoteId;

    @BindView(R.id.paymentVariantView)
    protected PaymentChangeView paymentVariantView;

    @BindView(R.id.addressInputView)
    protected AddressInputView addressInputView;

    @BindView(R.id.deliveryVariantView)
    protected DeliveryChangeView deliveryVariantView;

    @BindView(R.id.cashlessButton)
    protected CashlessButton cashlessButton;

    @BindView(R.id.cashlessContainer)
    protected CashlessContainer cashlessContainer;

    @BindView(R.id.idCommentView)
    protected EditText commentView;

    @BindView(R.id.dontCallMeView)
    protected CustomDontCallMeView dontCallMeView;

    @BindView(R.id.creditView)
    protected CreditView creditView;

    @BindView(R.id.creditAdditionalFields)
    protected CreditAdditionalFields creditAdditionalFields;

    @BindView(R.id.floorChangeView)
    protected FloorChangeView floorChangeView;

    @BindView(R.id.expandable_layout_id)
    protected ExpandableLayout expandableLayout;

    @BindView(R.id.v_arraw_product)
    protected TintableImageView tint;

    private CartView orderPresenter;

    @BindView(R.id.rv_item_list)
    protected RecyclerView mRvItemList;

    @BindView(R.id.ll_last_item)
    protected LinearLayout lastItemLayout;

    @BindView(R.id.order_label)
    protected TextView mOrderLabel;

    @BindView(R.id.img_seller)
    protected ImageView mSellerLogo;

    @BindView(R.id.tv_first_last_item)
    protected AppCompatTextView lastItemTextView;

    @BindView(R.id.img_tooltip)
    protected AppCompatImageView lastItemTooltip;

    @BindView(R.id.ll_delivery_date)
    protected LinearLayout llDeliveryDate;

    @BindView(R.id.tv_delivery_date)
    protected TextView tvDeliveryDate;

    @BindView(R.id.tv_delivery_date_hint)
    protected TextView hintDeliveryDate;

    @BindView(R.id.tv_order_expand_header)
    protected TextView mOrderExpandHeader;

    @BindView(R.id.fl_layout_payment_change_notification)
    protected ConstraintLayout mLayoutPaymentChangeNotification;

    @BindView(R.id.tv_pay_not)
    protected TextView mTxtPriceChangeNotification;

    @BindView(R.id.field_change_discount)
    protected View mFieldChangeDiscount;

    /**
     * The last write wins among onCreditSelected, a payment click and setDefaultPaymentMethod. The
     * value is sent as the payment code in getQuoteRequest.
     */
    private String paymentCode;

    /**
     * Kept only to pass to addressInputView.bind when a delivery method with an address arrives.
     */
    private int cityId;

    private OrderItemsRvAdapter itemsAdapter;

    /**
     * Handed to the map screen through onDeliveryChanged. A list position change selects that
     * address variant and asks for an order update. A city change ignores the city position and is
     * treated as a list position change.
     */
    private ShopsMainFragment.ShopSelectionListener shopsListener = new ShopsMainFragment.ShopSelectionListener() {
        @Override
        public void onShopSelected(int position, MapShop shop) {
        }

        @Override
        public void onListPositionChanged(int position) {
            addressInputView.mAddressVariantView.setChangeAddress( position );
            orderCallback.onOrderUpdated();
        }

        @Override
        public void onCityPositionChanged(int newCityPosition, int position) {
            onListPositionChanged( position );
        }
    };

    private OrderCallback orderCallback;

    /**
     * Every floor dialog change, including a cancel, leads to onOrderUpdated.
     */
    private FloorChangeView.FloorChangeListener floorListener = this::onEditorDone;

    /**
     * Reports a map action together with the selected delivery code, the quote id and this view's
     * shop listener.
     */
    private AddressInputView.MapActionListener addressMapListener = new AddressInputView.MapActionListener() {
        @Override
        public void onMapActionSelected(MapDataType mapDataType, int displayMode, int outletId) {
            // firstItemQuantity is the first item's quantity as of the last bind or update.
            orderCallback.onDeliveryChanged( mapDataType, displayMode, deliveryVariantView.getSelectedDeliveryCode(),
                    outletId, getQuoteId(), shopsListener, firstItemQuantity );
        }
    };

    private int firstItemQuantity;
    /**
     * Runs on every layout pass of the expandable block so the arrow icon matches its open or
     * closed state.
     */
    private OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            if (expandableLayout.isOpened()) {
                tint.setImageDrawable( ContextCompat.getDrawable( getContext(), R.drawable.arrow_expanded ) );
            } else {
                tint.setImageDrawable( ContextCompat.getDrawable( getContext(), R.drawable.arrow_collapsed ) );
            }
        }
    };

    private Handler handler = new Handler();

    public FullOrderView(Context context) {
        super( context );
        init();
    }

    public FullOrderView(Context context, AttributeSet attrs) {
        super( context, attrs );
        init();
    }

    /**
     * Hands the credit data to creditView to display.
     */
    private void showCreditInfo(PaymentData.PaymentDetails.CreditData data) {
        creditView.setupCreditInfo( data );
    }

    private void updateLastItem(int departmentId, CartProduct product) {
        // The row shows only for a non-zero departmentId with non-empty last-item text. With
        // departmentId 0 the product is never read.
        if (departmentId != 0 && product.getLastItemText() != null && !product.getLastItemText().isEmpty()) {
            lastItemTextView.setText( product.getLastItemText() );
            // The listener holds on to this product, so the tooltip shows that product's text
            // until the row is bound again.
            lastItemTooltip.setOnClickListener( v -> {
                onLastItemTooltipClick( product, v );
            } );
            lastItemLayout.setVisibility( VISIBLE );
        } else {
            lastItemLayout.setVisibility( GONE );
        }
    }

    private void setupItemsAdapter() {
        // Product changes from the list go straight to orderCallback, so they need bind to have
        // run first.
        itemsAdapter = new OrderItemsRvAdapter( this::onProductChanged );
        mRvItemList.setAdapter( itemsAdapter );
    }

    private void setupCommentView() {
        // Shows a Done key on the keyboard and routes its action to onCommentEditorAction.
        commentView.setImeOptions( EditorInfo.IME_ACTION_DONE );
        commentView.setRawInputType( InputType.TYPE_CLASS_TEXT );

        commentView.setOnEditorActionListener( this::onCommentEditorAction );
    }

    private void showTooltip(View targetView, String message) {
        // The tooltip may take up to four fifths of the screen width, for example 864 px on a
        // screen 1080 px wide.
        int xRight = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // The HTML message is shown to the left of the anchor, and the tooltip closes on the first
        // touch anywhere, consuming that touch.
        new it.sephiroth.android.library.xtooltip.Tooltip.Builder( getContext() )
                .anchor( targetView, 0, 0, false )
                .text( Html.fromHtml( message ) )
                .maxWidth( xRight )
                .arrow( true )
                .styleId( R.style.Tooltip_Constant )
                .closePolicy( ClosePolicy.TOUCH_ANYWHERE_CONSUME )
                .overlay( false )
                .create()
                .show( targetView, it.sephiroth.android.library.xtooltip.Tooltip.Gravity.LEFT, true );
    }

    private void init() {
        // The layout must be inflated and bound by ButterKnife before any of the bound fields
        // below are used. Both constructors call this.
        inflate( getContext(), R.layout.view_order_info_full, this );

        ButterKnife.bind( this );
        setupCommentView();
        // This view handles clicks from the payment, delivery and address rows in onClick.
        paymentVariantView.setOnClickListener( this );
        deliveryVariantView.setOnClickListener( this );
        addressInputView.setOnClickListener( this );
        addressInputView.setAddressMapChange( addressMapListener );

        // FloorChangeView replaces this listener with its own dialog opener. Floor changes come
        // back through floorListener instead.
        floorChangeView.setOnClickListener( this );
        floorChangeView.setOnCallbackListener( floorListener );

        expandableLayout.addOnLayoutChangeListener( layoutChangeListener );
        // The item list starts out expanded.
        expandableLayout.show();

        setupItemsAdapter();
    }

    private static boolean isNotNull(ConditionType t) {
        return t != null;
    }

    private void onProductChanged(ValidationError error, Product product) {
        orderCallback.onProductChanged( error, product );
    }

    private void onLastItemTooltipClick(CartProduct product, View anchor) {
        showTooltip( anchor, product.getLastItemTooltip() );
    }

    // Offset inside the container of the view that holds the first unmet checkout condition.
    public int getConditionHeight(OrderResponse response, ViewGroup container) {

        // Picks the first non-null entry of the response's condition list. If there is none, the
        // offset is 0.
        ConditionType firstCondition = CollectionUtils.findFirst( new CheckoutConditions( response ).getConditions(),
                (condition) -> isNotNull( condition ) );

        if (firstCondition == null) {
            return 0;
        }

        // Each condition maps to the child view that must be scrolled to. The two shipping cases
        // read the address from the response and expect that chain to be present.
        switch (firstCondition) {
            case PAYMENT_CONDITION:
                return ViewUtil.getTopInParent( paymentVariantView, container );

            case SHIPPING_ADDRESS_CONDITION:
                return addressInputView.measureDeliveryOffset(
                        response.getShipping().getAdditional().getAddress().getStreet(), container );

            case ADDITIONAL_FIELD_CONDITION:
                return creditAdditionalFields.getScrollOffset( response.getPayment().getAdditional().getCreditFields(), container );

            case VISE_ADDITIONAL_FIELD_CONDITION:
                return ViewUtil.getTopInParent( dontCallMeView.mFullnameContainer, container );

            case DONT_CALL_ME_CONDITION:
                return ViewUtil.getTopInParent( dontCallMeView, container );

            case SHIPPING_DEPARTMENT_CONDITION:
                return addressInputView.measureVariantOffset(
                        response.getShipping().getAdditional().getAddress().getOutlets(), container );

            default:
                return 0;
        }
    }

    public int getAddressHeight(ViewGroup container) {
        // Delegates to the address view, which measures its own offset within the container.
        return addressInputView.measureOffset( container );
    }

    public void showAddressError() {
        // Puts the "input address" prompt into the address variant text.
        addressInputView.setVariantText( getContext().getString( R.string.checkout_input_address ) );
    }

    public void bind(OrderResponse orderResponse, int cityId, OrderCallback orderCallback) {
        this.cityId = cityId;
        // The response must contain at least one product, because the quantity is read from the
        // first one.
        firstItemQuantity = (int) orderResponse.getProductList().getProducts().get( 0 ).getQuantity();
        // The callback is stored before bindOrder, so view callbacks made while the order binds
        // can already reach it.
        this.orderCallback = orderCallback;
        orderPresenter = new CheckoutPresenter( this );
        orderPresenter.bindOrder( orderResponse );

        // Assigned after bindOrder, so it replaces any quote id that showDontCallMe stored during
        // the bind.
        this.quoteId = orderResponse.getQuoteId();
    }

    public void update(OrderResponse orderResponse, int cityId) {
        this.cityId = cityId;
        firstItemQuantity = (int) orderResponse.getProductList().getProducts().get( 0 ).getQuantity();
        // Reuses the presenter and callback from bind, and keeps the current quote id.
        orderPresenter.bindOrder( orderResponse );
    }

    @Override
    public void onEditorDone() {
        // Shared by the floor listener, the cashless button and the presenter as the single way to
        // ask the host for an order refresh.
        orderCallback.onOrderUpdated();
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public void onCreditSelected(String element) {
        // The chosen credit element becomes the payment code and, if not empty, clears the payment choice.
        paymentCode = element;
        orderPresenter.clearPaymentChoice( element );
    }

    @Override
    public void showLastItemInfo(List<CartProduct> orders, ShippingInfo shippingResponse) {
        // The department id is read when the whole chain is present, else 0, which hides the
        // last-item row. The orders list must be non-empty.
        int departmentId = shippingResponse == null
                || shippingResponse.getAdditional() == null
                || shippingResponse.getAdditional().getAddress() == null
                || shippingResponse.getAdditional().getAddress().getOutlets() == null
                ? 0 : shippingResponse.getAdditional().getAddress().getOutlets().getValue();
        updateLastItem( departmentId, orders.get( 0 ) );
    }

    private void onLinkClick(List<NoticeDetails.PriceLine> list, String html) {
        // Opens a bottom sheet with the clicked link's HTML and the description of the first price
        // line.
        new BottomSheetInfoDialog( getContext() )
                .showHtmlMessage( html, list.get( 0 ).getDescription() );
    }

    private void setLinkInNotificationPaymentHighlight(List<NoticeDetails.PriceLine> prices) {
        HashMap<String, Consumer<String>> tags = new HashMap<>();
        // Only the first price line's name becomes a link. Its handler opens the info sheet for
        // that line.
        tags.put( prices.get( 0 ).getName(), html -> onLinkClick( prices, html ) );
        TextViewUtil.highlightLinks( mTxtPriceChangeNotification, tags, R.color.black );
    }

    private void setupPaymentNotification(List<PaymentNotice> notifications) {
        // Only the first notification is shown. With none, the block hides and its text is
        // cleared.
        boolean isNotificationExists = notifications != null && !notifications.isEmpty();
        ViewUtil.setVisibleOrGone( isNotificationExists, mLayoutPaymentChangeNotification );
        mTxtPriceChangeNotification.setText( isNotificationExists ? notifications.get( 0 ).getMessage() : "" );

        if (isNotificationExists) {
            setupPaymentNotificationDescription( notifications.get( 0 ).getAdditional() );
        }
    }

    private void setupPaymentNotificationDescription(NoticeDetails noticeDetails) {
        if (noticeDetails != null && noticeDetails.getPrices() != null && !noticeDetails.getPrices().isEmpty()) {
            // The sub message and the first price name are added to the notification text before
            // highlighting, so the name is there to be turned into a link.
            mTxtPriceChangeNotification.append( noticeDetails.getSubMessage() );
            mTxtPriceChangeNotification.append( noticeDetails.getPrices().get( 0 ).getName() );
            setLinkInNotificationPaymentHighlight( noticeDetails.getPrices() );
        }
    }

    @Override
    public void setCreditData(PaymentData.PaymentDetails.CreditData creditData) {
        if (creditData != null) {
            creditView.setVisibility( VISIBLE );
            // The credit details are filled in 300 ms after the view is shown, on the thread that
            // called this method. The listener is set at once.
            new Handler().postDelayed( () -> showCreditInfo( creditData ), 300L );
            creditView.setCreditListener( this );
        } else {
            creditView.setVisibility( GONE );
            // Clearing the listener stops credit selections from changing paymentCode while credit
            // is hidden.
            creditView.setCreditListener( null );
        }
    }

    @Override
    public void showExpandHeader(int orderPositionCount, OrderSum directOrderSum) {
        // The count picks the plural form and also fills the text, together with the order sum.
        mOrderExpandHeader.setText( getContext().getResources().getQuantityString(
                R.plurals.order_expand_header, orderPositionCount, orderPositionCount, directOrderSum.getSum() ) );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliveryVariantView: {
                // Sends the delivery code that is currently selected to the presenter.
                orderPresenter.selectDelivery( deliveryVariantView.getSelectedDeliveryCode() );
                LogUtil.logDebug( this, "Change Delivery!!!" );
                break;
            }
            case R.id.paymentVariantView: {
                // The code is stored before the presenter is told, so getQuoteRequest sends it
                // even if the presenter changes nothing.
                paymentCode = paymentVariantView.getSelectedPaymentCode();
                orderPresenter.selectPayment( paymentVariantView.getSelectedPaymentCode() );
                LogUtil.logDebug( this, "Change Payment!!!" );
                break;
            }
            case R.id.departmentRoot: {
                orderPresenter.refreshShipping();
                LogUtil.logDebug( this, "Change Department!!!" );
                break;
            }
            case R.id.floorChangeView: {
                LogUtil.logDebug( this, "Change FloorData!!!" );
                break;
            }
            default: {
                LogUtil.logDebug( this, "Unknown Delivery!!!" );
                break;
            }
        }
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getSelectedPaymentCode() {
        return paymentCode;
    }

    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    @Override
    public void showDontCallMe(ContactInfo contactInfo, OrderResponse.OrderAcceleration accelerationInfo,
                                 PaymentData.PaymentDetails.VisaInfo visaInfo, String quoteId) {
        if (contactInfo != null) {
            dontCallMeView.setShortDescription( contactInfo.getEnabled().getShortDescription() );
            dontCallMeView.setDesc( contactInfo.getEnabled().getTooltip() );
        }
        BaseUser baseUser = null;
        if (accelerationInfo != null) {
            baseUser = new BaseUser( accelerationInfo.getFirstName().getValue(),
                    accelerationInfo.getLastName().getValue() );
            baseUser.setShortDescription( getContext().getString( R.string.base_user_description ) );
        }
        // Replaces the stored quote id, which getQuoteRequest and the not-call-me part then use.
        this.quoteId = quoteId;
        dontCallMeView.bindData( baseUser, visaInfo, contactInfo, accelerationInfo, quoteId );
    }

    @Override
    public void setBillData(PaymentData.PaymentDetails.BillInfo billInfo) {
        if (billInfo != null) {
            // The button's visibility is what makes getBill build a company bill, so hiding it
            // leaves any filled fields out of the request.
            cashlessButton.setVisibility( VISIBLE );
            // Changing the cashless type asks for an order refresh.
            cashlessButton.bind( billInfo.getType(), this::onEditorDone );
            cashlessContainer.setupCashlessContainer( billInfo );
        } else {
            cashlessButton.setVisibility( GONE );
            cashlessContainer.setupCashlessContainer( null );
        }
    }

    @Override
    public void setDefaultDeliveryMethod(ShippingInfo shippingInfo) {
        deliveryVariantView.setDeliveryMethod( shippingInfo );
        if (shippingInfo.getAdditional() == null || shippingInfo.getAdditional().getAddress() == null) {
            addressInputView.setVisibility( GONE );
            floorChangeView.setVisibility( GONE );
            setDeliveryDate( null );
        } else {
            addressInputView.bind( shippingInfo, cityId );
            floorChangeView.setShippingFloor( shippingInfo.getAdditional().getAddress().getFloor() );
            setDeliveryDate( shippingInfo.getAdditional().getAddress().getDeliveryPeriodLabel() );
        }
    }

    @Override
    public void setDefaultPaymentMethod(PaymentData paymentResponse) {
        // A null response leaves all payment views and paymentCode as they were.
        if (paymentResponse == null) {
            return;
        }
        paymentVariantView.setPaymentMethod( paymentResponse );
        if (paymentResponse.getAdditional() == null) {
            creditAdditionalFields.setupRequiredFields( null );
        } else {
            creditAdditionalFields.setupRequiredFields( paymentResponse.getAdditional().getCreditFields() );
        }

        // The server's selected method becomes paymentCode and replaces any earlier choice.
        paymentCode = paymentResponse.getPaymentMethods().getSelectedId();
        setupPaymentNotification( paymentResponse.getNotifications() );
    }

    public PaymentKindAndDeliveryVariant getPaymentMethod() {
        return null;
    }

    public void setDeliveryDate(String deliveryDate) {
        // An empty or null date hides the whole date row.
        if (TextUtils.isEmpty( deliveryDate )) {
            llDeliveryDate.setVisibility( View.GONE );
        } else {
            llDeliveryDate.setVisibility( View.VISIBLE );
            tvDeliveryDate.setText( deliveryDate );
        }
    }

    @Override
    public void setOrderItems(List<CartProduct> productList) {
        itemsAdapter.setItems( productList );
    }

    public String getPhoneNumber() {
        return null;
    }

    @Override
    public void setOrdersErrors(List<ValidationError> errorResponses) {
    }

    @Override
    public void setOrdersNotification(List<ValidationError> notificationResponses) {

    }

    private boolean onCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        // Moving focus to this layout takes it off the comment field before the keyboard is
        // hidden. Returning false leaves the action unconsumed.
        requestFocus();
        Utils.hideKeyboard( commentView );

        return false;
    }

    @Override
    public void showOrderLabel(String orderNumber, String url) {
        // A null orderNumber is shown as the text "null".
        mOrderLabel.setText( String.format( getContext().getString( R.string.label_order ), String.valueOf( orderNumber ) ) );
        // Glide loads the seller logo from the URL into the image view, tied to this view's
        // lifecycle.
        Glide.with(this).load(url).into(mSellerLogo);
    }

    public OrderRequest getQuoteRequest() {
        // Built fresh from the child views' current state each time it is called.
        OrderRequest quoteRequest = new OrderRequest();
        quoteRequest.setQuoteId( quoteId );
        // Holds the payment code with its bill, visa and credit extras, and whether the user
        // picked the payment method.
        quoteRequest.setPayment( new OrderRequest.PaymentOrder( paymentCode, getPaymentAdditional(),
                orderPresenter.isPaymentUserChoice() ) );
        quoteRequest.setShipping( new OrderRequest.ShippingOrder( deliveryVariantView.getSelectedDeliveryCode(),
                getDeliveryAdditional(), orderPresenter.isShippingUserChoice() ) );
        // The not-call-me part is added only when the view returns fields. The acceleration part
        // is set even when it is null.
        if (dontCallMeView.getDontCallMeFields() != null) {
            quoteRequest.setNotCallMe( new OrderRequest.NotCallMeOrder( dontCallMeView.getDontCallMeFields(), quoteId ) );
        }
        quoteRequest.setAcceleration( dontCallMeView.getBaseUserFields() );
        quoteRequest.setNote( commentView.getText().toString() );

        // The analytics instance and session ids come from the app preferences.
        quoteRequest.setAppInstanceId( AppPrefs.getInstance().getAnalyticsInstanceId() );
        quoteRequest.setSessionId( AppPrefs.getInstance().getAnalyticsSessionId() );

        return quoteRequest;
    }

    private checkout.PaymentData getPaymentAdditional() {
        // Each of bill, visa and credit may be null, depending on which views are active.
        return checkout.PaymentData
                .newBuilder()
                .bill( getBill() )
                .visa( getVisa() )
                .credit( getCredit() )
                .build();
    }

    private CompanyBill getBill() {
        if (cashlessButton.getVisibility() != VISIBLE) {
            return null;
        }
        CompanyBill companyBill = new CompanyBill();
        // Without a selected cashless type no bill is sent, even when the button is visible.
        if (cashlessButton.getSelectedCashless() == null) {
            return null;
        }
        companyBill.setType( cashlessButton.getSelectedCashless().getValue() );
        companyBill.setFirstname( cashlessContainer.getPhysicalPersonFirstName() );
        companyBill.setMiddlename( cashlessContainer.getPhysicalPersonMidleName() );
        companyBill.setLastname( cashlessContainer.getPhysicalPersonLastName() );
        companyBill.setCpName( cashlessContainer.getCompanyName() );
        companyBill.setCpAddress( cashlessContainer.getCompanyAddress() );
        companyBill.setCpMfo( cashlessContainer.getMFO() );
        companyBill.setCpOkpo( cashlessContainer.getOKPO() );
        companyBill.setCpPhone( cashlessContainer.getCompanyPhone() );
        companyBill.setEmail( cashlessContainer.getEmail() );
        // A bill whose fields are all empty, as judged by CompanyBill.isEmpty, is sent as null.
        if (companyBill.isEmpty()) {
            return null;
        }
        return companyBill;
    }

    private VisaData getVisa() {
        // The don't-call-me view supplies the visa fields.
        return dontCallMeView.getVisaFields();
    }

    private CreditRequest getCredit() {
        // Credit data is sent only while the credit view is visible, which setCreditData controls.
        if (creditView.getVisibility() != VISIBLE) {
            return null;
        }
        CreditRequest creditRequest = new CreditRequest();
        creditRequest.setPeriod( creditView.getCreditPeriod() );
        creditRequest.setInitialFee( creditView.getInitialFee() );
        // The card number is set only when the credit view has one, so the request keeps its
        // default otherwise.
        if (creditView.getCardNumbers() != null) {
            creditRequest.setCardNumber( creditView.getCardNumbers() );
        }
        creditRequest.setFields( creditAdditionalFields.getAdditionalCreditInfo() );
        return creditRequest;
    }

    private ShippingRequest getDeliveryAdditional() {
        ShippingRequest.ShippingBuilder builder = ShippingRequest.newBuilder();
        // NOT_ADDRESS sends no shipping extras. ADDRESS sends street, house, flat and the floor,
        // with the floor null when its row is hidden. DEPARTMENT sends the outlet id. Any other
        // type sends an empty built request.
        switch (deliveryVariantView.getDeliveryType()) {
            case NOT_ADDRESS: {
                return null;
            }
            case ADDRESS: {
                builder.street( new StreetAddress( addressInputView.getStreetId(),
                        addressInputView.getHouse(), addressInputView.getAppartment() ) );
                builder.floor( floorChangeView.getFloorRequest() );
                break;
            }
            case DEPARTMENT: {
                builder.outletId( addressInputView.getOutlet() );
                break;
            }
            default:
                break;
        }
        return builder.build();
    }

    public interface OrderCallback {
        /**
         * Implemented by the host. The three methods carry product validation changes, plain
         * refresh requests and requests to open the map for choosing a delivery point.
         */
        void onProductChanged(ValidationError firstValidationError, Product firstProduct);

        void onOrderUpdated();

        void onDeliveryChanged(MapDataType dataType, int displayMode, String deliveryVariant, int outletId, String quoteId,
                               ShopsMainFragment.ShopSelectionListener shopsListener, int quantity);
    }

    public boolean hasAddressError() {
        return addressInputView.isValid();
    }
}
