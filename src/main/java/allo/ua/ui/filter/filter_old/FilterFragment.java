/*
 * Runs the legacy product-filter screen for a category, a search query or a promotion. It loads
 * filter definitions from ApiManager and draws checkbox-style filters as buttons that hold cards
 * for the chosen options. Numeric filters are drawn as range bars, and the filters are fetched
 * again after every change. The user's choices are stored as check and active flags on the
 * FilterOption and FilterItem objects inside filtersResponse. Replies are synced with or merged
 * into that state, and then buildFilterViews redraws the container. Option dialogs report back
 * through the Listener and Callback methods, which use clickedView to find the filter being
 * edited.
 */
package allo.ua.ui.filter.filter_old;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.Category;
import allo.ua.data.models.filter.old.FilterItem;
import allo.ua.data.models.filter.old.FilterOption;
import allo.ua.data.models.filter.old.GetFiltersResponse;
import allo.ua.data.models.filter.old.RequestFilter;
import allo.ua.data.models.filter.old.RequestFilterParam;
import allo.ua.data.models.promo.FilterResult;
import allo.ua.data.models.promo.FiltersPromoResponse;
import allo.ua.ui.filter.filter_old.view.FilterButton;
import allo.ua.ui.filter.filter_old.view.RangeBarView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import app.database.DatabaseManager;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import timber.log.Timber;


/**
 * A fragment that is both the click listener for its own buttons and cards and the receiver of
 * option-dialog results. Each result leads to a new filter request whose reply rebuilds the view
 * tree.
 */
@Deprecated
public class FilterFragment extends BaseFragment implements View.OnClickListener, FilterOptionsDialog.Listener, FilterOptionsDialog.Callback {
    @BindView(R.id.categories_spinner)
    protected AppCompatSpinner mSpinnerCategory;
    @BindView(R.id.progress_bar_filter)
    ProgressBar progressBar;
    @BindView(R.id.container)
    LinearLayout vContainer;
    @BindView(R.id.buttonsContainer)
    View buttonsContainer;
    @BindView(R.id.buttonResetAllFilter)
    LinearLayout vButtonResetAll;
    @BindView(R.id.buttonShowFilter)
    LinearLayout vButtonShow;
    @BindView(R.id.filterContainer)
    NestedScrollView filterContainer;
    /**
     * Set to -1 when there is no category. Requests then pass null instead of an id, and no
     * Category is loaded from the database.
     */
    private int categoryId;
    private int partnerId;
    /**
     * A non-null query sends requests to the search-filters endpoint. Null sends them to the
     * category endpoint. An empty string still counts as search in requestFilters.
     */
    private String searchQuery;
    /**
     * Starts as an empty response so that early reads such as getPrice() have an object. It holds
     * the live selection state that every handler reads and changes.
     */
    private GetFiltersResponse filtersResponse = new GetFiltersResponse();
    private LayoutInflater layoutInflater = null;
    private Category category = null;
    /**
     * Usable row width in pixels for the chosen-option cards. It is recomputed from the display
     * each time cards are laid out.
     */
    private int maxRowWidth = 0;
    private int marginLeft = 0;
    private int marginBottom = 0;
    /**
     * The filter button whose dialog is open. onOptionsSelected and onOptionsReset read its tag to
     * find the FilterItem being edited.
     */
    private View clickedView;
    /**
     * Earlier request parameters plus the data they produced. onCreateView uses it to redraw
     * without a network call. It also seeds range values and restores checked options.
     */
    private RequestFilter requestFilter;
    private ScreenMode screenMode = ScreenMode.PRODUCT_LIST;
    /**
     * A one-shot flag: when it is set, the next request sends no selections and the flag is
     * cleared.
     */
    private boolean skipFilterCache;
    private boolean promoFilter;
    /**
     * Null means every promotion is queried. Otherwise only the filters for this promotion are
     * queried.
     */
    private Long promoId;
    /**
     * Set by the show button when the range bar accepted typed values. The handler for the next
     * reply then closes the screen.
     */
    private boolean rangeBarActive;


    /**
     * Range filters are recognised by either of two type strings. Both are handled the same way.
     */
    private static boolean isRangeBarType(RequestFilterParam p) {
        return p.getCategoryType().equals("range_bar") || p.getCategoryType().equals("slider");
    }

    /**
     * Grows the remove button's hit rectangle by 100 pixels on each side and hands it to the card
     * as a TouchDelegate. The small button can then be tapped anywhere near it.
     */
    private static void expandTouchArea(FrameLayout buttonUnCheck, View cardElement) {
        // define the touched and expanded part of the view
        Rect touchArea = new Rect();
        // getHitRect reads laid-out bounds, which is why callers run this through View.post after
        // layout.
        buttonUnCheck.getHitRect(touchArea);
        touchArea.top -= 100;
        touchArea.left -= 100;
        touchArea.bottom += 100;
        touchArea.right += 100;

        // define the touch delegate for the parent view
        cardElement.setTouchDelegate(new TouchDelegate(touchArea, buttonUnCheck));

    }

    /**
     * Filters are matched across responses by their code string. A null code on the candidate
     * throws.
     */
    private static boolean isItemWithSameCode(FilterItem filter, FilterItem candidate) {
        return candidate.getCode().equals(filter.getCode());
    }

