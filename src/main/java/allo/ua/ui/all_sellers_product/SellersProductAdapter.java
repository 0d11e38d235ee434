/*
 * Feeds a RecyclerView of seller offers from the base adapter's item list, with one extra trailing
 * row while showFooter is set. The view type depends only on position: indices inside the list are
 * offers, and the single index just past its end is the footer. getItemCount, getItemViewType and
 * the footer add and remove calls must therefore all agree on that one trailing slot at index
 * getItems().size().
 */
package allo.ua.ui.all_sellers_product;

import allo.ua.R;
import allo.ua.data.models.SellersResponse.ProductOffer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.list.BaseViewHolder;

import base.BaseAdapter;

/**
 * The offer rows, and below them a loading row while more pages are to come. A row's taps go to
 * the listener with the row's offer and position; the position of the row last acted on is kept
 * for the screens that answer later (sign-in, stock alert).
 */
public class SellersProductAdapter extends BaseAdapter<ProductOffer, BaseViewHolder<ProductOffer>> {

    public interface OnOfferClickListener {
        void onProductClick(int position, String productId);

        void onRatingClick(int position, String productId);

        void onSellerTooltipClick(ProductOffer.Seller seller, String productId);

        void onBuyButtonClick(int position, ProductOffer offer, int buttonType);

        void onMenuClick(int position, ProductOffer offer, View anchor);
    }

    private static final int TYPE_OFFER = 0;
    private static final int TYPE_FOOTER = 1;

    private final OnOfferClickListener listener;
    private boolean showFooter;
    /**
     * -1 means no row is selected; only callers change it, through the setter below, and the
     * adapter itself never reads it.
     */
    private int selectedPosition = -1;

    public SellersProductAdapter(OnOfferClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<ProductOffer> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The footer row inflates the progress layout, and its holder binds nothing.
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.progress_bar, parent, false));
        }
        return new SellersProductViewHolder(inflater.inflate(R.layout.item_sellers_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ProductOffer> holder, int position) {
        // Footer holders are skipped because their position equals the list size, so
        // getItems().get(position) would throw there; click listeners are set again on each bind
        // with the position being bound.
        if (holder instanceof SellersProductViewHolder) {
            super.onBindViewHolder(holder, position);
            ((SellersProductViewHolder) holder).setClickListeners(getItems().get(position), listener, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 offers and the footer on, positions 0 to 9 are offers and position 10 is the
        // footer.
        return position < getItems().size() ? TYPE_OFFER : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return getItems().size() + (showFooter ? 1 : 0);
    }

    /** The offer at the position, or null outside the offers. */
    public ProductOffer getItem(int position) {
        // Unlike getItems().get, this answers null for the footer index or a negative position
        // instead of throwing.
        return position >= 0 && position < getItems().size() ? getItems().get(position) : null;
    }

    public void setItem(ProductOffer offer, int position) {
        // The position must lie within the offers, or List.set throws IndexOutOfBoundsException.
        getItems().set(position, offer);
        notifyItemChanged(position);
    }

    /** Draws the offer again where it stands. */
    public void updateItem(ProductOffer offer) {
        // Finding the offer depends on ProductOffer's equals; if it is not in the list, nothing is
        // redrawn.
        int position = getItems().indexOf(offer);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public void addLoadingFooter() {
        showFooter = true;
        // The footer is inserted at index size, one past the last offer.
        notifyItemInserted(getItems().size());
    }

    public void removeLoadingFooter() {
        // The flag check keeps a second removal from notifying about a row that is no longer
        // there.
        if (showFooter) {
            showFooter = false;
            notifyItemRemoved(getItems().size());
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private static class FooterViewHolder extends BaseViewHolder<ProductOffer> {
        FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(@NonNull Context context, ProductOffer item, int position) {
        }
    }
}
