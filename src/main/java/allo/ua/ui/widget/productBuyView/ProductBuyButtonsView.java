/*
 * A horizontal buy-button strip that inflates a layout holding several button variants and shows
 * one of them, chosen by an integer type code, inside llMainView. Clicks on the visible variant's
 * btnMain go to a ButtonClickListener with that type code. The optional credit button reports code
 * 8. setProducts creates a ProductCardPresenter that receives this view as its ProductCardView,
 * and every invalidate rebinds it. setOnButtonClickListener must run before setViewType, because
 * click handlers are only attached while a listener is present. setButtonText writes only into the
 * variant that setViewType chose.
 */
package allo.ua.ui.widget.productBuyView;

import productcard2.ProductCardBinder;
import productcard2.ProductCardPresenter;

import productview.ProductCardView;

import allo.ua.R;
import allo.ua.data.models.productCard.CreditInfo;
import allo.ua.data.models.productCard.Product;
import allo.ua.utils.LogUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.credit.CreditRepository;
import app.error.ErrorCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProductBuyButtonsView extends LinearLayout implements ProductCardView {

    /**
     * Filled by ButterKnife in init; setViewType hides every child of it before showing the chosen
     * variant.
     */
    @BindView(R.id.llMainView)
    LinearLayout llMainView;
    /**
     * Set to the buy_on_credit view only when setCreditInfo gets active credit info; stays null
     * otherwise.
     */
    private View creditView = null;
    /**
     * Variant picked by the last setViewType call; while null, setButtonText returns without
     * changing anything.
     */
    private View currentView = null;
    /**
     * Last type passed to setViewType, returned by getViewType; 0 before the first call.
     */
    private int viewType;
    /**
     * When true, types 2, 7, 10, 11 and 3 use the compact layouts instead of the full ones.
     */
    private boolean compact;
    private ProductCardBinder presenter;
    private ProductBuyView.ButtonClickListener listener;

    public ProductBuyButtonsView(Context context) {
        super(context);
        init();
    }

    public ProductBuyButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Blocks a double tap: the view is disabled, then re-enabled 500 ms later through this view's
     * message queue, so taps in between do nothing; a null view is ignored.
     */
    private void disableBriefly(View view) {
        if (view == null) return;
        view.setEnabled(false);
        postDelayed(() -> enableView(view), 500);
    }

    /**
     * The layout must be inflated into this view before bind, since binding looks up llMainView
     * among the inflated children and fails if it is missing.
     */
    private void init() {
        inflate(getContext(), R.layout.product_buy_buttons, this);
        ButterKnife.bind(this);
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * The credit button always reports code 8, whatever type setViewType last chose.
     */
    private void onBuyButtonClick(View v) {
        disableBriefly(v);
        if (listener != null) {
            listener.onButtonClick(8);
        }
    }

    private void onTypeButtonClick(int type, View v) {
        disableBriefly(v);
        // This is reached only through the click handler that setViewType attaches, but the
        // listener may have been cleared since then.
        if (listener != null) {
            listener.onButtonClick(type);
        }
    }

    @Override
    public void setCreditInfo(CreditInfo creditInfo, Long creditId) {
        // Inactive or null credit info leaves the credit view untouched; nothing here hides a
        // credit view that was shown earlier.
        if (creditInfo != null && creditInfo.isActive()) {
            creditView = findViewById(R.id.buy_on_credit);
            AppCompatImageView acceptedCreditImageView = findViewById(R.id.accepted_credit_check_icon);
            // The check icon shows only when creditId is among the ids the shared CreditRepository
            // holds.
            if (CreditRepository.INSTANCE.getCreditIds().contains(creditId)) {
                acceptedCreditImageView.setVisibility(VISIBLE);
            } else {
                acceptedCreditImageView.setVisibility(GONE);
            }
            creditView.setVisibility(VISIBLE);
            TextView tvCreditLabel = creditView.findViewById(R.id.tv_credit_label);
            tvCreditLabel.setText(creditInfo.getLabel());
            // This handler is attached even when no listener is set; onBuyButtonClick checks the
            // listener at click time.
            creditView.findViewById(R.id.btnMain).setOnClickListener(v -> onBuyButtonClick(v));
        }
    }

    @Override
    public ErrorCallback getResponseCallback() {
        // No error callback is offered to callers.
        return null;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Each call replaces the presenter. The invalidate here binds the new presenter at once,
     * before the main view is shown and the button text is set. mainProduct must not be null,
     * because setButtonText reads it.
     */
    public void setProducts(Product mainProduct, Product subProduct) {
        presenter = new ProductCardPresenter(this, mainProduct, subProduct);
        invalidate();
        llMainView.setVisibility(VISIBLE);
        onProductsChanged(mainProduct, subProduct);
        setButtonText(mainProduct);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Before setProducts there is no presenter, so a redraw only logs a message.
        if (presenter != null) {
            presenter.bind();
        } else {
            LogUtil.logMessage("ProductBuyButtonsView presenter is null");
        }
    }

    @Override
    public void showAvailability(int status, String message, boolean isShort) {

    }

    public void onProductsChanged(Product mainProduct, Product subProduct) {

    }

    /**
     * A preorder button name wins when it is non-empty; otherwise the button_buy string is used.
     * For example, a preorder with an empty name falls back to button_buy. The text goes into
     * currentView's btnText only when that view is an AppCompatTextView.
     */
    public void setButtonText(Product product) {
        String text;
        if (product.getPreorder() != null
                && product.getPreorder().getButtonName() != null
                && !product.getPreorder().getButtonName().isEmpty()) {
            text = product.getPreorder().getButtonName();
        } else {
            if (currentView == null) return;
            text = currentView.getContext().getString(R.string.button_buy);
        }
        // The preorder branch skips the earlier null check, so this one is still needed.
        if (currentView == null) return;
        View btnMain = currentView.findViewById(R.id.btnText);
        if (btnMain instanceof AppCompatTextView) {
            ((AppCompatTextView) btnMain).setText(text);
        }
    }

    /**
     * Only affects variants shown after this call. Passing null later is tolerated by the null
     * checks in the click handlers.
     */
    public void setOnButtonClickListener(ProductBuyView.ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewType(int type) {
        for (int i = 0; i < llMainView.getChildCount(); i++) {
            llMainView.getChildAt(i).setVisibility(GONE);
        }
        // Unknown codes fall to the default. For example, 8 or 9 show btn_buy_container, and 7
        // with compact false shows buy_oneclick_price.
        switch (type) {
            case 0:
                currentView = findViewById(R.id.btn_buy_container);
                break;
            case 1:
                currentView = findViewById(R.id.btn_availability_container);
                break;
            case 2:
            case 7:
            case 10:
            case 11:
                if (compact) {
                    currentView = findViewById(R.id.buy_oneclick_compact);
                } else {
                    currentView = findViewById(R.id.buy_oneclick_price);
                }
                break;
            case 3:
                if (compact) {
                    currentView = findViewById(R.id.buy_oneclick_availability_compact);
                } else {
                    currentView = findViewById(R.id.buy_oneclick_availability);
                }
                break;
            case 4:
                currentView = findViewById(R.id.buy_subscribe_price);
                break;
            case 5:
                currentView = findViewById(R.id.buy_subscribe_availability);
                break;
            case 6:
                currentView = findViewById(R.id.buy_oneclick_preorder);
                break;
            default:
                currentView = findViewById(R.id.btn_buy_container);
        }
        // Assumes the layout contains every id above; a missing id would make currentView null
        // here.
        currentView.setVisibility(VISIBLE);
        this.viewType = type;
        if (listener != null) {
            View btnMain = currentView.findViewById(R.id.btnMain);
            // The lambda captures type, so a click reports the code in effect when the handler was
            // set.
            btnMain.setOnClickListener(v -> onTypeButtonClick(type, v));
        }
    }
}
