/*
 * Shows search suggestions for the toolbar query and routes a tap on a suggestion to a full result
 * list, a category-limited result list or a product card. The inflated root view is cached in
 * rootView, so the layout, adapters and click listeners are created once per view and released in
 * onDestroyView. applyQuery and the clear event reset the visible state, clear the lists and store
 * query, which updateToolbar and impression tracking then read. Tablets get a second list of top
 * products with its own adapter, routed by item view type in the same way.
 */
package allo.ua.ui.search.old;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.search.view.SearchHistoryView;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.Utils;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseFragment;

import events.SearchClearEvent;
import events.SearchQueryEvent;

import java.util.List;

import logging.DebugLog;

import navigation.ProductNavigator;

import allo.ua.ui.product_card.ProductCardFragment;

import suggestions.SuggestionsAdapter;

import viewmodel.SearchViewModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class SearchShortFragment extends BaseFragment {

    @BindView(R.id.no_products_description)
    protected TextView noProductsDescriptionTextView;
    @BindView(R.id.lists_divider)
    protected View mDivider;
    @BindView(R.id.searchView)
    protected View searchView;
    @BindView(R.id.search_result_list)
    protected RecyclerView mSearchResultRecyclerView;
    /**
     * ButterKnife does not bind this field. onCreateView looks it up on tablets only, so it stays
     * null on phones.
     */
    private RecyclerView topProductsList;
    @BindView(R.id.nothing_found_text)
    protected View mNothingFoundHint;
    @BindView(R.id.history_view)
    protected SearchHistoryView searchHistoryView;

    @BindView(R.id.no_products_group)
    protected Group noProductsGroup;

    private SuggestionsAdapter searchResultsAdapter;
    /**
     * Null unless the device is a tablet; every use checks it first.
     */
    private SuggestionsAdapter topProductsAdapter;

    private SearchViewModel viewModel;

    public static final String TAG = SearchShortFragment.class.getSimpleName();

    /**
     * Current query text. It outlives the view, so a newly built view applies it again.
     */
    private String query = "";

    private View rootView;

    public SearchShortFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        EventBus.getDefault().p(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is released in onDestroyView, so the layout is inflated and bound again for
        // each new view.
        setRetainInstance(true);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_short, container, false);
            ButterKnife.bind(this, rootView);
            // The top products list and its adapter are created only on tablets.
            if (getContext() != null && Utils.isTablet(getContext())) {
                topProductsList = rootView.findViewById(R.id.search_top_products_list);
                topProductsAdapter = new SuggestionsAdapter();
                final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
                topProductsAdapter.setOnItemClickListener((view, product, position, dataList) -> {
                    onTopProductClick(view, product, position, dataList);
                });
                topProductsList.setLayoutManager(linearLayoutManager);
                topProductsList.setAdapter(topProductsAdapter);
            }
            searchResultsAdapter = new SuggestionsAdapter();
            mSearchResultRecyclerView.setAdapter(searchResultsAdapter);
            final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
            mSearchResultRecyclerView.setLayoutManager(linearLayoutManager);
            searchResultsAdapter.setOnItemClickListener((view, product, position, dataList) -> {
                onSearchResultClick(view, product, position, dataList);
            });

            // A stored non-empty query is applied when the view is built, and applied again when
            // it differs from the toolbar's search text.
            if (!TextUtils.isEmpty(query)) {
                applyQuery(query);
            }
            if (!query.equals(getToolbar().getSearchField().getQueryText())) {
                applyQuery(query);
            }

        }
        // Runs on every call, including when the cached rootView is returned.
        noProductsDescriptionTextView.setText(R.string.nothingFound);

        return rootView;
    }

    @Override
    public void updateToolbar() {
        final ToolbarController toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setSearchText(query).setCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Search";
    }

    /**
     * When a view exists, shows the search view and hides the nothing-found hint and the
     * no-products group. It then clears the suggestions and stores queryText. The keyboard is
     * hidden only for text longer than two characters, e.g. for "abc" but not for "ab".
     */
    public void applyQuery(String queryText) {
        DebugLog.log("---sendQuery queryText: " + queryText);
        if(rootView != null) {
            searchView.setVisibility(View.VISIBLE);
            mNothingFoundHint.setVisibility(View.GONE);
            noProductsGroup.setVisibility(View.GONE);
        }
        if (searchResultsAdapter != null) {
            searchResultsAdapter.clearItems();
        }
        if (TextUtils.isEmpty(queryText) || queryText.length() <= 2) {
            query = queryText;
        } else {
            hideKeyboard();
            query = queryText;
        }
    }

    /**
     * Reports the items currently in each suggestion list with the query, offset 0 and list name
     * "SearchSuggest"; the top products list is reported only on tablets.
     */
    public void trackImpressions() {
        if (searchResultsAdapter != null) {
            AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(searchResultsAdapter.getItems()), query, 0, "SearchSuggest");
        }
        if (topProductsAdapter != null) {
            AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(topProductsAdapter.getItems()), query, 0, "SearchSuggest");
        }
    }

    private void onTopProductClick(View view, Product product, int position, List dataList) {
        hideKeyboard();
        AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(dataList), product.getName(), position, "SearchSuggest");
        // View type 2 opens the product card. Any other type opens the product through a
        // ProductNavigator host with category -1.
        if (topProductsAdapter.getItemViewType(position) == 2) {
            AnalyticsTracker.get().trackProductClick(product, "SearchSuggest", position);
            goToProductCardPage(product);
        } else if (getHostActivity() instanceof ProductNavigator) {
            ((ProductNavigator) getHostActivity()).openProduct(product.getProductId(), -1, null);
        }

    }

    private void onSearchResultClick(View view, final Product product, int position, List dataList) {
        hideKeyboard();

        int itemViewType = searchResultsAdapter.getItemViewType(position);
        // The suggestion's view type picks the target: 0 searches for the item's name, and 1
        // searches the current query within the item's id as category. 2 opens the product card,
        // and any other type goes through ProductNavigator.
        switch (itemViewType) {
            case 0:
                AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(dataList), product.getName(), 0, "SearchSuggest");
                goToProductsListFragment(product);
                break;
            case 1:
                AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(dataList), query, 0, "SearchSuggest");
                goToProductsListFragment(query, product);
                break;
            case 2:
                AnalyticsTracker.get().trackProductClick(product, "SearchSuggest", position);
                AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(dataList), product.getName(), 0, "SearchSuggest");

                goToProductCardPage(product);
                break;
            default:
                if (getHostActivity() instanceof ProductNavigator) {
                    ((ProductNavigator) getHostActivity()).openProduct(product.getProductId(), -1, null);
                }
                break;
        }

    }

    /**
     * The Product here stands for a category: its getId() becomes the category id of the new
     * search screen.
     */
    private void goToProductsListFragment(String query, Product category) {

        openFragment(SearchFullFragment.newInstanceForCategory(query, category.getId()), true);
    }


    private void goToProductsListFragment(final Product product) {

        openFragment(SearchFullFragment.newInstance(product.getName()), true);
    }

    private void goToProductCardPage(final Product product) {

        openFragment(ProductCardFragment.newInstance(product.getProductId(), "search"), true);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().r(this);
    }

    @Override
    public void onDestroyView() {
        // The toolbar is reset here and rootView is released so the next onCreateView inflates anew.
        final ToolbarController toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.resetCallbacks();
        }
        rootView = null;
        super.onDestroyView();
    }

    @Deprecated
    @Subscribe
    public void onEvent(SearchClearEvent e) {
        // Impressions of the current lists are tracked before the lists are cleared.
        query = "";
        trackImpressions();
        if (rootView != null) {
            searchView.setVisibility(View.VISIBLE);
            mNothingFoundHint.setVisibility(View.GONE);
            noProductsGroup.setVisibility(View.GONE);
            searchHistoryView.setVisibility(View.VISIBLE);
        }
        if (searchResultsAdapter != null) {
            searchResultsAdapter.clearItems();
        }
        // The divider is hidden only when the tablet list exists; on phones mDivider is left as it
        // is.
        if (topProductsAdapter != null) {
            topProductsAdapter.clearItems();
            mDivider.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(SearchQueryEvent e) {
        if (query != null && !query.equals(getToolbar().getSearchField().getQueryText())) {
            throw null;
        }
    }
}