    /**
     * Dialog options are matched back to the filter's own options by display name.
     */
    private static boolean isOptionWithSameName(FilterOption option, FilterOption candidate) {
        return candidate.getName().equals(option.getName());
    }

    private static boolean isFilterWithSameCode(FilterItem filter, FilterItem candidate) {
        return candidate.getCode().equals(filter.getCode());
    }

    /**
     * Called for each slider move. It shows the new pair and stores it as the filter's selected
     * min and max.
     */
    private static void onRangePriceChanged(RangeBarView priceRangeBar, FilterItem filterPriceRange, Number newUserValueFrom,
                                            Number newUserValueTo) {
        priceRangeBar.setValues(newUserValueFrom, newUserValueTo);
        filterPriceRange.setSelectedMin(newUserValueFrom.floatValue());
        filterPriceRange.setSelectedMax(newUserValueTo.floatValue());


        // The first call that follows configuration is treated as setup rather than a user action.
        // Only later moves mark option 0 as checked and active, and that mark is what makes
        // buildPriceParam send the range.
        if (!priceRangeBar.isInitialChange()) {
            filterPriceRange.getOptions().get(0).setIsCheck(true);
            filterPriceRange.getOptions().get(0).setActive(true);
        }
        priceRangeBar.setInitialChange(false);
    }

    /**
     * Scales by densityDpi over the 160-dpi baseline and rounds. For example, 8 dp on a 480-dpi
     * screen is 8 × 3 = 24 px.
     */
    public static float dpToPx(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round(dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public String getLogTag() {
        return "FilterFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps fields such as requestFilter and filtersResponse across
        // re-creation. The branches below use that state to skip a network load.
        this.setRetainInstance(true);
        categoryId = getArguments().getInt("category_id");
        partnerId = getArguments().getInt("partner_id");
        searchQuery = getArguments().getString("search_query");
        promoFilter = getArguments().getBoolean("promo_filter", false);

        // -1 is the "no promotion" marker and becomes a null promoId.
        long promoIdValue = getArguments().getLong("promo_id", -1);
        promoId = promoIdValue == -1 ? null : promoIdValue;
        this.layoutInflater = inflater;
        // Inflated without a parent, so the root layout params from the XML are not applied
        // against a container.
        View view = layoutInflater.inflate(R.layout.fragment_filter, null);
        ButterKnife.bind(this, view);
        if (categoryId != -1) {
            category = DatabaseManager.peekInstance().getCategoryById(categoryId);
        }
        marginLeft = getFragmentContext().getResources().getInteger(R.integer.marginLeftFilterCard);
        marginBottom = getFragmentContext().getResources().getInteger(R.integer.marginBottomFilterCard);

        // There are three modes, chosen in order: search query, then promotion, then category.
        // Each mode either fetches, or redraws from requestFilter's stored data when that data
        // exists.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            if (requestFilter == null) {
                DialogHelper.getInstance().showProgressWithResourceText(getFragmentContext(), R.string.loading);
                requestFilters();
            } else {
                if (requestFilter.getFilteredData() == null) {
                    DialogHelper.getInstance().showProgress(getFragmentContext());
                    // Earlier parameters are sent only when there are any. Otherwise the request
                    // carries an empty map.
                    HashMap<String, String> searchFilterData = requestFilter != null && requestFilter.getRequestFilterParams() != null && !requestFilter.getRequestFilterParams().isEmpty() ?
                            requestFilter.generateMapForRequest() :
                            new HashMap<>();

                    // A categoryId of -1 sends a null category, so the search covers every
                    // category.
                    subscribeFilters(ApiManager.getInstance().getSearchFilters(categoryId != -1 ? String.valueOf(categoryId) : null, searchQuery, searchFilterData, getResponseCallback()));
                } else {
                    buttonsContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.VISIBLE);
                    filtersResponse = requestFilter.getFilteredData();

                    buildFilterViews(filtersResponse);
                }
            }
        } else if (promoFilter) {
            // With stored data, the screen is drawn at once. When a promotion id is known it also
            // refreshes from the server, with the loading dialog shown.
            if (requestFilter != null && requestFilter.getFilteredData() != null) {
                buttonsContainer.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                filtersResponse = requestFilter.getFilteredData();
                buildFilterViews(filtersResponse);
                if (promoId != null) {
                    DialogHelper.getInstance().showProgressWithResourceText(getFragmentContext(), R.string.loading);
                    requestPromoFilters();
                }
            } else {
                DialogHelper.getInstance().showProgressWithResourceText(getFragmentContext(), R.string.loading);
                requestPromoFilters();
            }
        } else {
            if (requestFilter == null) {
                DialogHelper.getInstance().showProgressWithResourceText(getFragmentContext(), R.string.loading);
                requestFilters();
            } else {
                if (requestFilter.getFilteredData() == null) {
                    DialogHelper.getInstance().showProgress(getFragmentContext());
                    HashMap<String, String> searchFilterData = requestFilter != null && requestFilter.getRequestFilterParams() != null && !requestFilter.getRequestFilterParams().isEmpty() ?
                            requestFilter.generateMapForRequest() :
                            new HashMap<>();
                    // Goes through subscribeCategoryFilters, whose success handler also restores
                    // checks from requestFilter. That handler depends on requestFilter being
                    // non-null, as it is in this branch.
                    subscribeCategoryFilters(ApiManager.getInstance().getCategoryFilters(String.valueOf(categoryId), partnerId, null, searchFilterData, getResponseCallback()));
                } else {
                    buttonsContainer.setVisibility(View.VISIBLE);
                    filterContainer.setVisibility(View.VISIBLE);
                    filtersResponse = requestFilter.getFilteredData();

                    buildFilterViews(filtersResponse);
                }
            }
        }

