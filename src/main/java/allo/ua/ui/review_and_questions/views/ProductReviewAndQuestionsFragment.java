/*
 * Shows a three-tab pager of review pages (all, reviews, questions) for one product. Above it sits
 * a header whose listener opens the write-review or ask-question dialog. The presenter built in
 * onCreate loads tab titles, counts and the feedback block, and calls back setTabs, showFeedback,
 * showItemsBlock and setFeedbackVisible, where each page gets the block matching its own
 * ReviewTab. The last selected tab per product is kept in DatabaseManager and restored when the
 * pager is built. An AUTH_SCREEN value on Navigator.screenRoutes opens the authorization dialog,
 * and a successful login makes every page reload.
 */
package allo.ua.ui.review_and_questions.views;

import app.review.api.ReviewVotesApi;
import app.auth2.AuthorizationDialog;
import badges.ReviewTab;
import badges.ScreenRoute;
import base.BaseFragment;
import contract.ReviewsTabContract;
import contract.ReviewsTabView;
import kotlin.Unit;
import app.database.DatabaseManager;
import feedback.AddProductQuestionDialog;
import feedback.WriteReviewFragment;
import navigation.Navigator;
import app.review.ReviewsTabPresenter;
import app.ui.reviews.PagedFragmentsAdapter;
import app.shop.CityShopState;

