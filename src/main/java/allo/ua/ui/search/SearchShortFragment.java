/*
 * Shows the quick search screen: it turns a query of three or more characters into a suggestion
 * request and renders the returned tips, categories and products, or the saved search history when
 * there is nothing to list. Queries come from the factory argument, EventBus events and history
 * taps. sendQuery stores the query in queryText and asks SearchViewModel to save it and load
 * suggestions, whose LiveData result comes back through onSuggestLoaded into showSuggestions. On
 * tablets, products go to a second list of their own. Taps open the full search screen, a product
 * card or the host's product navigator.
 */
package allo.ua.ui.search;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.SuggestSearchOld;
import allo.ua.data.room.model.SearchHistoryModel;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.search.view.SearchHistoryView;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapter.SearchSuggestAdapter;

import java.util.ArrayList;
import java.util.List;

import events.SearchClearEvent;
import events.SearchQueryEvent;

import base.BaseFragment;
import base.ItemActionListener;

import app.database.DatabaseManager;

import kotlin.Unit;

import app.logging.Logger;

import navigation.ProductNavigator;

import app.event.EventObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import viewmodel.SearchViewModel;

public class SearchShortFragment extends BaseFragment {

    public static final String TAG = "SearchShortFragment";

    @BindView(R.id.searchView)
    protected View searchView;
    @BindView(R.id.search_result_list)
    protected RecyclerView mSearchResultRecyclerView;
    @BindView(R.id.lists_divider)
    protected View mDivider;
    @BindView(R.id.nothing_found_text)
    protected View mNothingFoundHint;
    @BindView(R.id.history_view)
    protected SearchHistoryView searchHistoryView;
    /**
     * Created only on tablets in onCreateView, like topProductsAdapter; both stay null on phones.
     */
    private RecyclerView topProductsRecyclerView;
    private SearchSuggestAdapter searchAdapter;
    private SearchSuggestAdapter topProductsAdapter;
    /**
     * Last query stored or sent; starts empty, and newInstance never stores null, so the equals
     * calls in onCreateView and the SearchQueryEvent handler have a non-null receiver.
     */
    private String queryText = "";
    private SearchViewModel viewModel;
    @BindView(R.id.no_products_description)
    protected TextView noProductsDescriptionTextView;
    @BindView(R.id.no_products_group)
    protected Group noProductsGroup;
    /**
     * Non-null from inflation until onDestroyView; sendQuery and the clear handler check it before
     * touching bound views.
     */
    private View rootView;


    public static SearchShortFragment newInstance(String query) {
        SearchShortFragment fragment = new SearchShortFragment();
        // A null query becomes the empty string.
        fragment.setQueryText(query == null ? "" : query);
        return fragment;
    }

