/*
 * Builds a product comparison table from two containers. titleContainer holds one label per row,
 * and contentContainer holds a matching horizontal row with one cell per product. Each add…Row
 * method measures the label and the row without limits and gives both the larger height so they
 * stay aligned. Product cells tag their clickable views with a ColumnInfo carrying the column
 * index. One shared listener passes clicks to the ViewAttachListener, so handlers can map a click
 * back to a product. removeColumnAt and compareRowHeights work on rows already added.
 */
package allo.ua.utils;

import app.cart.CartRepository;

import allo.ua.R;
import allo.ua.data.models.productCard.Attribute;
import allo.ua.data.models.productCard.CardAttributes;
import allo.ua.data.models.productCard.Product;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.database.DatabaseManager;
import app.view.ViewAttachListener;
import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class LayoutHelper {

    /**
     * Tag value carrying a product's column index, counted from 0 at the left.
     */
    public static class ColumnInfo {
        public final int index;

        public ColumnInfo(int index) {
            this.index = index;
        }
    }


    /**
     * Holds the five clickable views of one product cell. The constructor wires all five to the
     * same click listener, which forwards the clicked view to the callback.
     */
    private static class HeaderItemHolder {
        private ImageButton primaryButton;
        private ImageButton secondaryButton;
        private ImageButton tertiaryButton;
        private ImageView thumbnail;
        private AppCompatTextView nameView;
        private ViewAttachListener callback;
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onViewAttached(view);
            }
        };

        public HeaderItemHolder(View itemView, ViewAttachListener listener) {
            primaryButton = itemView.findViewById(R.id.wishlistButton);
            secondaryButton = itemView.findViewById(R.id.noitemsButton);
            tertiaryButton = itemView.findViewById(R.id.buyButton);
            thumbnail = itemView.findViewById(R.id.itemImage);
            nameView = itemView.findViewById(R.id.textViewDescrb);
            callback = listener;
            primaryButton.setOnClickListener(clickListener);
            tertiaryButton.setOnClickListener(clickListener);
            secondaryButton.setOnClickListener(clickListener);
            thumbnail.setOnClickListener(clickListener);
            nameView.setOnClickListener(clickListener);
        }
    }


    private Context context;
    private LinearLayout titleContainer;
    private LinearLayout contentContainer;
    private LayoutInflater layoutInflater;
    /**
     * Pixel width of one product cell, read once from resources.
     */
    private int columnWidth;
    private ViewAttachListener itemListener;

    public LayoutHelper(Context context,
                        LinearLayout titleContainer,
                        LinearLayout contentContainer,
                        ViewAttachListener itemListener
    ) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.titleContainer = titleContainer;
        this.contentContainer = contentContainer;
        columnWidth = context.getResources().getDimensionPixelSize(R.dimen.layout_helper_column_width);
        this.itemListener = itemListener;
    }

    /**
     * Inflates one cell per product in list order, so cell i matches products.get(i) and carries
     * ColumnInfo(i).
     */
    private LinearLayout buildProductRow(ArrayList<Product> products) {
        LinearLayout productsLayout = createRowLayout();
        View newView;
        for (int i = 0; i < products.size(); ++i) {
            newView = layoutInflater.inflate(R.layout.layout_helper_new_view, productsLayout, false);
            HeaderItemHolder holder = new HeaderItemHolder(newView, itemListener);

            holder.primaryButton.setTag(new ColumnInfo(i));
            holder.thumbnail.setTag(new ColumnInfo(i));
            Product product = products.get(i);
            boolean canBuy = product.isInStock() && product.getPrice() > 0;
            // IN_STOCK counts only when the product is also in stock with a price above 0;
            // TRADE_STORE always counts. Both keep the buy button and change its background only
            // when the product is in the cart. IN_STOCK with price 0 falls to the last branch and
            // hides both buttons.
            if ((product.getIsInStock() == Product.IN_STOCK && canBuy) || product.getIsInStock() == Product.TRADE_STORE) {
                if (CartRepository.INSTANCE.containsProduct(product.getProductId())) {
                    holder.tertiaryButton.setBackgroundResource(R.drawable.layout_helper_tertiary_button_background_resource);
                }
            } else if (product.getIsInStock() == Product.UNAVAILABLE || product.getIsInStock() == Product.ARCHIVED) {
                holder.tertiaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                String email = AppPrefs.getInstance().getUserEmail();
                if (DatabaseManager.peekInstance().isProductAwaitedByUser(email, product.getProductId())) {
                    holder.secondaryButton.setBackgroundResource(R.drawable.layout_helper_secondary_button_background_resource_2);
                } else
                    holder.secondaryButton.setBackgroundResource(R.drawable.layout_helper_secondary_button_background_resource);
            } else if (product.getIsInStock() == Product.PREORDER) {
                holder.tertiaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.GONE);
                boolean isInCart = CartRepository.INSTANCE.containsProduct(product.getProductId());
                holder.tertiaryButton.setBackgroundResource(isInCart ?
                        R.drawable.layout_helper_tertiary_button_background_resource :
                        R.drawable.layout_helper_res
                );
            } else {
                holder.secondaryButton.setVisibility(View.GONE);
                holder.tertiaryButton.setVisibility(View.GONE);
            }

            holder.tertiaryButton.setTag(new ColumnInfo(i));
            holder.secondaryButton.setTag(new ColumnInfo(i));

            holder.nameView.setTag(new ColumnInfo(i));
            holder.nameView.setText(product.getName());

            // With no thumbnail URL nothing is loaded, and the image view keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(product.getThumbnailUrl()))
                Glide.with(context).load(product.getThumbnailUrl()).into(holder.thumbnail);
            productsLayout.addView(newView);
        }
        return productsLayout;
    }

    /**
     * Gives the title column a width from a fixed dimension, paired with the shared row height.
     */
    private LinearLayout.LayoutParams createColumnParams(int height) {
        return new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.layout_helper_layout_params),
                height);
    }

    /**
     * The row width wraps its cells; only the height is forced to match the title.
     */
    private LinearLayout.LayoutParams createWrapParams(int height) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    /**
     * Cell height matches the parent, so each cell fills the row height set by the title
     * comparison.
     */
    private LinearLayout.LayoutParams createItemParams() {
        return new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Passes UNSPECIFIED for both specs, so the view reports its natural height with no width or
     * height limit. Text wraps only as far as any max width set on the view.
     */
    private int measureHeight(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    private int maxInt(int first, int second) {
        return first > second ? first : second;
    }


    /**
     * Blank spacer row with one empty label per column, all sharing one LayoutParams object. It
     * lines the content side up with a section label.
     */
    public LinearLayout createEmptyColumn(int columns) {
        LinearLayout row = createRowLayout();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                columnWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < columns; ++i) {
            AppCompatTextView view = createLabel("");
            view.setLayoutParams(itemParams);
            row.addView(view);
        }
        return row;
    }

    /**
     * Adds the label to one container and a blank row of the given column count to the other,
     * keeping both containers' child counts equal.
     */
    public void addLabelRow(LinearLayout parent, LinearLayout children, String label, int columns) {
        parent.addView(createLabel(label));
        children.addView(createEmptyColumn(columns));
    }


    /**
     * The label is a plural string for the product count; for example, three products pick the
     * plural form for 3 with 3 filled in. The row comes from buildProductRow.
     */
    public void addCountRow(ArrayList<Product> products) {
        View productTitle = layoutInflater.inflate(R.layout.layout_helper_product_title, titleContainer, false);
        ((AppCompatTextView) productTitle.findViewById(R.id.productCount)).setText(context.getResources().getQuantityString(
                R.plurals.layout_helper_res,
                products.size(),
                products.size()));

        View content = buildProductRow(products);
        int height = maxInt(measureHeight(productTitle), measureHeight(content));
        productTitle.setLayoutParams(createColumnParams(height));
        content.setLayoutParams(createWrapParams(height));
        titleContainer.addView(productTitle);
        contentContainer.addView(content);
    }

    /**
     * Each product shows a range from price to priceMax when priceMax is set, otherwise its single
     * formatted price. Both forms are followed by the same suffix string.
     */
    public void addPriceRow(ArrayList<Product> products) {
        AppCompatTextView priceTitle = createTextView(
                context.getResources().getString(R.string.layout_helper_res),
                ContextCompat.getColor(context, R.color.layout_helper_c));

        ArrayList<String> priceList = new ArrayList<>();
        for (Product product : products) {
            if (product.getPriceMax() != null)
                priceList.add(CustomFormatter.formatPriceRange(product.getPrice(), product.getPriceMax())
                        + " " + context.getResources().getString(R.string.order_item_view_holder_rise_on_floor_price_text));
            else
                priceList.add(CustomFormatter.formatNumber(product.getPrice()) + " "
                        + context.getResources().getString(R.string.order_item_view_holder_rise_on_floor_price_text));
        }
        LinearLayout priceRow = createRowLayout();
        for (String text : priceList) {
            AppCompatTextView view = createTextView(text, ContextCompat.getColor(context, R.color.layout_helper_c));
            view.setLayoutParams(createItemParams());
            priceRow.addView(view);
        }
        int height = maxInt(measureHeight(priceTitle), measureHeight(priceRow));
        priceTitle.setLayoutParams(createColumnParams(height));
        priceRow.setLayoutParams(createWrapParams(height));

        titleContainer.addView(priceTitle);
        contentContainer.addView(priceRow);
    }

    /**
     * Each product gets a five-star row, and stars 1 to rating switch to the filled image; for
     * example, rating 3 fills star1 to star3. The j below 5 guard keeps ratings above 5 within the
     * five stars.
     */
    public void addRatingRow(ArrayList<Product> products) {
        AppCompatTextView ratingTitle = createTextView(context.getResources().getString(R.string.layout_helper_rating_title),
                ContextCompat.getColor(context, R.color.layout_helper_c));
        LinearLayout ratingContainer = createRowLayout();
        int[] starViewIds = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < products.size(); ++i) {
            LinearLayout ratingRow = (LinearLayout) layoutInflater.inflate(R.layout.layout_helper_rating_row, ratingContainer, false);
            for (int j = 0; j < products.get(i).getRating(); ++j) {
                if (5 > j) {
                    ((ImageView) ratingRow.findViewById(starViewIds[j])).setImageResource(R.drawable.layout_helper_set_image_resource);
                }

            }
            ratingRow.setLayoutParams(createItemParams());
            ratingContainer.addView(ratingRow);
        }

        int height = maxInt(measureHeight(ratingTitle), measureHeight(ratingContainer));
        ratingTitle.setLayoutParams(createColumnParams(height));
        ratingContainer.setLayoutParams(createWrapParams(height));

        titleContainer.addView(ratingTitle);
        contentContainer.addView(ratingContainer);
    }


    /**
     * LinearLayout's default orientation is horizontal, so this builds one row with dividers
     * between the text cells. Unlike the add…Row methods, it sets no height and adds nothing to
     * the containers.
     */
    public LinearLayout createTextColumn(ArrayList<String> textList) {
        LinearLayout priceList = new LinearLayout(context);
        priceList.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.layout_helper_price_list_divider_drawable));
        priceList.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(columnWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < textList.size(); ++i) {
            View view = createTextView(textList.get(i), ContextCompat.getColor(context, R.color.layout_helper_c));
            view.setLayoutParams(itemParams);
            priceList.addView(view);
        }
        return priceList;
    }


    /**
     * Horizontal row with dividers drawn only between cells, not before the first or after the
     * last.
     */
    public LinearLayout createRowLayout() {
        LinearLayout productsLayout = new LinearLayout(context);
        productsLayout.setOrientation(LinearLayout.HORIZONTAL);
        productsLayout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.layout_helper_price_list_divider_drawable));
        productsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return productsLayout;
    }

    public AppCompatTextView createLabel(String text) {
        return createTextView(text, ContextCompat.getColor(context, R.color.layout_helper_c_2));
    }


    /**
     * Null text gives an empty cell; anything else is parsed as HTML. The textColor argument is
     * applied as the background colour. Text wraps over several lines up to the title column
     * width.
     */
    public AppCompatTextView createTextView(String textString, int textColor) {
        AppCompatTextView textView = (AppCompatTextView) layoutInflater.inflate(R.layout.layout_helper_text_view, null, false);
        textView.setText(textString == null ? "" : Html.fromHtml(textString));
        textView.setSingleLine(false);
        textView.setMaxWidth((int) context.getResources().getDimension(R.dimen.layout_helper_layout_params));
        textView.setBackgroundColor(textColor);
        return textView;
    }


    /**
     * Removes cell index from every row of the container. Each child must be a LinearLayout with
     * more than index children, or removeViewAt throws.
     */
    public void removeColumnAt(LinearLayout container, int index) {
        int rowCount = container.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout row = (LinearLayout) container.getChildAt(i);
            row.removeViewAt(index);
        }
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    /**
     * Starts at child 3, so the first three rows are skipped; with five children in leftColumn,
     * the list holds two heights, for children 3 and 4. rightColumn needs at least as many
     * children.
     */
    public ArrayList<Integer> compareRowHeights(ViewGroup leftColumn, ViewGroup rightColumn) {
        int columnsCount = leftColumn.getChildCount();
        ArrayList<Integer> maxHeight = new ArrayList<>();

        for (int i = 3; i < columnsCount; ++i)
            maxHeight.add(maxInt(measureHeight(leftColumn.getChildAt(i)), measureHeight(rightColumn.getChildAt(i))));
        return maxHeight;
    }


    /**
     * Returns one entry per product, in product order, and each entry starts as a single space.
     */
    public ArrayList<String> collectAttributeValues(ArrayList<Product> products,
                                                    String title,
                                                    String attributeGroup) {

        ArrayList<String> attributeValues = new ArrayList<>();

        for (int i = 0; i < products.size(); i++) {
            attributeValues.add(" ");
        }

        // For each product, scans every attribute group. An attribute whose label equals title
        // counts only inside a group named attributeGroup. The break leaves only the inner loop,
        // so a later group with the same name and label overwrites the earlier value. Example: two
        // products where only the first matches give [value, " "].
        for (int i = 0; i < products.size(); i++) {
            ArrayList<CardAttributes> attr = products.get(i).getAttributes();

            for (int j = 0; j < attr.size(); j++) {
                List<Attribute> groupValues = attr.get(j).groupValues;
                String groupName = attr.get(j).groupName;

                if (groupValues != null) {
                    for (int k = 0; k < groupValues.size(); k++) {
                        if (groupValues.get(k).label.equals(title)) {
                            if (groupName.equals(attributeGroup)) {
                                attributeValues.set(i, groupValues.get(k).value);
                                break;
                            }
                        }
                    }
                }

            }
        }
        return attributeValues;
    }
}
