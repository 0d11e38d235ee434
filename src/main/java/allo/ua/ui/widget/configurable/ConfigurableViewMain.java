/*
 * Builds one selector for a configurable product attribute, made of a title with the attribute
 * name and the current option's label, and a grid of option items. The constructor inflates the
 * layout and runs populateGrid. populateGrid drops unusable options, picks one to three columns
 * from the option count and the longest label, and splits the rest into at most three visible rows
 * and a hidden remainder. addOptionViews turns each option into a color swatch, an image swatch or
 * a text button, records it in itemViews for setEnabled, and wires the more link that appends the
 * hidden options later. handleItemClick reacts to a tapped item by opening that product's card.
 */
package allo.ua.ui.widget.configurable;

import app.logging.Logger;

import app.ui.cart.BaseCartFragment;

import allo.ua.R;
import allo.ua.data.models.configurable.Attribute;
import allo.ua.data.models.configurable.Option;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.utils.ConfigurableHelper;
import allo.ua.utils.text.CustomTypefaceSpan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class ConfigurableViewMain extends LinearLayout {

    private TextView titleView;
    private GridLayout gridLayout;
    private LinearLayout colorsLayout;
    private LinearLayout moreLayout;
    /**
     * Holds every item view added to the grid so that setEnabled can reach each one.
     */
    private ArrayList<ConfigItemView> itemViews = new ArrayList<>();

    private final int typeDefault = 0;
    private final int typeColor = 1;
    private final int typeImage = 2;

    private int stateFlag = 1;
    private int pendingState = 0;
    int selectedState = 0;
    private Activity activity;
    private Attribute attribute;
    private ConfigurableHelper helper;
    private BaseCartFragment delegate;


    /**
     * The layout is inflated and the grid filled during construction, so attribute, activity and
     * helper must be assigned before init runs, as they are here.
     */
    public ConfigurableViewMain(Activity activity, Attribute attribute, ConfigurableHelper helper) {
        super(activity);
        this.attribute = attribute;
        this.activity = activity;
        this.helper = helper;
        this.delegate = delegate;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.item_configurable_view_main, this);
        titleView = findViewById(R.id.tv_title);
        gridLayout = findViewById(R.id.grid_layout);
        colorsLayout = findViewById(R.id.colors_layout);
        moreLayout = findViewById(R.id.more_layout);
        // Shows only the attribute name prefix until addOptionViews finds the current product and
        // rewrites the title with its label.
        setTitle("");
        populateGrid();
    }

    private void populateGrid() {
        // The cast needs getOptions to return an ArrayList or null.
        ArrayList<Option> options = (ArrayList<Option>) attribute.getOptions();
        if (options == null || options.isEmpty()) return;

        ArrayList<Option> filteredOptions = new ArrayList<>();
        ArrayList<Option> visibleOptions = new ArrayList<>();
        ArrayList<Option> hiddenOptions = new ArrayList<>();

        boolean isColorAttr = false;
        int maxLabelLength = 0;

        // Null entries and options with stock status 0 or 4 are dropped here, so they never count
        // toward the layout and never get a view.
        for (Option option : options) {
            if (option == null || option.getIsInStock() == 0 || option.getIsInStock() == 4) {
                continue;
            }

            // The longest label among the kept options drives the column choice below.
            if (option.getStoreLabel() != null && option.getStoreLabel().length() > maxLabelLength) {
                maxLabelLength = option.getStoreLabel().length();
            }

            // The attribute counts as a color attribute only when an option with stock status 2
            // has color option type 0 or 1, and that reveals colorsLayout.
            if (option.getIsInStock() == 2 && option.getColorOptions() != null &&
                    (option.getColorOptions().getOption() == 0 || option.getColorOptions().getOption() == 1)) {
                isColorAttr = true;
            }

            filteredOptions.add(option);
        }

        int totalOptions = filteredOptions.size();
        int columnCount = 1;

        // Two options with labels of up to 16 chars get 2 columns, and three or more get 3 columns
        // when the longest is 8 or less, 2 when it is 16 or less, and otherwise 1. A single option
        // always gets 1. For example, 5 options with a longest label of 12 give 2 columns.
        if (totalOptions == 2 && maxLabelLength <= 16) {
            columnCount = 2;
        } else if (totalOptions >= 3) {
            if (maxLabelLength <= 8) {
                columnCount = 3;
            } else if (maxLabelLength <= 16) {
                columnCount = 2;
            }
        }


        // Ceiling division, which cannot divide by zero because columnCount is at least 1. For
        // example, 7 options in 3 columns need 2 rows.
        int requiredRows = (totalOptions % columnCount) == 0 ?
                totalOptions / columnCount :
                totalOptions / columnCount + 1;
        // At most three rows show at first. For example, 10 options in 3 columns need 4 rows, so
        // maxVisible is 9 and the tenth option becomes hidden. With 2 rows everything fits.
        int maxVisible = requiredRows > 3 ? columnCount * 3 : requiredRows * columnCount;

        // With zero options the math above yields 0 rows and 0 visible, so it is harmless to check
        // here. A lone option that is already the current product leaves nothing to switch to, so
        // the view hides too.
        if (filteredOptions.isEmpty() || (filteredOptions.size() == 1 && filteredOptions.get(0).getIsCurrentProduct())) {
            setVisibility(GONE);
            return;
        }

        for (Option option : filteredOptions) {
            // The first maxVisible options by list position go to the grid now, and the rest wait
            // behind the more link.
            if (filteredOptions.indexOf(option) < maxVisible) {
                visibleOptions.add(option);
            } else {
                hiddenOptions.add(option);
            }
        }

        // The row count covers all filtered options, not just the visible ones, so hidden items
        // appended later still have room. With 10 options in 3 columns that is 4 rows, and the
        // tenth lands in row 4.
        gridLayout.setRowCount(requiredRows);
        gridLayout.setColumnCount(columnCount);

        if (isColorAttr) {
            colorsLayout.setVisibility(VISIBLE);
        }

        addOptionViews(visibleOptions, hiddenOptions);
    }

    /**
     * Creates one grid item per option, in order, while the hidden list only drives the more link.
     * A null option ends the loop and leaves the later options without views.
     */
    private void addOptionViews(ArrayList<Option> visibleOptions, ArrayList<Option> hiddenOptions) {
        for (Option option : visibleOptions) {
            if (option == null) return;

            // The current product's option label becomes the value part of the title.
            if (option.getIsCurrentProduct()) {
                setTitle(option.getStoreLabel());
            }

            // Color type 0 or 1 gives a swatch painted from the color list, and type 2 with a
            // non-empty image URL gives an image swatch. Any other type adds no view, and an
            // option without color options gives a text button.
            if (option.getColorOptions() != null) {
                int colorOption = option.getColorOptions().getOption();
                if (colorOption == 0 || colorOption == 1) {
                    ConfigurableImage image = new ConfigurableImage(activity, String.valueOf(option.getProductId()));
                    image.setClickListener(this);
                    image.setLabel(option.getStoreLabel());
                    image.setSelected(option.getIsCurrentProduct());
                    image.setnotNow(option.getIsInStock() == 0 || option.getIsInStock() == 4);
                    image.setInTT(option.getIsInStock() == 2);
                    image.setImageColor(option.getColorOptions().getListColors());
                    setItemLayoutParams(image);
                    gridLayout.addView(image);
                    itemViews.add(image);
                } else if (colorOption == 2 && !option.getColorOptions().getImageUrl().isEmpty()) {
                    ConfigurableImage image = new ConfigurableImage(activity, String.valueOf(option.getProductId()));
                    image.setClickListener(this);
                    image.setLabel(option.getStoreLabel());
                    image.setSelected(option.getIsCurrentProduct());
                    image.setnotNow(option.getIsInStock() == 0 || option.getIsInStock() == 4);
                    image.setInTT(option.getIsInStock() == 2);
                    image.setImage(option.getColorOptions().getImageUrl());
                    setItemLayoutParams(image);
                    gridLayout.addView(image);
                    itemViews.add(image);
                }
            } else {
                ConfigurableButton button = new ConfigurableButton(activity, String.valueOf(option.getProductId()));
                button.setLabel(option.getStoreLabel());
                // Only text buttons carry the price-difference note.
                setPriceDifference(option, button);
                button.setClickListener(this);
                button.setSelected(option.getIsCurrentProduct());
                button.setNotNow(option.getIsInStock() == 0 || option.getIsInStock() == 4);
                setItemLayoutParams(button);
                gridLayout.addView(button);
                itemViews.add(button);
            }

            // Runs after every item, so the last pass decides the more link. A non-empty hidden
            // list shows the link, and its click appends those options.
            if (!hiddenOptions.isEmpty()) {
                moreLayout.setOnClickListener(v -> showRemainingOptions(hiddenOptions, v));
                moreLayout.setVisibility(VISIBLE);
            } else {
                moreLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Appends the hidden options to the same grid. Passing an empty hidden list makes
     * addOptionViews hide the more link after the first appended item.
     */
    private void showRemainingOptions(ArrayList<Option> hiddenOptions, View view) {
        ArrayList<Option> emptyVisible = new ArrayList<>();
        addOptionViews(hiddenOptions, emptyVisible);
    }

    /**
     * Adds a formatted price note unless the difference is null, empty or exactly "0". A value
     * such as "0.00" still passes.
     */
    private void setPriceDifference(Option option, ConfigurableButton button) {
        if (option.getOptionPriceDifference() != null &&
                !option.getOptionPriceDifference().isEmpty() &&
                !option.getOptionPriceDifference().equals("0")) {

            button.setAdditionalText(activity.getString(R.string.price_difference_template, option.getOptionPriceDifference()));
        }
    }

    private void setItemLayoutParams(View view) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Zero width plus weight 1 and FILL gives every column an equal share of the row rather
        // than sizing to content. The margins are raw pixels.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f);
        params.setMargins(6, 6, 6, 6);
        params.width = 0;
        view.setLayoutParams(params);
    }

    /**
     * Builds the styled text "Name: " + option, with the prefix in gray and the semibold font and
     * the option in a darker color with normal style. A null attribute name leaves only the option
     * text.
     */
    private void setTitle(String option) {
        String title = "";
        if (attribute.getName() != null) {
            title = attribute.getName() + ": ";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        Typeface font = ResourcesCompat.getFont(activity, R.font.sf_pro_text_semibold);
        // A failure while applying the font is logged, and the title still gets its color spans.
        try {
            if (font != null) {
                builder.setSpan(new CustomTypefaceSpan(font), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gray)), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The option spans start where the prefix ends, so the two styles never overlap.
        int start = builder.length();
        builder.append(option);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_4c4c4c)),
                start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(builder);
    }

    public ConfigurableViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the enabled state on to each option item so their own clicks follow the selector.
        super.setEnabled(enabled);
        for (ConfigItemView itemView : itemViews) {
            itemView.setEnabled(enabled);
        }
    }

    /**
     * Taps on the already selected item are ignored. Otherwise, when helper.getPosition() is not
     * -1, the item's config id is parsed as a product id. An id above zero pops the current screen
     * and pushes that product's card. An id of zero or less, a parse failure or a cast failure
     * shows "product not found". A position of -1 shows the invalid-option message instead.
     */
    public void handleItemClick(ConfigItemView view) {
        if (view.getIsSelected()) return;
        if (helper.getPosition() != -1) {
            try {
                int id = Integer.parseInt(view.getConfigId());
                if (id > 0) {
                    ((MainActivity)activity).onBackPressed();
                    ((MainActivity)activity).addFragment(ProductCardFragment.Companion.newInstance(id), true);
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.product_not_found), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity, activity.getResources().getString(R.string.product_not_found), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.invalid_product_option), Toast.LENGTH_SHORT).show();
        }
    }
}