    public SearchShortFragment() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void setupToolbar() {
        final ToolbarController toolbarController = getToolbarController();

        //noinspection ConstantConditions
        if (toolbarController != null) {
            // Copies the stored query into the toolbar's search field, so the field shows what
            // this screen searches for.
            toolbarController.getSearchState().setSearchString(queryText);
            toolbarController
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }

    @Override
    protected String getScreenName() {
        return "Search";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so both @Subscribe handlers receive events for
        // as long as the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same model serves every view this retained instance
        // creates.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the fragment instance, with its query and adapters, across configuration changes.
        setRetainInstance(true);

        // The instance is retained, but rootView is released in onDestroyView, so each new view
        // is inflated and bound with its adapters and the current query.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_short, container, false);
            ButterKnife.bind(this, rootView);

            // Only tablets get the separate top products list; its taps go to onSuggestClicked.
            if (getContext() != null && Utils.isTablet(getContext())) {
                topProductsRecyclerView = rootView.findViewById(R.id.search_top_products_list);
                topProductsAdapter = new SearchSuggestAdapter();
                LinearLayoutManager llmTopProducts = new LinearLayoutManager(getContext());
                topProductsAdapter.setOnItemClickListener((view, data, pos, list) -> onSuggestClicked(view, data, pos, list));
                topProductsRecyclerView.setLayoutManager(llmTopProducts);
                topProductsRecyclerView.setAdapter(topProductsAdapter);
            }

            // The main list is built on every device; its taps go to onSearchItemClicked.
            searchAdapter = new SearchSuggestAdapter();
            mSearchResultRecyclerView.setAdapter(searchAdapter);

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            mSearchResultRecyclerView.setLayoutManager(llm);

            searchAdapter.setOnItemClickListener((view, data, pos, list) -> onSearchItemClicked(view, data, pos, list));

            // A non-empty stored query, such as one passed to newInstance, is sent as soon as the
            // view exists.
            if (!TextUtils.isEmpty(queryText)) {
                sendQuery(queryText);
            }

            // Independently of the check above, sends the stored query whenever it differs from
            // the toolbar's current search text.
            if (!queryText.equals(getToolbarController().getSearchState().getSearchString())) {
                sendQuery(queryText);
            }

        }

        // This runs on every onCreateView, so each SearchHistoryView gets the listener.
        searchHistoryView.setHistoryListener(new ItemActionListener<SearchHistoryModel>() {
            @Override
            public void onClearAllClick() {
                // Asks for confirmation with a two-button dialog whose callbacks both go to
                // onClearDialogClick.
                DialogHelper.getInstance()
                        .showMessageWithButtons(getContext(),
                                getString(R.string.search_history_clear),
                                getString(R.string.clear),
                                getString(R.string.text_cancel),
                                () -> onClearDialogClick(null, DialogInterface.BUTTON_POSITIVE),
                                () -> onClearDialogClick(null, DialogInterface.BUTTON_NEGATIVE));
            }

            // Called from the dialog's button lambdas with a null dialog; only the positive button
            // reaches clearHistory, and the negative one returns at once.
            private Unit onClearDialogClick(DialogInterface dialog, int which) {
                Logger.debug("---clickItem clearData which: " + which);
                if (which == DialogInterface.BUTTON_NEGATIVE) {

                    return Unit.INSTANCE;
                }

                Logger.info("---clickItem clearData BUTTON_POSITIVE: " + DialogInterface.BUTTON_POSITIVE);
                viewModel.clearHistory();
                return Unit.INSTANCE;
            }

            @Override
            public void onItemRemoveClick(SearchHistoryModel searchHistoryModel, int pos) {
                Logger.info("---clickItem clearItemClick searchHistoryModel: " + searchHistoryModel.getQuery() + " position: " + pos);
                viewModel.removeHistoryItem(searchHistoryModel);
            }

            @Override
            public void onItemClick(SearchHistoryModel searchHistoryModel, int pos) {
                Logger.info("---clickItem itemClick searchHistoryModel: " + searchHistoryModel.getQuery() + " position: " + pos);
                // Stores the tapped query and reports its position one-based, so the first row is
                // sent as 1.
                setQueryText(searchHistoryModel.getQuery());
                analyticsTracker.get().trackSearch(searchHistoryModel.getQuery(), "search_history", searchHistoryModel.getQuery(), String.valueOf(pos + 1));
                // The search for the tapped query starts only when a toolbar controller exists.
                if (getToolbarController() != null) {
                    getToolbarController().onSearchStarted(searchHistoryModel.getQuery(), false);
                }
            }
        });

        // Bound to the view lifecycle, so these observers go away with each destroyed view and are
        // added again here for the next one; loadHistory then fills the history list through
        // onHistoryLoaded.
        viewModel.getSuggestions().observe(getViewLifecycleOwner(), new EventObserver<>(this::onSuggestLoaded));
        viewModel.getHistory().observe(getViewLifecycleOwner(), new EventObserver<>(this::onHistoryLoaded));
        viewModel.loadHistory();

        noProductsDescriptionTextView.setText(R.string.nothingFound);
        return rootView;
    }

