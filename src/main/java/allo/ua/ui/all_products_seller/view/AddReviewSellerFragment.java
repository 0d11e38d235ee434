/*
 * Shows a seller's review summary: a header with review tabs, breadcrumbs, and a nested reviews
 * page. onCreate reads the partner id from the arguments, and initViews builds a
 * ReviewResultHandler presenter with that id. The presenter answers through showFeedback,
 * showEmptyFeedback and showBreadcrumbs. Selecting a header tab opens the add-review form for the
 * partner. An AUTH_SCREEN value on the shared Navigator.screenRoutes stream opens the phone
 * authorization dialog. The rating criteria from loaded feedback are written to the shared
 * CityShopState.criteriaItemsLiveData.
 */
package allo.ua.ui.all_products_seller.view;

import contract.ReviewsPresenter;
import contract.ReviewsView;

import kotlin.Unit;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.data.models.review_and_questions.FeedbackBlockModel;
import allo.ua.ui.review_and_questions.views.AddReviewsFragment;
import allo.ua.ui.review_and_questions.views.HeaderReviewAndQuestionsView;
import allo.ua.ui.review_and_questions.views.ProductReviewsPage;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthorizationDialog;
import app.shop.CityShopState;

import badges.ReviewTab;
import badges.ScreenRoute;
import badges.SellerType;

import butterknife.BindView;
import butterknife.ButterKnife;

import interactor.ReviewsInteractor;

import java.util.List;

import navigation.Navigator;

import reviews.ReviewResultHandler;

public class AddReviewSellerFragment extends BaseFragment implements ReviewsView {

    @BindView(R.id.breadcrumbs_view) protected BreadcrumbsView mBreadcrumbsView;
    @BindView(R.id.header_review_seller) protected HeaderReviewAndQuestionsView mHeaderReviewSeller;

    private ReviewsPresenter presenter;
    private final int layoutId = R.layout.fragment_add_review_seller;
    /**
     * Stays zero when the fragment has no arguments; newInstance always stores it under
     * "partner_id".
     */
    private int partnerId;

    /**
     * @param partnerId ID продавца.
     * @return Экземпляр {@link AddReviewSellerFragment}.
     */
    public static AddReviewSellerFragment newInstance(final int partnerId, final String title) {
        // onCreate reads "partner_id" back, and initToolbar reads "seller_name" back; the name is
        // used only as the toolbar title.
        final AddReviewSellerFragment fragment = new AddReviewSellerFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("partner_id", partnerId);
        bundle.putString("seller_name", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Depends on partnerId already being read in onCreate, because the presenter receives the
        // id once, here, and keeps it.
        presenter = new ReviewResultHandler(new ReviewsInteractor(), this, partnerId);
        mHeaderReviewSeller.setPageRequest(ScreenRoute.REVIEW_SELLER);
        mHeaderReviewSeller.setListener(headerListener);
        super.initViews(view, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return "AddReviewSellerFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            partnerId = getArguments().getInt("partner_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            initToolbar();
            // Hide the keyboard after a short delay.
            new Handler().postDelayed(() -> {
                if (isAdded() && getView() != null) {
                    hideKeyboard();
                }
            }, 200);
        }
    }

    private void initToolbar() {
        // A missing "seller_name" key makes getString return null, and that null is passed on as
        // the title; only missing arguments give the empty string.
        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString("seller_name");
        }
        ToolbarController tc = getToolbarController();
        if (tc != null) {
            tc.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, title
                ).setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE
                );
        }
    }

    protected void hideKeyboard() {
        // The breadcrumbs view is used only as a source of this window's token.
        Utils.hideSoftInput(requireContext(), mBreadcrumbsView.getWindowToken());
    }

    /**
     * Header Tab click listener.
     */
    private HeaderReviewAndQuestionsView.OnTabClickListener headerListener = new HeaderReviewAndQuestionsView.OnTabClickListener() {
        @Override
        public void onTabSelected(int tabPosition) {
            openFragment(AddReviewsFragment.newInstanceWithType(partnerId, SellerType.PARTNER), true);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle owner ends the subscription when the view is
        // destroyed, so a recreated view registers it again here without duplicates.
        Navigator.screenRoutes.observe(getViewLifecycleOwner(), this::handlePageRequest);
    }

    /**
     * Handling PageRequest.
     *
     * @param screen PageRequest.
     */
    private void handlePageRequest(ScreenRoute screen) {
        // Only AUTH_SCREEN is acted on; every other route is ignored on this screen.
        switch (screen) {
            case AUTH_SCREEN:
                // The transaction is put on the parent's back stack under the dialog tag, so Back
                // pops the dialog; show commits this transaction.
                FragmentTransaction fragmentTransaction = getParentFragmentManager()
                    .beginTransaction()
                    .addToBackStack(AuthorizationDialog.getDialogTag()
                    );
                AuthorizationDialog.newPhoneDialog()
                    .setOnDismissListener(this::onAuthResult)
                    .show(fragmentTransaction, ""
                    );
                break;
            default:
                break;
        }
    }

    /**
     * Returns Unit.INSTANCE because the dismiss listener is a Kotlin function returning Unit; the
     * keyboard is hidden on every dismissal, and only a true result reaches onAuthFinished.
     */
    private Unit onAuthResult(Boolean isAuthResult) {
        if (getView() != null) {
            Utils.hideSoftInput(getSafeContext(), getView().getWindowToken()
            );
        }
        if (isAuthResult) {
            onAuthFinished();
        }
        return Unit.INSTANCE;
    }

    private void onAuthFinished() {
    }

    @Override
    public void showFeedback(final FeedbackBlockModel fbm) {
        // The reviews page goes into the reviewPager container through the child fragment manager,
        // tagged with this fragment's tag, before the header is bound.
        getChildFragmentManager().beginTransaction().add(R.id.reviewPager, ProductReviewsPage.newPartnerInstance(
            ReviewTab.REVIEWS,
            partnerId
        ), getFragmentTag()).commit(
        );
        mHeaderReviewSeller.bindData(fbm);
        // The criteria are written only when the list exists; otherwise the shared LiveData keeps
        // whatever value it held before.
        if (fbm.isRatingDetailStaticListExist()) {
            CityShopState.criteriaItemsLiveData.setValue(fbm.getUsersRatingBlock()
                .getDetailEstimateBloc()
                .getRatingDetailStaticList()
            );
        }
    }

    @Override
    public void showEmptyFeedback(final FeedbackBlockModel fbm) {
        // In the empty case the header only shows its empty state, and no reviews page is
        // attached.
        mHeaderReviewSeller.showEmptyState(fbm);
        if (fbm.isRatingDetailStaticListExist()) {
            CityShopState.criteriaItemsLiveData.setValue(fbm.getUsersRatingBlock()
                .getDetailEstimateBloc()
                .getRatingDetailStaticList()
            );
        }
    }

    @Override
    public void showBreadcrumbs(final List<BreadcrumbsModel> list) {
        mBreadcrumbsView.setBreadcrumbs(list);
    }
}