        // Runs after the branches above, so rows that were drawn synchronously in them used the
        // width populateCheckedItems computes itself.
        maxRowWidth = getRowWidth();

        initToolbar();

        vButtonResetAll.setOnClickListener(this);
        vButtonShow.setOnClickListener(this);

        return view;
    }

    private void initToolbar() {
        ToolbarController toolbarController = getToolbarController();
        // The toolbar is configured only in PRODUCT_LIST mode and only when a controller exists.
        if (toolbarController != null && screenMode == ScreenMode.PRODUCT_LIST) {
            toolbarController.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.filters));
        }
    }

    @Override
    public void updateToolbar() {
        initToolbar();
    }

    /**
     * Clears the container, then adds one view per filter in list order. An empty or null filter
     * list leaves the container empty.
     */
    private void buildFilterViews(GetFiltersResponse data) {
        vContainer.removeAllViews();
        List<FilterItem> filters = data.getFilters();
        if (filters == null || filters.isEmpty()) {
            return;
        }

        for (int i = 0; i < filters.size(); i++) {
            FilterItem filter = filters.get(i);
            View item;

            // These four types become option buttons. Any other type becomes a range bar, but only
            // when its first option has a non-zero min or max. Otherwise the filter is skipped.
            if (filter.getType().equals("check_box") ||
                    filter.getType().equals("color_hex") ||
                    filter.getType().equals("checkbox") ||
                    filter.getType().equals("radiobutton")) {
                item = createFilterButton(filter, i);
            } else if (filter.getOptions().get(0).getMin() != 0 ||
                    filter.getOptions().get(0).getMax() != 0) {
                item = createRangeBar(filter);
            } else {
                continue;
            }

            vContainer.addView(item);
        }

        if (progressBar.getVisibility() == View.VISIBLE) {
            hideProgress();
        }
    }

    /**
     * Full display width minus the marginBig dimension. Row-wrapping compares against this value.
     */
    private int getRowWidth() {
        Display display = ((Activity) getFragmentContext())
                .getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        width -= (int) getFragmentContext().getResources().getDimension(R.dimen.marginBig);

        return width;
    }

    /**
     * Builds a tappable button for a checkbox-style filter and shows its chosen options as cards
     * inside it. The filter travels as the view's tag.
     */
    private LinearLayout createFilterButton(FilterItem filter, int idx) {
        FilterButton item = new FilterButton(getActivity());
        item.setOnClickListener(this);
        item.setId(R.id.filterItem);
        item.setTag(filter);
        item.setText(filter.getLabel());
        ArrayList<FilterOption> options = null;
        // Options are taken from the same index in requestFilter's data when present, so that list
        // is expected to line up with the list being drawn.
        if (requestFilter != null) {
            options = requestFilter.getFilteredData().getFilters().get(idx).getOptions();
        } else {
            options = filtersResponse.getFilters().get(idx).getOptions();
        }
        // The option count appears as a badge only in promo or search mode.
        if (promoFilter && options != null && !options.isEmpty()) {
            item.setCountText(String.valueOf(options.size()));
        }
        if (searchQuery != null && !searchQuery.isEmpty()) {
            if (options != null && !options.isEmpty()) {
                item.setCountText(String.valueOf(options.size()));
            }
        }
        populateCheckedItems(options, item, filter);

        return item;
    }

    /**
     * Redraws the chosen-option cards of one filter button, flowing them into rows that wrap. On
     * an empty list nothing changes, because the old cards are cleared only inside this check.
     */
    private void populateCheckedItems(ArrayList<FilterOption> options, LinearLayout v, final FilterItem filter) {
        if (!options.isEmpty()) {
            // Links the filter to its button. buildRequestFilter sends only filters that have a
            // container, and the remove and reset handlers look the button up through it.
            filter.setContainer(v);
            LinearLayout container = v.findViewById(R.id.checkContent);
            container.removeAllViews();

            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.row_checked_items, null);
            container.addView(linearLayout);
            maxRowWidth = getRowWidth();

            for (FilterOption option : options) {
                // Only options that are checked or active get a card.
                if (option.isCheck() || option.isActive()) {
                    View card;
                    // Stamps the owning filter's id and code onto the option. Card removal later
                    // uses the code to find the filter.
                    option.setFilterParamId(filter.getId() == null ? 0 : filter.getId());
                    option.setCatName(filter.getCode());
                    card = layoutInflater.inflate(R.layout.filter_checked_card, null);
                    View cardElement = card.findViewById(R.id.parent_card);
                    FrameLayout buttonUnCheck = card.findViewById(R.id.buttonRemove);
                    // Posted so the hit rectangle is read after the card has been laid out.
                    cardElement.post(() -> expandTouchArea(buttonUnCheck, cardElement));

                    TextView cardText = card.findViewById(R.id.checkedCardText);
                    cardText.setText(option.getName());
                    // The option is the remove button's tag, which is what onCheckedCardRemoved
                    // reads.
                    buttonUnCheck.setTag(option);
                    buttonUnCheck.setOnClickListener(this);

                    // Measuring with a zero spec (UNSPECIFIED) gives natural widths. For example,
                    // a 700 px row plus a 280 px card plus a 20 px margin is 1000 px. With
                    // maxRowWidth 1000 that is not below the limit, so a new row is started.
                    linearLayout.measure(0, 0);
                    card.measure(0, 0);
                    int width = linearLayout.getMeasuredWidth() + card.getMeasuredWidth() + marginLeft;
                    if (width >= maxRowWidth) {
                        linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.row_checked_items, null);
                        container.addView(linearLayout);
                    }
                    linearLayout.addView(card);

                    applyCardMargins(card);
                }
            }
        }
    }

    /**
     * Creates a range bar for a numeric filter. Its current values come from the filter's own min
     * and max, overridden by the response's price selection and then by matching stored
     * parameters.
     */
    private RangeBarView createRangeBar(FilterItem filterItem) {
        RangeBarView priceRangeBar = new RangeBarView(getContext());
        priceRangeBar.setTitle(filterItem.getLabel());
        priceRangeBar.setUnit(filterItem.getOptions().get(0).getUnit());

        priceRangeBar.setHints(getString(R.string.hint_from), getString(R.string.hint_to));

        float min = filterItem.getMin();
        float max = filterItem.getMax();
        if (filterItem.getType().equals("range_bar") || filterItem.getType().equals("slider")) {
            FilterItem filterPriceRange = filtersResponse.getPrice();
            if (filterPriceRange != null) {
                min = filterPriceRange.getMin();
                max = filterPriceRange.getMax();
                // A selected value of 0 means nothing was selected, so the price bounds are kept.
                if (filterPriceRange.getSelectedMin() != 0) {
                    min = filterPriceRange.getSelectedMin();
                }
                if (filterPriceRange.getSelectedMax() != 0) {
                    max = filterPriceRange.getSelectedMax();
                }
            }
        }


        if (requestFilter != null && requestFilter.getRequestFilterParams() != null) {
            for (RequestFilterParam p : requestFilter.getRequestFilterParams()) {
                // A stored parameter for this filter code with exactly two values wins, giving the
                // order min then max.
                if (p.getCategoryName().equals(filterItem.getCode()) && p.getValues().size() == 2) {
                    min = p.getValues().get(0);
                    max = p.getValues().get(1);
                }
            }
        }

        // The bar is configured and given values only when the filter's max is at least 2. For
        // example, a max of 1.5 halves to 0.75, which is below 1, so the bar stays unconfigured.
        if (1 <= filterItem.getMax() / 2.0f) {
            priceRangeBar.configure(filterItem.getMin(), filterItem.getMax(), 1);
            priceRangeBar.setCurrentValues(min, max);
        }

        //user slides Price range
        priceRangeBar.setChangeListener((newUserValueFrom, newUserValueTo) ->
                onRangePriceChanged(priceRangeBar, filterItem, newUserValueFrom, newUserValueTo));


        // Only range and slider types refetch when the user releases the thumb. Other numeric
        // types update their values only.
        if (filterItem.getType().equals("range_bar") || filterItem.getType().equals("slider")) {
            priceRangeBar.setFinalChangeListener(this::onRangeFinalChanged);
        }

        return priceRangeBar;
    }

    /**
     * Turns the current selection state in filtersResponse into request parameters. Its map form
     * is what requestFilters and requestPromoFilters send.
     */
    private RequestFilter buildRequestFilter() {
        RequestFilter requestFilter = new RequestFilter();
        ArrayList<RequestFilterParam> filterData = new ArrayList<>();
        for (FilterItem filterItem : filtersResponse.getFilters()) {
            // Range-like types, including "decimal", are sent as a two-value range. They are sent
            // only when buildPriceParam finds option 0 checked or active.
            if (filterItem.getType().equals("range_bar") || filterItem.getType().equals("slider") || filterItem.getType().equals("decimal")) {
                RequestFilterParam priceParam = buildPriceParam(filterItem);
                if (priceParam != null) {
                    RequestFilterParam sourceParam;
                    try {
                        // Also copies the new range into the first range parameter of the stored
                        // requestFilter. When requestFilter is null or has no such parameter, the
                        // exception is caught and logged, and the parameter is still added.
                        sourceParam = Stream.of(this.requestFilter.getRequestFilterParams()).filter(FilterFragment::isRangeBarType).findFirst().get();
                        sourceParam.setValues(priceParam.getValues());
                    } catch (Exception e) {
                        Timber.e("getRequestFilter error: " + e);
                    }
                    filterData.add(priceParam);
                }
            } else {
                // Only filters drawn as buttons have a container. A drawn filter with nothing
                // checked is sent with an empty value list.
                if (filterItem.getContainer() != null) {
                    RequestFilterParam filterParam = new RequestFilterParam();
                    filterParam.setCategoryName(filterItem.getCode());
                    filterParam.setCategoryType(filterItem.getType());
                    ArrayList<Integer> values = new ArrayList<>();
                    for (FilterOption filterOption : filterItem.getOptions()) {
                        if (filterOption.isCheck() || filterOption.isActive()) {
                            values.add(filterOption.getValue());
                        }
                    }
                    filterParam.setValues(values);
                    filterData.add(filterParam);
                }
            }
        }

        requestFilter.setRequestFilterParams(filterData);
        requestFilter.setFilteredData(filtersResponse);
        return requestFilter;
    }

    @Override
    public void hideProgress() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            DialogHelper.getInstance().hideLoadingIfActive(getActivity());
        }
    }

    /**
     * Shows a generic load-error toast. The throwable is not inspected.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        Toast.makeText(getFragmentContext(), R.string.loadingDataError, Toast.LENGTH_LONG).show();
    }

    private void hideFiltersLoading() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getFragmentContext());
    }

    private void hideCategoryFiltersLoading() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getFragmentContext());
    }

    /**
     * Success handler for the category path. It stores the reply, shows the connection-status text
     * when the reply has no filter list, and closes the screen when there are neither filters nor
     * price.
     */
    private void onFiltersLoaded(GetFiltersResponse response) throws Exception {
        filtersResponse = response;

        if (response == null || response.getFilters() == null) {
            String errorMessage = Utils.getConnectionStatusText(getContext());
            Toast.makeText(getFragmentContext(), errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        if (filtersResponse != null && filtersResponse.isSuccess()) {
            syncWithExistingFilters(response.getFilters());
        }
        filtersResponse = response;
        // requestFilter is non-null on this path, because subscribeCategoryFilters is reached only
        // from the branch of onCreateView that checks it.
        requestFilter.setFilteredData(response);
        if (filtersResponse.getFilters().isEmpty() && filtersResponse.getPrice() == null) {
            Toast.makeText(getFragmentContext(), R.string.noDataLoadedFilter, Toast.LENGTH_SHORT).show();
            closeScreen();
        } else {
            buttonsContainer.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.VISIBLE);
            // Re-applies checks from the stored parameters to the new data before drawing, so
            // earlier choices show as cards.
            restoreCheckedOptions();
            buildFilterViews(requestFilter.getFilteredData());
        }
    }

    private void onFiltersError(Throwable throwable) throws Exception {
        String errorMessage = Utils.getConnectionStatusText(getContext());
        Toast.makeText(getFragmentContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * The final values are already stored on the FilterItem by the change listener, so only a
     * refetch is needed here.
     */
    private void onRangeFinalChanged(Number newUserValueFrom, Number newUserValueTo) {
        showProgress();
        if (promoFilter) {
            requestPromoFilters();
        } else {
            requestFilters();
        }
    }

    /**
     * Shared subscription for category and search fetches. The loading dialog is hidden in
     * doFinally whether the fetch succeeds or fails.
     */
    private void subscribeFilters(Single<GetFiltersResponse> source) {
        addDisposable(source
                .doFinally(this::hideFiltersLoading)
                .subscribe(response -> {
                    try {
                        // Copies the user's existing choices onto the new filters before the new
                        // response replaces filtersResponse in mergeFiltersResponse.
                        if (filtersResponse != null && filtersResponse.isSuccess()) {
                            syncWithExistingFilters(response.getFilters());
                        }
                        mergeFiltersResponse(response);
                        // A reply with no filters and no price closes the screen. Otherwise the
                        // screen is redrawn from the merged state.
                        if (filtersResponse != null && filtersResponse.getFilters().isEmpty() && filtersResponse.getPrice() == null) {
                            Toast.makeText(getFragmentContext(), R.string.noDataLoadedFilter, Toast.LENGTH_SHORT).show();
                            closeScreen();
                        } else {
                            buttonsContainer.setVisibility(View.VISIBLE);
                            filterContainer.setVisibility(View.VISIBLE);
                            if (requestFilter != null) {
                                requestFilter.setFilteredData(response);
                            }
                            buildFilterViews(filtersResponse);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getFragmentContext(), R.string.loadingDataError, Toast.LENGTH_LONG).show();
                    }
                    // If the show button deferred closing until typed range values were applied,
                    // the screen closes now that the reply is in.
                    if (rangeBarActive) {
                        closeFilters();
                    }
                }, throwable -> onLoadError(throwable))
        );
    }

    private void subscribeCategoryFilters(Single<GetFiltersResponse> source) {
        addDisposable(source
                .doFinally(this::hideCategoryFiltersLoading)
                .subscribe(filtersResponse -> onFiltersLoaded(filtersResponse), throwable -> onFiltersError(throwable))
        );
    }

    /**
     * Both promo success paths go through handlePromoResult.
     */
    private void onPromoSuccess(FiltersPromoResponse filtersPromoResponse) throws Exception {
        handlePromoResult(filtersPromoResponse);
    }

    private void onPromoError(Throwable throwable) throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
        hideProgress();
        Toast.makeText(getFragmentContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onPromoFiltersSuccess(FiltersPromoResponse filtersPromoResponse) throws Exception {
        handlePromoResult(filtersPromoResponse);
    }

    private void onPromoFiltersError(Throwable throwable) throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
        hideProgress();
        Toast.makeText(getFragmentContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends either an empty selection or the current one. An empty selection is sent when the skip
     * flag is set or no successful response exists yet, and the flag is reset so it applies only
     * once.
     */
    private void requestFilters() {
        HashMap<String, String> filterData;
        if (skipFilterCache || filtersResponse == null || !filtersResponse.isSuccess()) {
            skipFilterCache = false;
            filterData = new HashMap<>();
        } else {
            filterData = buildRequestFilter().generateMapForRequest();
        }

        Single<GetFiltersResponse> source;

        // Only a null query selects the category endpoint. In that call the null query is passed
        // through as is.
        if (searchQuery == null) {
            source = ApiManager.getInstance()
                    .getCategoryFilters(String.valueOf(categoryId), partnerId, searchQuery, filterData, getResponseCallback());
        } else {
            source = ApiManager.getInstance().getSearchFilters(categoryId == -1 ? null : String.valueOf(categoryId), searchQuery, filterData, getResponseCallback());
        }
        subscribeFilters(source);
    }

    /**
     * The same selection rule as requestFilters applies, but the promotion endpoints are used.
     * Work is subscribed on the io scheduler and observed on the Android main thread.
     */
    private void requestPromoFilters() {
        HashMap<String, String> filterData;
        if (skipFilterCache || filtersResponse == null || !filtersResponse.isSuccess()) {
            skipFilterCache = false;
            filterData = new HashMap<>();
        } else {
            filterData = buildRequestFilter().generateMapForRequest();
        }

        if (promoId != null) {
            addDisposable(
                    ApiManager.getInstance()
                            .getPromoFilters(promoId, filterData, getResponseCallback())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(promoFiltersResponse -> onPromoSuccess(promoFiltersResponse), throwable -> onPromoError(throwable)));
        } else {
            addDisposable(
                    ApiManager.getInstance()
                            .getAllPromoFilters(filterData, getResponseCallback())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(promoFiltersResponse -> onPromoFiltersSuccess(promoFiltersResponse), throwable -> onPromoFiltersError(throwable)));
        }

    }

    /**
     * Carries the user's choices from the current filtersResponse into a freshly received filter
     * list. Filters are matched by code and options by name.
     */
    private void syncWithExistingFilters(List<FilterItem> newFilters) {
        for (FilterItem foundFilter : newFilters) {
            Optional<FilterItem> filterItemOptional = Stream.of(filtersResponse.getFilters())
                    .filter(n -> isItemWithSameCode(foundFilter, n)).findFirst();
            for (int j = 0; j < foundFilter.getOptions().size(); j++) {
                FilterOption foundOption = foundFilter.getOptions().get(j);
                // For range types, the new option is marked when the old filter's first option was
                // checked or active.
                if (foundFilter.getType().equals("range_bar") || foundFilter.getType().equals("slider")) {
                    boolean minActive = filterItemOptional.isPresent() &&
                            filterItemOptional.get() != null &&
                            !filterItemOptional.get().getOptions().isEmpty() &&
                            filterItemOptional.get().getOptions().get(0).isCheck();

                    boolean maxActive = filterItemOptional.isPresent() &&
                            filterItemOptional.get() != null &&
                            !filterItemOptional.get().getOptions().isEmpty() &&
                            filterItemOptional.get().getOptions().get(0).isActive();

                    foundOption.setIsCheck(minActive || maxActive);
                    foundOption.setActive(minActive || maxActive);
                }

                // the last option with the same name wins
                FilterOption existingOption = null;
                if (filterItemOptional.isPresent()) {
                    for (FilterOption option : filterItemOptional.get().getOptions()) {
                        if (option.getName() != null && option.getName().equals(foundOption.getName())) {
                            existingOption = option;
                        }
                    }
                }

                if (existingOption != null) {
                    if (!foundFilter.getType().equals("range_bar") || !foundFilter.getType().equals("slider")) {
                        foundOption.setIsCheck(existingOption.isCheck() || existingOption.isActive());
                        boolean active = existingOption.isCheck() || existingOption.isActive();
                        foundOption.setActive(active);
                    }


                    // The parameter id is carried over so the option keeps the id stamped when it
                    // was drawn.
                    foundOption.setFilterParamId(existingOption.getFilterParamId());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            DialogHelper.getInstance().showProgressCancelable(getActivity(), false);
        }
    }

    /**
     * Applies any values typed into the first range bar in the container. If that reports nothing
     * to apply, or there is no range bar, the screen closes right away. Otherwise closing waits
     * for the refetch reply.
     */
    private void onShowButtonClicked() {
        if (vContainer == null) {
            closeFilters();
            return;
        }

        RangeBarView rangeBarView = null;
        for (int i = 0; i < vContainer.getChildCount(); i++) {
            View view = vContainer.getChildAt(i);
            if (view instanceof RangeBarView) {
                rangeBarView = (RangeBarView) view;
                break;
            }
        }

        if (rangeBarView != null) {
            rangeBarActive = rangeBarView.applyTypedValues();
            if (!rangeBarActive) {
                closeFilters();
            }
        } else {
            closeFilters();
        }
    }

    /**
     * Wraps a promotion reply as a GetFiltersResponse, with an empty list when there is no result.
     * It syncs the reply with the old choices, merges it and redraws.
     */
    private void handlePromoResult(FiltersPromoResponse filtersPromoResponse) {
        try {
            if (filtersResponse != null && filtersResponse.isSuccess() && filtersPromoResponse.getFilterResult() != null) {
                syncWithExistingFilters(filtersPromoResponse.getFilterResult().getFilters());
            }

            FilterResult filterResult = filtersPromoResponse.getFilterResult();
            List<FilterItem> filterItems = filterResult == null ? new ArrayList<>() : filterResult.getFilters();
            GetFiltersResponse data = new GetFiltersResponse(filterItems, filtersPromoResponse.isSuccess());
            mergeFiltersResponse(data);
            if (filtersResponse != null && filtersResponse.getFilters().isEmpty() && filtersResponse.getPrice() == null) {
                Toast.makeText(getFragmentContext(), R.string.noDataLoadedFilter, Toast.LENGTH_SHORT).show();
                closeScreen();
            } else {
                buttonsContainer.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                if (requestFilter != null) {
                    requestFilter.setFilteredData(filtersResponse);
                }
                buildFilterViews(filtersResponse);
            }

        } catch (Exception ex) {
            Timber.e("---configPromoResult error: " + ex);
            Toast.makeText(getFragmentContext(), R.string.loadingDataError, Toast.LENGTH_LONG).show();
        } finally {
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
            hideProgress();
            if (rangeBarActive) {
                closeFilters();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the filter buttons, the remove buttons on cards and the two footer
        // buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.filterItem:
                onFilterItemClicked(v);
                break;
            case R.id.buttonRemove:
                if (promoFilter) {
                    onPromoCheckedCardRemoved(v);
                } else {
                    onCheckedCardRemoved(v);
                }
                break;
            case R.id.buttonResetAllFilter:
                resetAllFilters();
                break;
            case R.id.buttonShowFilter:
                onShowButtonClicked();
                break;
        }
    }

    private void onFilterItemClicked(View v) {
        FilterItem filter = (FilterItem) v.getTag();
        // Remembered so the dialog callbacks can find the filter being edited.
        clickedView = v;
        // Only the plain category mode uses FilterOptionsDialog. Promo and search modes use
        // PromoFilterOptionsDialog.
        if (!promoFilter && (searchQuery == null || searchQuery.isEmpty())) {
            FilterOptionsDialog dialog = FilterOptionsDialog.newInstance(this, filter.getOptions(), filter.getLabel(), filter.getType());
            DialogHelper.getInstance().showFragmentDialog(getFragmentContext(), FilterOptionsDialog.TAG, dialog);
        } else {
            PromoFilterOptionsDialog dialog = PromoFilterOptionsDialog.newInstance(this, filter.getOptions(), filter.getLabel(), filter.getType());
            DialogHelper.getInstance().showFragmentDialog(getFragmentContext(), PromoFilterOptionsDialog.TAG, dialog);
        }
    }

    @Override
    public void onOptionsSelected(ArrayList<FilterOption> optionsList) {
        if (clickedView != null) {
            FilterItem filter = (FilterItem) clickedView.getTag();
            populateCheckedItems(optionsList, (LinearLayout) clickedView, filter);
            //update filtersResponse
            for (FilterOption gridOption : optionsList) {
                FilterOption originalFilter = Stream.of(filter.getOptions())
                        .filter(o -> isOptionWithSameName(gridOption, o))
                        .findFirst()
                        .get();
                originalFilter.setIsCheck(gridOption.isCheck() || gridOption.isActive());
                originalFilter.setActive(gridOption.isCheck() || gridOption.isActive());
            }
            // The clicked button's tag may be a different object from the entry in
            // filtersResponse, so the edited options are also set on the entry with the same code.
            FilterItem dataFilter = Stream.of(filtersResponse.getFilters())
                    .filter(n -> isFilterWithSameCode(filter, n))
                    .findFirst()
                    .orElse(null);

            if (dataFilter != null) {
                dataFilter.setOptions(filter.getOptions());
            }
            showProgress();
            if (promoFilter) {
                requestPromoFilters();
            } else {
                requestFilters();
            }
        }
    }

    /**
     * Returns null unless option 0 is checked or active. Values are filled only when the response
     * has a price with options; otherwise an empty parameter with no name comes back.
     */
    private RequestFilterParam buildPriceParam(FilterItem priceRangeFilter) {
        if (!priceRangeFilter.getOptions().get(0).isCheck() && !priceRangeFilter.getOptions().get(0).isActive()) {
            return null;
        }
        RequestFilterParam filterData = new RequestFilterParam();

        ArrayList<Integer> param = new ArrayList<>();
        if (filtersResponse.getPrice() != null && filtersResponse.getPrice().getOptions() != null) {
            try {
                // Casting truncates. For example, a selected min of 12.7 is sent as 12.
                int minValue = (int) priceRangeFilter.getSelectedMin();
                int maxValue = (int) priceRangeFilter.getSelectedMax();

                param.add(minValue);
                param.add(maxValue);
                filterData.setCategoryName(priceRangeFilter.getCode());
                filterData.setCategoryType(priceRangeFilter.getType());
            } catch (NumberFormatException nfe) {
                LogUtil.logMessageWithTagAndThrowable(getLogTag(), "priceForRange", nfe);
            }
        }
        filterData.setValues(param);
        return filterData;
    }

    @Override
    public void onOptionsReset() {
        if (clickedView != null) {
            FilterItem filter = (FilterItem) clickedView.getTag();
            populateCheckedItems(filter.getOptions(), (LinearLayout) clickedView, filter);
            showProgress();
            if (promoFilter) {
                requestPromoFilters();
            } else {
                requestFilters();
            }
        }
    }

    /**
     * Unchecks every option of the card's filter that has the removed value, redraws that button
     * and refetches. The filter is found through the code stamped onto the option as catName.
     */
    private void onCheckedCardRemoved(View v) {
        FilterOption removedOption = (FilterOption) v.getTag();
        FilterItem involvedFilter = null;
        for (FilterItem filterItem : filtersResponse.getFilters()) {
            if (filterItem.getCode().equals(removedOption.getCatName())) {
                involvedFilter = filterItem;
                break;
            }
        }

        if (involvedFilter != null) {
            if (involvedFilter.getContainer() != null) {
                for (FilterOption option : involvedFilter.getOptions()) {
                    if (option.getValue() == removedOption.getValue()) {
                        option.setIsCheck(false);
                        option.setActive(false);
                    }
                }
                populateCheckedItems(involvedFilter.getOptions(), involvedFilter.getContainer(), involvedFilter);
            }
        }

        // The refetch happens even when no filter or container matched.
        showProgress();
        requestFilters();
    }

    /**
     * Promo variant of card removal. It requests promo filters and does not show the progress
     * dialog first.
     */
    private void onPromoCheckedCardRemoved(View v) {
        FilterOption removedOption = (FilterOption) v.getTag();
        FilterItem involvedFilter = null;
        for (FilterItem filterItem : filtersResponse.getFilters()) {
            if (filterItem.getCode().equals(removedOption.getCatName())) {
                involvedFilter = filterItem;
                break;
            }
        }

        if (involvedFilter != null) {
            if (involvedFilter.getContainer() != null) {
                for (FilterOption option : involvedFilter.getOptions()) {
                    if (option.getValue() == removedOption.getValue()) {
                        option.setIsCheck(false);
                        option.setActive(false);
                    }
                }
                populateCheckedItems(involvedFilter.getOptions(), involvedFilter.getContainer(), involvedFilter);
            }
        }

        requestPromoFilters();
    }

    private void closeFilters() {
        closeScreen();
    }

    /**
     * Clears cards and flags only for filters drawn as buttons, then closes without a new request.
     * A null filtersResponse does nothing.
     */
    private void resetAllFilters() {
        if (filtersResponse != null) {
            for (FilterItem filterItem : filtersResponse.getFilters()) {
                if (filterItem.getContainer() != null) {
                    LinearLayout container = filterItem.getContainer().findViewById(R.id.checkContent);
                    container.removeAllViews();
                    for (FilterOption option : filterItem.getOptions()) {
                        option.setIsCheck(false);
                        option.setActive(false);
                    }
                }
            }
            closeFilters();
        }
    }

    /**
     * Replaces filtersResponse with the new reply but keeps the user's price selection, clamped
     * into the new bounds. For example, a selection of 100–5000 with new bounds 200–4000 becomes
     * 200–4000. An unset min of 0 becomes the new minimum.
     */
    private void mergeFiltersResponse(GetFiltersResponse newFiltersResponse) {
        FilterItem price = this.filtersResponse.getPrice();
        if ((this.filtersResponse != null && price != null)) {
            float userMin = price.getSelectedMin();
            float userMax = price.getSelectedMax();
            this.filtersResponse = newFiltersResponse;
            FilterItem newPrice = newFiltersResponse.getPrice();
            if (newFiltersResponse.getPrice() != null) {
                newPrice.setSelectedMin(Math.max(userMin, newPrice.getMin()));
                newPrice.setSelectedMax(Math.min(userMax, newPrice.getMax()));


                newPrice.setMin(newPrice.getMin());
                newPrice.setMax(newPrice.getMax());
            }
        } else {
            this.filtersResponse = newFiltersResponse;
        }
    }

    /**
     * For each stored parameter, finds the first filter with the same code. Then, for each value,
     * it checks the first option carrying that value. requestFilter and its data must be non-null.
     */
    private void restoreCheckedOptions() {
        ArrayList<RequestFilterParam> params = requestFilter.getRequestFilterParams();
        ArrayList<FilterItem> filters = (ArrayList<FilterItem>) requestFilter.getFilteredData().getFilters();
        for (int i = 0; i < params.size(); i++) {
            for (int j = 0; j < filters.size(); j++) {
                if (params.get(i).getCategoryName().equals(filters.get(j).getCode())) {
                    ArrayList<FilterOption> options = filters.get(j).getOptions();
                    for (int k = 0; k < params.get(i).getValues().size(); k++) {
                        int value = params.get(i).getValues().get(k);
                        for (FilterOption option : options) {
                            if (option.getValue() == value) {
                                option.setIsCheck(true);
                                option.setActive(true);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Filter";
    }

    /**
     * The margins are taken from integer resources and applied as raw pixel values.
     */
    private void applyCardMargins(View card) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginLeft, 0, 0, marginBottom);
        card.setLayoutParams(params);
    }

    /**
     * Only PRODUCT_LIST triggers toolbar setup in initToolbar.
     */
    public enum ScreenMode {
        PRODUCT_LIST,
        SEARCH_SCREEN
    }


}