    /**
     * Handles taps in the tablet top products list: view type 2 opens the product card with the
     * current query as its search context, and any other type goes to the host activity if it is a
     * ProductNavigator.
     */
    private void onSuggestClicked(View v, Product data, int pos, List list) {
        hideKeyboard();
        // Each tap first reports a copy of the shown list, with the tapped name and position.
        analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(list), data.getName(), pos, "SearchSuggest");
        if (topProductsAdapter.getItemViewType(pos) == 2) {
            analyticsTracker.get().trackProductSelected(data, "SearchSuggest", pos);
            openFragment(ProductCardFragment.newInstance(data.getProductId(), data.getCategoryId(), "search", queryText), true);
            return;
        }
        if (getHostActivity() instanceof ProductNavigator) {
            ((ProductNavigator) getHostActivity()).openProduct(data.getProductId(), -1, null);
        }
    }

    private void onSearchItemClicked(View v, Product data, int pos, List list) {
        hideKeyboard();
        // Dispatches on the adapter's view type for the tapped row.
        switch (searchAdapter.getItemViewType(pos)) {
            // Type 0 treats the row's name as a query: it is saved and opens the full results
            // screen.
            case 0:
                analyticsTracker.get().trackSearch(data.getName(), "query", data.getName(), String.valueOf(pos + 1));
                analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(list), data.getName(), 0, "SearchSuggest");
                viewModel.saveQuery(data.getName());
                openFragment(SearchFullFragment.newInstance(data.getName()), true);
                break;
            // Type 1 keeps the current query and narrows the full results to the row's id as a
            // category.
            case 1:
                analyticsTracker.get().trackSearch(queryText, "category", String.valueOf(data.getId()), String.valueOf(pos + 1));
                analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(list), queryText, 0, "SearchSuggest");
                openFragment(SearchFullFragment.newInstanceWithCategory(queryText, data.getId()), true);
                break;
            // Type 2 opens the product card, passing the current query as its search context.
            case 2:
                analyticsTracker.get().trackProductSelected(data, "SearchSuggest", pos);
                analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(list), data.getName(), 0, "SearchSuggest");
                openFragment(ProductCardFragment.newInstance(data.getProductId(), data.getCategoryId(), "search", queryText), true);
                break;
            // Any other type opens the product through the host activity, and does nothing if the
            // host is not a ProductNavigator.
            default:
                if (getHostActivity() instanceof ProductNavigator) {
                    ((ProductNavigator) getHostActivity()).openProduct(data.getProductId(), -1, null);
                }
        }
    }

    @Override
    public void onDestroyView() {
        final ToolbarController toolbarController = getToolbarController();
        if (toolbarController != null) {
            // Detaches this screen's toolbar callbacks before the view goes away.
            toolbarController.resetCallbacks();
        }
        // Makes the next onCreateView inflate and bind a new layout, because the retained instance
        // outlives its views.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SearchQueryEvent event) {
        // Sends only when the stored queryText differs from the toolbar's search string; the query
        // sent is the one the event carries.
        if (queryText != null && !queryText.equals(getToolbarController().getSearchState().getSearchString())) {
            sendQuery(event.getQuery());
        }
    }

    @Subscribe
    @Deprecated
    public void onEvent(SearchClearEvent event) {
        // Clearing queryText makes any suggestion result that arrives later get dropped by
        // showSuggestions.
        sendAnalytics();
        // sendAnalytics runs first, so the results being cleared are reported with the old query.
        queryText = "";
        if (rootView != null) {
            searchView.setVisibility(View.VISIBLE);
            mNothingFoundHint.setVisibility(View.GONE);
            noProductsGroup.setVisibility(View.GONE);
            // With no query left, history is shown again.
            searchHistoryView.setVisibility(View.VISIBLE);
        }

        if (searchAdapter != null) {
            searchAdapter.clear();
        }

        // Non-null only on tablets, which is also the only case where the divider is hidden here.
        if (topProductsAdapter != null) {
            topProductsAdapter.clear();
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Reports copies of what both adapters currently hold, paired with the current queryText; the
     * tablet list is skipped on phones because its adapter is null.
     */
    public void sendAnalytics() {
        if (searchAdapter != null) {
            analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(searchAdapter.getItems()), queryText, 0, "SearchSuggest");
        }

        if (topProductsAdapter != null) {
            analyticsTracker.get().trackSearchResultsView(CollectionUtils.copyList(topProductsAdapter.getItems()), queryText, 0, "SearchSuggest");
        }
    }

    public void sendQuery(String queryText) {
        Logger.debug("---sendQuery queryText: " + queryText);

        // Resets the result area to the plain search view before new results arrive.
        if (rootView != null) {
            searchView.setVisibility(View.VISIBLE);
            mNothingFoundHint.setVisibility(View.GONE);
            noProductsGroup.setVisibility(View.GONE);
        }

        if (searchAdapter != null) {
            searchAdapter.clear();
        }

        // Queries of up to two characters only clear suggestions and are stored; longer ones also
        // save the query and load suggestions. For example, "ab" only clears, while "abc" loads.
        if (TextUtils.isEmpty(queryText) || queryText.length() <= 2) {
            viewModel.clearSuggestions();
            this.queryText = queryText;
        } else {
            hideKeyboard();
            this.queryText = queryText;
            if (queryText.length() >= 2) {
                // Old suggestions are cleared before the new request, and the query is saved to
                // history; results return through onSuggestLoaded.
                viewModel.clearSuggestions();
                viewModel.saveQuery(this.queryText);
                viewModel.loadSuggestions(this.queryText);
            }
        }
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    /*suggest*/
    private Unit onSuggestLoaded(SuggestSearchOld suggestSearch) {
        // Null payloads are ignored.
        if (suggestSearch != null) {
            showSuggestions(suggestSearch);
        }
        return Unit.INSTANCE;
    }

    private void showSuggestions(SuggestSearchOld suggestSearch) {
        if (TextUtils.isEmpty(this.queryText)) {
            return;
        }

        // Renders only while the fragment is attached; otherwise the result is dropped.
        if (isAdded()) {
            final List<Product> products = suggestSearch.getProducts();
            final List<Product> suggestCategories = suggestSearch.getSuggestCategories();
            final List<String> quiries = suggestSearch.getQuiries();

            // True when any of the three lists has entries; history is hidden then and shown
            // otherwise, and the empty branch below hides it again.
            boolean isClosedToGetSuggestsResults = (products != null && !products.isEmpty())
                    || (suggestCategories != null && !suggestCategories.isEmpty())
                    || (quiries != null && !quiries.isEmpty());

            searchHistoryView.setVisibility(isClosedToGetSuggestsResults
                    ? View.GONE
                    : View.VISIBLE);

            // Both lists are emptied, so the new result replaces the previous one instead of
            // extending it.
            searchAdapter.clear();
            if (topProductsAdapter != null) {
                topProductsAdapter.clear();
            }

            if ((products != null && !products.isEmpty())
                    || (suggestCategories != null && !suggestCategories.isEmpty())
                    || (quiries != null && !quiries.isEmpty())) {

                //drop products whose category is not found
                if (products != null) {
                    // Products are removed in place from the result's own list. After remove(i)
                    // the next product shifts to i, so i-- keeps it from being skipped: for [A, B,
                    // C] with B's category missing, i comes back to 1 and C is checked next.
                    for (int i = 0; i < products.size(); i++) {
                        if (DatabaseManager.peekInstance().getCategoryById(products.get(i).getCategoryId()) == null) {
                            products.remove(i);
                            i--;
                        } else {
                            // Kept products, categories and tips get the type ids "product",
                            // "category" and "tips" for the adapter.
                            products.get(i).setTypeId("product");
                        }
                    }
                }

                if (suggestCategories != null) {
                    for (Product suggestCategory : suggestCategories) {
                        suggestCategory.setTypeId("category");
                    }
                }

                // Each tip string becomes a Product holding only a name and a type, so the same
                // adapter can show it.
                List<Product> quiriesProducs = new ArrayList<>();

                if (quiries != null) {
                    for (String query : quiries) {
                        Product product = new Product();
                        product.setName(query);
                        product.setTypeId("tips");
                        quiriesProducs.add(product);
                    }
                }

                // Phones show one list: tips, then categories, then products. Tablets put products
                // in the top products list and tips plus categories in the main list, hiding each
                // list, and the divider, when it has nothing.
                if (!Utils.isTablet(getHostActivity())) {
                    searchAdapter.setItems(quiriesProducs);
                    searchAdapter.addItems(suggestCategories);
                    searchAdapter.addItems(products);
                } else {
                    if (products != null && !products.isEmpty()) {
                        mDivider.setVisibility(View.VISIBLE);
                        showTopProducts(products);
                    } else {
                        mDivider.setVisibility(View.GONE);
                        topProductsRecyclerView.setVisibility(View.GONE);
                    }

                    if ((suggestCategories != null && !suggestCategories.isEmpty())
                            || (quiries != null && !quiries.isEmpty())) {
                        mSearchResultRecyclerView.setVisibility(View.VISIBLE);
                        searchAdapter.setItems(quiriesProducs);
                        searchAdapter.addItems(suggestCategories);
                    } else {
                        mDivider.setVisibility(View.GONE);
                        mSearchResultRecyclerView.setVisibility(View.GONE);
                    }
                }

                searchAdapter.setQuery(queryText);
                searchAdapter.notifyDataSetChanged();

                mNothingFoundHint.setVisibility(View.GONE);
                noProductsGroup.setVisibility(View.GONE);
            } else {
                // Nothing matched: hide the tablet list and divider, show the nothing found hint
                // and its group, and hide history.
                if (topProductsRecyclerView != null) {
                    topProductsRecyclerView.setVisibility(View.GONE);
                }

                // mDivider is bound without a required check, so it can be null when the layout
                // lacks it.
                if (mDivider != null) {
                    mDivider.setVisibility(View.GONE);
                }

                if (mNothingFoundHint != null) {
                    mNothingFoundHint.setVisibility(View.VISIBLE);
                    noProductsGroup.setVisibility(View.VISIBLE);
                }

                searchHistoryView.setVisibility(View.GONE);
            }
        }
    }
    /*suggest*/

    /*history*/
    private Unit onHistoryLoaded(List<SearchHistoryModel> searchHistoryModels) {
        // Fills the history view, then hides the progress indicator.
        searchHistoryView.setData(searchHistoryModels);
        hideProgress();
        return Unit.INSTANCE;
    }
    /*history*/

    private void showTopProducts(List<Product> suggestProducts) {
        // Called only from the tablet path of showSuggestions, where onCreateView has created this
        // list and its adapter.
        topProductsRecyclerView.setVisibility(View.VISIBLE);
        topProductsAdapter.setQuery(queryText);

        topProductsAdapter.setProducts(suggestProducts);
    }
}
