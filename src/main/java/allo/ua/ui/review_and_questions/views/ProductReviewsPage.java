/*
 * Shows one paged list of reviews, questions or both, for a product or for a partner, as one page
 * of the tabbed screen. onCreate reads the ids and ReviewTab and keeps them across a restore, and
 * onViewReady builds a ReviewsPresenter and asks for the first page. The endless scroll listener
 * asks for more pages and appends an empty loader item meanwhile; onItemsLoaded removes it and
 * appends the results. Tabs other than ALL get a sorting spinner that clears the list and reloads.
 * Row actions go from the adapter to the presenter, and actions that need a login post AUTH_SCREEN
 * to Navigator.screenRoutes.
 */
package allo.ua.ui.review_and_questions.views;

import app.review.api.ReviewVotesApi;
import badges.ReviewTab;
import badges.ScreenRoute;
import badges.LikeState;
import base.BaseFragment;
import contract.ReviewsPresenterContract;
import contract.ReviewsPageView;
import kotlin.Unit;
import app.dialog2.CustomDialogBuilder;
import listeners.EndlessScrollListener;
import app.reviews.CommentActionListener;
import navigation.Navigator;
import app.review.ReviewsPresenter;
import app.ui.reviews.ReviewsAdapter;
import app.ui.reviews.SortingAdapter;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsInnerModel;
import allo.ua.data.models.review_and_questions.ReviewsAndQuestionsModel;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;
import allo.ua.ui.dialogs.question.SuccessPopupDialogFragment;
import allo.ua.ui.youtube.YoutubeLinks;
import allo.ua.utils.ViewUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductReviewsPage extends BaseFragment implements ReviewsPageView {

    @BindView(R.id.text_title)
    protected TextView mTextTitle;

    @BindView(R.id.text_title_count)
    protected TextView mTextTitleCount;

    @BindView(R.id.sorting_visible_area)
    protected View mSortedVisibleArea;

    @BindView(R.id.sorting_spinner)
    protected Spinner mSortingSpinner;

    @BindView(R.id.current_text_in_spinner)
    protected TextView mCurrentTextInSpinner;

    @BindView(R.id.rec_view_reviews)
    protected RecyclerView mRecyclerView;

    private ReviewsAdapter adapter;

    private ReviewTab reviewTab;

    private ReviewsPresenterContract presenter;

    /**
     * Shared by reference with ReviewsAdapter; every change to it is followed by an adapter
     * notify.
     */
    private ArrayList<ReviewsAndQuestionsModel> items;

    /**
     * Only one of productId and partnerId is set by the factory methods; the other stays 0, and a
     * nonzero partnerId switches on partner titles and the smaller scroll value.
     */
    private int productId = 0;

    private int partnerId = 0;

    /**
     * Set true when scrolling asks for more and false in onItemsLoaded; the scroll listener makes
     * no new request while it is true.
     */
    private boolean loading = false;

    /**
     * Taken from onItemsLoaded; once true, scrolling requests no further pages.
     */
    private boolean lastPage = false;

    /**
     * Placeholder added by showLoader; hideLoader removes it only when it is still the same object
     * at the end of the list.
     */
    private ReviewsAndQuestionsModel loaderItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_reviews;
    }

    /**
     * Product page; partner_id is absent, so onCreate reads it as 0.
     */
    public static ProductReviewsPage newInstance(int productId, ReviewTab descriptionTitle) {
        ProductReviewsPage fragment = new ProductReviewsPage();
        Bundle args = new Bundle();
        args.putInt("product_id", productId);
        args.putSerializable("page_type", descriptionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Partner page; product_id is absent, so onCreate reads it as 0.
     */
    public static ProductReviewsPage newPartnerInstance(ReviewTab descriptionTitle, int partnerId) {
        ProductReviewsPage fragment = new ProductReviewsPage();
        Bundle args = new Bundle();
        args.putInt("partner_id", partnerId);
        args.putSerializable("page_type", descriptionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used by the parent fragment to route block data to this page.
     */
    public ReviewTab getReviewTab() {
        return reviewTab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                productId = getArguments().getInt("product_id");
                partnerId = getArguments().getInt("partner_id");
                // Without page_type, reviewTab stays null.
                if (getArguments().containsKey("page_type")) {
                    reviewTab = (ReviewTab) getArguments().getSerializable("page_type");
                }
            }
        } else {
            productId = savedInstanceState.getInt("product_id");
            partnerId = savedInstanceState.getInt("partner_id");
            // A restore reads the state saved in onSaveInstanceState rather than the arguments.
            reviewTab = (ReviewTab) savedInstanceState.getSerializable("page_type");
        }
    }

    @Override
    protected void onViewReady(View root, Bundle savedInstanceState) {
        super.onViewReady(root, savedInstanceState);
        // Built here, after onCreate has set the ids and tab the presenter needs.
        presenter = new ReviewsPresenter(reviewTab, productId, partnerId, this, new ReviewVotesApi());
        ButterKnife.bind(this, root);
        setupRecyclerView();
        setupSorting();
        presenter.refresh();
    }

    @Override
    public String getScreenName() {
        return "ProductReviewsPage";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("product_id", productId);
        outState.putInt("partner_id", partnerId);
        outState.putSerializable("page_type", reviewTab);
    }

    private void setSortingList(List<SortingBlockItemModel> sortingList) {
        // The spinner adapter is installed only in setupSorting for tabs other than ALL;
        // setBlockData calls this only for those tabs.
        SortingAdapter sortingAdapter = (SortingAdapter) mSortingSpinner.getAdapter();
        sortingAdapter.clear();
        sortingAdapter.addAll(sortingList);
        sortingAdapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        adapter = new ReviewsAdapter(getContext(), items, new CommentActionListener() {
            @Override
            public void onVote(int position, ReviewsAndQuestionsModel model, LikeState voteType) {
                presenter.performVote(model, voteType, position);
            }

            @Override
            public void onYoutubeClick(String url) {
                YoutubeLinks.INSTANCE.openVideo(ProductReviewsPage.this.getActivity(), url);
            }

            public void onReplySend(String text, String parentId, int position) {
                presenter.sendRating(position, parentId, text);
            }

            @Override
            public void onLoadMoreComments(int position, ReviewsAndQuestionsModel model) {
                presenter.loadMore(position, model);
            }

            @Override
            public void onAuthRequest() {
                Navigator.screenRoutes.setValue(ScreenRoute.AUTH_SCREEN);
            }

            @Override
            public void onLoadComments(int position, ReviewsAndQuestionsModel model) {
                // Acts as a toggle: the first tap loads the comments through the presenter, and a
                // tap when they are already present sets them back to null.
                if (model.getComments() == null) {
                    presenter.loadMore(position, model);
                } else {
                    ProductReviewsPage.this.setComments(model, null);
                }
            }

            @Override
            public void onAddComment(String text, String parentId, int position) {
                presenter.sendFeedback(position, parentId, text);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Partner pages pass 8 and product pages 10. isLastPage and isLoading read this fragment's
        // flags, so no request starts while one is pending or after the last page.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(manager, partnerId > 0 ? 8 : 10) {
            @Override
            public boolean isLastPage() {
                return ProductReviewsPage.this.lastPage;
            }

            @Override
            public boolean isLoading() {
                return ProductReviewsPage.this.loading;
            }

            @Override
            protected void onLoadMore() {
                // The flag is set before the loader is shown, so a further scroll event cannot
                // start a second request.
                ProductReviewsPage.this.loading = true;
                ProductReviewsPage.this.showLoader();
                // The same refresh call serves both the first load and each later page.
                presenter.refresh();
            }
        });
    }

    private void setupSorting() {
        // The sorting area is hidden on the ALL tab, and no spinner adapter is set there.
        ViewUtil.setVisibleOrGone(reviewTab != ReviewTab.ALL, mSortedVisibleArea);
        if (reviewTab == ReviewTab.ALL) {
            return;
        }
        SortingAdapter sortingAdapter = new SortingAdapter(getSafeContext());
        mSortingSpinner.setAdapter(sortingAdapter);
        mSortingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SortingBlockItemModel selected = (SortingBlockItemModel) parent.getItemAtPosition(position);
                mCurrentTextInSpinner.setText(selected.getTitle());
                presenter.setSorting(selected);
                // A new order empties the list before reloading, so the results of the earlier
                // order are not kept.
                clearItems();
                presenter.refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void notifyLoaderInserted() {
        // The loader was appended last, so its index is size - 1.
        adapter.notifyItemInserted(items.size() - 1);
    }

    /**
     * Static Unit-returning action for the auth dialog's Kotlin callback.
     */
    private static Unit openAuthScreen() {
        Navigator.screenRoutes.setValue(ScreenRoute.AUTH_SCREEN);
        return Unit.INSTANCE;
    }

    @Override
    public void onItemsLoaded(ArrayList<ReviewsAndQuestionsModel> loadedItems, boolean isLastPage) {
        lastPage = isLastPage;
        loading = false;
        // The loader goes before the new items are appended, so they follow the last real item.
        hideLoader();
        addItems(loadedItems);
    }

    @Override
    public void showAuthRequiredDialog() {
        new CustomDialogBuilder()
                .title(getString(R.string.product_reviews_page_set_title))
                .message(getString(R.string.product_reviews_page_set_message))
                .primaryAction(() -> openAuthScreen())
                .positiveText(getString(R.string.product_reviews_page_set_positive_text))
                .cancelable(true)
                .show(requireContext());
    }

    @Override
    public void notifyItemsChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(PopupResponse.ErrorResponse response) {
        // A null error response shows nothing.
        if (response != null) {
            Toast.makeText(getSafeContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showSuccessPopup(PopupResponse.PopupContent content) {
        SuccessPopupDialogFragment.newInstance(content)
                .show(requireActivity().getSupportFragmentManager(), "SuccessPopupDialogFragment");
        // Also posts to Navigator.reviewSent so observers elsewhere learn that a submission
        // succeeded.
        Navigator.reviewSent.setValue(Boolean.TRUE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getSafeContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only appends; a fresh list needs clearItems first.
     */
    public void addItems(ArrayList<ReviewsAndQuestionsModel> newItems) {
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setComments(ReviewsAndQuestionsModel model, ReviewsAndQuestionsInnerModel comments) {
        // Looks the model up by equals, so it must still be in the list; indexOf would give -1 and
        // get would throw.
        int index = items.indexOf(model);
        items.get(index).setComments(comments);
        adapter.notifyItemChanged(index);
    }

    // An empty model at the end of the list is shown as the loading item
    public void showLoader() {
        loaderItem = new ReviewsAndQuestionsModel();
        items.add(loaderItem);
        // Posted so the adapter is notified on a later frame, not inside the scroll callback that
        // called onLoadMore.
        mRecyclerView.post(() -> notifyLoaderInserted());
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBlockData(ReviewsAndQuestionsInnerModel model) {
        // Title and count are changed only on partner pages, for example "(25)" for 25 items.
        if (partnerId != 0 && model != null) {
            mTextTitle.setText(R.string.product_reviews_page_m_text_title_text);
            String countText = "(" + model.getCountItems() + ")";
            mTextTitleCount.setText(countText);
        }
        if (reviewTab != ReviewTab.ALL && model != null) {
            setSortingList(model.getSortingList());
        }
    }

    // Removes the trailing loading item
    public void hideLoader() {
        // The loader is removed only when it is the exact last object, so a real item is never
        // removed. On an empty list, index 0 makes get throw, and the catch logs it and leaves the
        // list as it is.
        try {
            int index;
            if (!items.isEmpty()) {
                index = items.size() - 1;
            } else {
                index = 0;
            }
            if (loaderItem != null && items.get(index) == loaderItem) {
                items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the parent after a login; it does nothing until setupRecyclerView has created the
     * adapter.
     */
    public void refreshItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            presenter.refresh();
        }
    }
}