import allo.ua.R;
import allo.ua.data.models.productCard.PagedFragments;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.data.models.review_and_questions.ReviewQuestionsTabBlock;
import allo.ua.data.models.review_and_questions.TabItemModel;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.ViewUtil;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductReviewAndQuestionsFragment extends BaseFragment implements ReviewsTabView {

    @BindView(R.id.header_review_and_questions_view)
    protected HeaderReviewAndQuestionsView headerReviewAndQuestionsView;

    @BindView(R.id.product_reviews_tabs)
    protected TabLayout mTabLayout;

    @BindView(R.id.product_reviews_fragments)
    protected ViewPager2 mViewPager2;

    /**
     * Created in onCreate and released in onDestroy; its results come back through the
     * ReviewsTabView methods of this fragment.
     */
    private ReviewsTabContract presenter;
    /**
     * Last list given to setTabs, kept so onViewCreated can put the counted titles back on a
     * recreated view.
     */
    private List<TabItemModel> tabItems;

    private int productId;
    /**
     * Image and name are not saved in onSaveInstanceState; they are passed on to the review and
     * question dialogs opened from the header.
     */
    private String image;
    private String name;

    /**
     * Holds the three ProductReviewsPage instances; showItemsBlock and handleAuthResult cast its
     * fragments to ProductReviewsPage.
     */
    private PagedFragmentsAdapter pagesAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_review_and_questions;
    }

    /**
     * Returns 0 when the fragment has no activity or the activity has no platform action bar, so
     * the pager height then only loses the fixed margin.
     */
    private int getActionBarHeight() {
        if (this.getActivity() != null && this.getActivity().getActionBar() != null) {
            return getActivity().getActionBar().getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Reads the display size in pixels; getActivity() is dereferenced directly, so this needs the
     * fragment to be attached.
     */
    private int getScreenHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only product_id is written in onSaveInstanceState, so after a restore image and name
        // are read back from the arguments.
        if (savedInstanceState == null) {
            productId = getArguments() != null ? getArguments().getInt("product_id") : 0;
            image = getArguments() != null ? getArguments().getString("image") : "";
            name = getArguments() != null ? getArguments().getString("name") : "";
        } else {
            productId = savedInstanceState.getInt("product_id");
            image = getArguments() != null ? getArguments().getString("image") : "";
            name = getArguments() != null ? getArguments().getString("name") : "";
        }

        // The presenter exists before any view, but loadTabs is only called from onViewReady after
        // the pager is built.
        presenter = new ReviewsTabPresenter(productId, this, new ReviewVotesApi());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observed with the view lifecycle owner, so the observer is removed with each view and
        // added again for the next one.
        Navigator.screenRoutes.observe(this.getViewLifecycleOwner(), this::handleScreenRoute);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Views are null until bound, so binding has to come before the pager's layout params are
        // read.
        unbinder = ButterKnife.bind(this, view);

        ViewGroup.LayoutParams params = mViewPager2.getLayoutParams();
        // Fixed pixel height, for example a 2000 px screen with no action bar gives 2000 - 0 - 100
        // = 1900 px.
        params.height = getScreenHeight() -  getActionBarHeight() - 100;
        mViewPager2.setLayoutParams(params);


        setupViewPager();

        // Called after setupViewPager so that setTabs finds the three tabs the mediator has
        // already attached.
        presenter.loadTabs();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // Clears the shared criteria that showFeedback may have published, so observers do not
        // keep this product's rating criteria after the screen is gone.
        CityShopState.criteriaItemsLiveData.setValue(null);

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("product_id", productId);
    }

    @Override
    public String getScreenName() {
        return "ProductReviewAndQuestionsFragment";
    }

    private void setupViewPager() {
        List<PagedFragments> fragments = new ArrayList<>();
        // The pager converts between position and ReviewTab through ordinal() and
        // values()[position], so this list order is tied to the enum's declaration order.
        fragments.add(new PagedFragments(ProductReviewsPage.newInstance(productId, ReviewTab.ALL), getResources().getString(R.string.lbl_all)));
        fragments.add(new PagedFragments(ProductReviewsPage.newInstance(productId, ReviewTab.REVIEWS), getResources().getString(R.string.lbl_reviews)));
        fragments.add(new PagedFragments(ProductReviewsPage.newInstance(productId, ReviewTab.QUESTIONS), getResources().getString(R.string.lbl_questions)));

        pagesAdapter = new PagedFragmentsAdapter(this, fragments);
        mViewPager2.setAdapter(pagesAdapter);
        // The pager does not save or restore its own state; the selected page is restored from
        // DatabaseManager instead.
        mViewPager2.setSaveEnabled(false);
        new TabLayoutMediator(mTabLayout, mViewPager2,
                (tab2, position) -> setTabTitle(fragments, tab2, position)
        ).attach();
        // Jumps without animation to the tab stored for this product; this runs before the
        // callback below is registered, so restoring does not write the value back.
        mViewPager2.setCurrentItem(
                DatabaseManager
                        .peekInstance()
                        .getTabItemCode(productId)
                        .ordinal(), false
        );
        // Each selection stores the tab for this product, so the next time this screen opens it
        // starts on the same page.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                          @Override
                          public void onPageSelected(int position) {
                              super.onPageSelected(position);
                              DatabaseManager
                                      .peekInstance()
                                      .addTabPosition(productId, ReviewTab.values()[position]);
                          }
                      }
        );
        // The header reports a position that showAddDialog maps to a dialog.
        headerReviewAndQuestionsView.setListener(this::showAddDialog);
    }

    /**
     * Tab text starts as the page's static title; setTabs later replaces it with the title and
     * count from the presenter.
     */
    private static void setTabTitle(List<PagedFragments> fragments, TabLayout.Tab tab2, int position) {
        tab2.setText(fragments.get(position).getTitle());
    }

    /**
     * Dismiss callback of the authorization dialog; after a successful login every page redraws
     * and asks its presenter again. Unit is returned to fit the Kotlin function type.
     */
    private Unit handleAuthResult(Boolean isAuthorized) {
        if (isAuthorized) {
            for (PagedFragments pagedFragment : pagesAdapter.getPages()) {
                ((ProductReviewsPage) pagedFragment.getFragment()).refreshItems();
            }
        }
        return Unit.INSTANCE;
    }

    private void handleScreenRoute(ScreenRoute screenRoute) {
        // Only AUTH_SCREEN is handled; any other route is ignored here.
        switch (screenRoute) {
            case AUTH_SCREEN:
                // The dialog's transaction goes on the parent's back stack under the dialog tag,
                // so back closes it.
                FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.getDialogTag());
                AuthorizationDialog.newPhoneDialog().setOnDismissListener(this::handleAuthResult).show(transaction, "");
                break;

        }
    }

    @Override
    public void hideProgress() {
        // Both hideProgress and hideLoading close the same shared loading dialog, and only if one
        // is showing.
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    @Override
    public void showFeedback(FeedbackBlockModel feedbackBlockModel) {
        headerReviewAndQuestionsView.bindData(feedbackBlockModel);

        // Criteria are published only when the block has them; otherwise the previous value of the
        // shared LiveData stays.
        if (feedbackBlockModel.isRatingDetailStaticListExist()) {
            CityShopState.criteriaItemsLiveData.setValue(feedbackBlockModel.getUsersRatingBlock().getDetailEstimateBloc().getRatingDetailStaticList());
        }
    }

    @Override
    public void showItemsBlock(ReviewQuestionsTabBlock.ItemsBlock reviewAndQuestionInteractor) {
        // Each page is matched by its own ReviewTab, not by its position, to pick its part of the
        // block.
        for (int i = 0; i < pagesAdapter.getItemCount(); i++) {
            ProductReviewsPage page = (ProductReviewsPage) pagesAdapter.getPage(i).getFragment();
            switch (page.getReviewTab()) {
                case ALL:
                    page.setBlockData(reviewAndQuestionInteractor.getAll());
                    break;
                case REVIEWS:
                    page.setBlockData(reviewAndQuestionInteractor.getReviews());
                    break;
                case QUESTIONS:
                    page.setBlockData(reviewAndQuestionInteractor.getQuestions());
                    break;
            }
        }
    }

    private void showAddDialog(int position) {
        // Position 0 opens the review dialog and 1 the question dialog; any other value does
        // nothing.
        if (position == 0) {
            WriteReviewFragment.newInstance(productId, image, name).show(getParentFragmentManager().beginTransaction().addToBackStack("AddProductReviewDialog"), "AddProductReviewDialog");
        } else if (position == 1) {
            AddProductQuestionDialog.newInstance(productId, image, name).show(getParentFragmentManager().beginTransaction().addToBackStack("AddProductQuestionDialog"), "AddProductQuestionDialog");
        }
    }

    @Override
    public void setFeedbackVisible(boolean isFeedBackExist) {
        // Tabs and pager are hidden together when the product has no feedback, leaving only the
        // header.
        ViewUtil.setVisibleOrGone(isFeedBackExist, mTabLayout);
        ViewUtil.setVisibleOrGone(isFeedBackExist, mViewPager2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebinds the page currently shown after the view is created again.
        pagesAdapter.notifyItemChanged(mViewPager2.getCurrentItem());

        // Restores the counted titles when setTabs already ran on an earlier view.
        if (tabItems != null) {
            setTabs(tabItems);
        }
    }

    @Override
    public void setTabs(List<TabItemModel> items) {
        tabItems = items;
        // Items are indexed by tab position, so the list needs at least as many entries as there
        // are tabs. Each title reads like "Reviews (12)".
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (tab != null) {
                tab.setText(items.get(i).getTitle() + " (" + items.get(i).getCount() + ")");
            }
        }
    }
}
