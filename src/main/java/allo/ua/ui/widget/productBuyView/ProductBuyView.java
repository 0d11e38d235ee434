/*
 * A buy panel showing one button variant from llContainer according to an integer type code, with
 * the price views bound alongside. Clicks go to a ButtonClickListener with the active code.
 * setOnButtonClickListener has to be called before setViewType, since handlers are attached only
 * when a listener exists. invalidate rebinds the presenter whenever one is set. Unlike
 * ProductBuyButtonsView, it has no compact variants, no credit button, and does not record the
 * last type.
 */
package allo.ua.ui.widget.productBuyView;

import productcard2.ProductCardBinder;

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

import app.error.ErrorCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProductBuyView extends LinearLayout implements ProductCardView {
    /**
     * The only container whose children setViewType toggles.
     */
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.llMainView)
    LinearLayout llMainView;
    @BindView(R.id.tvNewPrice)
    TextView tvNewPrice;
    @BindView(R.id.tvNewPriceCurrency)
    TextView tvNewPriceCurrency;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.priceContainer)
    LinearLayout priceContainer;

    /**
     * Bound on each invalidate when non-null; otherwise invalidate only logs a message.
     */
    private ProductCardBinder presenter;
    private ButtonClickListener listener;
    private Product subProduct;

    public ProductBuyView(Context context) {
        super(context);
        init();
    }

    public ProductBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Disables the tapped view for 500 ms, re-enabling it through a delayed post, so rapid repeat
     * taps are dropped; null is ignored.
     */
    private void disableBriefly(View view) {
        if (view == null) return;
        view.setEnabled(false);
        postDelayed(() -> enableView(view), 500);
    }

    /**
     * Inflation must precede bind, so that the required views exist when ButterKnife looks them
     * up.
     */
    private void init() {
        inflate(getContext(), R.layout.product_buy, this);
        ButterKnife.bind(this);
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    private void onTypeButtonClick(int type, View v) {
        disableBriefly(v);
        // This is reached only through the click handler that setViewType attaches, but the
        // listener may have been cleared since then.
        if (listener != null) {
            listener.onButtonClick(type);
        }
    }

    /**
     * This panel has no credit UI, so credit info is ignored.
     */
    @Override
    public void setCreditInfo(CreditInfo creditInfo, Long creditId) {

    }

    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    public Product getSubProduct() {
        return subProduct;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (presenter != null) {
            presenter.bind();
        } else {
            LogUtil.logMessage("ProductBuyView presenter is null");
        }
    }

    @Override
    public void showAvailability(int status, String message, boolean isShort) {

    }

    public void setButtonText(Product product) {

    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same code-to-variant mapping as ProductBuyButtonsView with compact off. For
     * example, 10 shows buy_oneclick_price and an unknown code shows btn_buy_container.
     */
    @Override
    public void setViewType(int type) {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            llContainer.getChildAt(i).setVisibility(GONE);
        }
        View view;
        switch (type) {
            case 0:
                view = findViewById(R.id.btn_buy_container);
                break;
            case 1:
                view = findViewById(R.id.btn_availability_container);
                break;
            case 2:
            case 7:
            case 10:
            case 11:
                view = findViewById(R.id.buy_oneclick_price);
                break;
            case 3:
                view = findViewById(R.id.buy_oneclick_availability);
                break;
            case 4:
                view = findViewById(R.id.buy_subscribe_price);
                break;
            case 5:
                view = findViewById(R.id.buy_subscribe_availability);
                break;
            case 6:
                view = findViewById(R.id.buy_oneclick_preorder);
                break;
            default:
                view = findViewById(R.id.btn_buy_container);
        }
        view.setVisibility(VISIBLE);
        if (listener != null) {
            View btnMain = view.findViewById(R.id.btnMain);
            // Handlers set earlier on variants that are now hidden stay attached; the captured
            // type is the one from this call.
            btnMain.setOnClickListener(v -> onTypeButtonClick(type, v));
        }
    }

    /**
     * Receives the type code of the tapped variant, or 8 from ProductBuyButtonsView's credit
     * button.
     */
    public interface ButtonClickListener {
        void onButtonClick(int type);
    }
}
