/*
 * A custom ConstraintLayout that shows one alternative seller's formatted price and name. It
 * inflates its layout when constructed, binds child views with ButterKnife once attached to a
 * window, and fills them from the OtherSeller given to the two-argument constructor, so that
 * seller must be set before the view is attached. A click anywhere on the view passes the seller's
 * product id to the registered listener, and a tap on the tooltip child opens a dialog with the
 * seller's page link, logo and description.
 */
package allo.ua.data.models.productCard;

import allo.ua.R;
import allo.ua.ui.dialogs.SellerDifferenceTooltipDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SellerDifferenceView extends ConstraintLayout {

    @BindView(R.id.price_text_view)
    protected TextView mPriceView;

    @BindView(R.id.seller_name)
    protected TextView mSellerName;

    @BindView(R.id.tooltip)
    protected View mTooltipView;

    /**
     * Read when the click happens, so it can be set before or after attach; if it is still null,
     * clicks on the view do nothing.
     */
    private OnChoosesSellerListener choosesListener;

    private OtherSeller mOtherSeller;

    public interface OnChoosesSellerListener {
        void onChoosesSeller(int productId);
    }


    public SellerDifferenceView(Context context) {
        super(context);

        initView();
    }

    /**
     * Chains to the one-argument constructor so the layout is inflated before the seller is
     * stored.
     */
    public SellerDifferenceView(Context context, OtherSeller otherSeller) {
        this(context);

        mOtherSeller = otherSeller;
    }

    public SellerDifferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SellerDifferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Passing this as the root adds the inflated children to this view, which lets the binding
        // find them by id later.
        inflate(getContext(), R.layout.view_seller_difference, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Binding runs on every attach and happens here rather than in the constructors, after the
        // layout children exist.
        ButterKnife.bind(this);

        // The string resource is used as a format pattern that takes the seller's already
        // formatted price as its argument.
        mPriceView.setText(String.format(getContext().
                getString(R.string.formatted_price_postfix), mOtherSeller.getPriceFormatted()));

        mSellerName.setText(mOtherSeller.getSellerName());

        setOnClickListener(v -> {
            if (choosesListener != null) {
                choosesListener.onChoosesSeller(mOtherSeller.getProductId());
            }
        });
    }

    /**
     * The generated binding class wires this to the tooltip view through a debouncing listener.
     */
    @OnClick(R.id.tooltip)
    protected void onQuestionClick() {
        new SellerDifferenceTooltipDialog(getContext())
                .showTooltip(mOtherSeller.getLinkSellerPage(),
                        mOtherSeller.getLinkSellerLogo(),
                        mOtherSeller.getSellerDescription());
    }

    public void setChoosesListener(OnChoosesSellerListener choosesListener) {
        this.choosesListener = choosesListener;
    }
}
