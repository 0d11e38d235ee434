/*
 * A review form for either a product or a partner, chosen by the SellerType passed in its
 * arguments. onCreate restores the entity id and type and builds the presenter; initViews depends
 * on both being set, since it picks texts by type and, for partners, asks the presenter to load
 * the rating. onViewCreated subscribes to shared live data for login state, criteria items and
 * screen routes, all tied to the view lifecycle. On submit the form fields and the star rating are
 * validated, and a ReviewRequest is built and handed to the presenter. The presenter reports back
 * through the RatingView callbacks at the end of the class.
 */
package allo.ua.ui.review_and_questions.views;

import contract.RatingPresenterContract;
import contract.RatingView;

import criteria.CriteriaMapper;

import kotlin.Unit;

import app.auth2.AuthorizationDialog;
import app.personalinfo.PersonalInfoFragment;
import app.review.RatingPresenter;
import app.review.api.ReviewQuestionsApi;
import app.shop.CityShopState;
import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ReviewRequest;
import allo.ua.ui.dialogs.question.SuccessPopupDialogFragment;
import allo.ua.ui.widget.AddQuetionOrReviewCommonFieldView;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;
import allo.ua.ui.widget.feedbacks_and_questions.view.FeedbackQuestionsCustomView;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import badges.ErrorField;
import badges.ScreenRoute;
import badges.SellerType;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import navigation.Navigator;

import validation.FieldValidator;

public class AddReviewsFragment extends BaseFragment implements RatingView {

    @BindView(R.id.scroll_view)
    protected NestedScrollView mScrollView;
    @BindView(R.id.breadcrumbs_view)
    protected BreadcrumbsView mBreadcrumbsView;
    @BindView(R.id.rating_bar_rating_product)
    protected AppCompatRatingBar ratingBarRatingProduct;
    @BindView(R.id.rate_title)
    protected TextView mRateTitle;
    @BindView(R.id.tv_rate_product_level)
    protected AppCompatTextView tvRateProductLevel;
    @BindView(R.id.container_add_review)
    protected ConstraintLayout containerAddReview;
    @BindView(R.id.tv_rate_product_error)
    protected AppCompatTextView tvRateProductError;
    @BindView(R.id.criteria_questions_viw_add_question_or_review)
    protected FeedbackQuestionsCustomView criteriaViewAddQuestionOrReview;
    @BindView(R.id.add_review_view)
    protected AddQuetionOrReviewCommonFieldView addReviewView;
    @BindView(R.id.btn_add_review)
    protected AppCompatButton btnAddReview;
    @BindView(R.id.ch_box_recommendation)
    protected AppCompatCheckBox chBoxRecommendation;

    /**
     * Returned by getScreenName as this screen's name.
     */
    private final String tag = "AddReviewsFragment";
    /**
     * Looked up by the whole-number part of the star rating, so the string array needs an entry
     * for every value from 0 up to the bar's maximum.
     */
    private List<String> ratingLabels;
    private RatingPresenterContract presenter;
    private int entityId;
    /**
     * Stays null until the criteria live data delivers a non-null list; until then a submit sends
     * a null criteria map.
     */
    private CriteriaMapper criteriaMapper;
    /**
     * Defaults to PRODUCT; onCreate replaces it with the argument or saved value before any view
     * code reads it.
     */
    private SellerType reviewType = SellerType.PRODUCT;

    private FieldValidator fieldValidator = new FieldValidator();

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_review;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The labels are read once per view creation and kept for onRatingChanged.
        List<String> stringArray = Arrays.asList(getResources().getStringArray(R.array.ratings_labels));
        this.ratingLabels = stringArray;
        // Every rating change, whether the user made it or not, goes through onRatingChanged,
        // which updates the label and clears any rating error.
        ratingBarRatingProduct.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
        btnAddReview.setOnClickListener(this::onSubmitClick);
        // Title, checkbox text and YouTube field visibility all depend on the review type; only
        // product reviews offer a YouTube link.
        mRateTitle.setText(reviewType == SellerType.PRODUCT ? R.string.rate_the_product : R.string.rate_the_operator);
        chBoxRecommendation.setText(reviewType == SellerType.PRODUCT ? R.string.review_recommended : R.string.partner_review_recommended);
        addReviewView.setYoutubeLinkVisible(reviewType == SellerType.PRODUCT);
        // Only partner reviews load a rating from the presenter on view creation; product reviews
        // start empty.
        if (reviewType == SellerType.PARTNER) {
            presenter.loadRating(entityId);
        }
        super.initViews(view, savedInstanceState);
    }

    /**
     * Runs on every onResume; product reviews leave the toolbar unchanged, while partner reviews
     * set the review title and a back button.
     */
    private void initToolbar() {
        if (reviewType == SellerType.PRODUCT) return;
        ToolbarController toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.leaving_a_review))
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }

    /**
     * Shows the level label only for a rating above zero and touches its visibility only when it
     * actually changes. It always hides the error text, so picking a star clears an earlier
     * "select a rating" error.
     */
    private void updateRatingLevel(float rating) {
        boolean show = rating > 0f;
        if (ViewUtil.isVisible(tvRateProductLevel) != show) {
            ViewUtil.setVisibleOrGone(show, tvRateProductLevel);
        }
        ViewUtil.hide(tvRateProductError);
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 3.5 stars reads label index 3. A rating of 0 still sets index 0,
        // but updateRatingLevel then hides the label.
        tvRateProductLevel.setText(ratingLabels.get((int) rating));
        updateRatingLevel(rating);
    }

    /**
     * Any emission closes the screen, including the TRUE that showSuccessPopup posts after a
     * successful send.
     */
    private void onLoginStateChanged(Boolean logged) {
        closeScreen();
    }

    private static boolean isQualityCriteria(DetailEstimateBloc.CriteriaItem item) {
        // The match is exact and case-sensitive.
        return "Quality".equals(item.getRatingName());
    }

    /**
     * A null emission is ignored. The mapper gets the first "Quality" item, or an empty item when
     * there is none, and the full list goes to the criteria view.
     */
    private void onCriteriaLoaded(ArrayList<DetailEstimateBloc.CriteriaItem> criteria) {
        if (criteria != null) {
            DetailEstimateBloc.CriteriaItem qualityCriteria = CollectionUtils.findFirst(criteria, AddReviewsFragment::isQualityCriteria);
            criteriaMapper = new CriteriaMapper(qualityCriteria == null ?
                    new DetailEstimateBloc.CriteriaItem() : qualityCriteria);
            criteriaViewAddQuestionOrReview.showNonQualityCriteria(criteria);
        }
    }

    /**
     * Dismiss callback of the authorization dialog; it returns Unit because the dialog expects a
     * Kotlin function. A successful login refills the user name field.
     */
    private Unit onLoginResult(Boolean result) {
        Utils.toggleKeyboard(getHostActivity());
        if (result) {
            addReviewView.setupUserName();
        }

        return Unit.INSTANCE;
    }

    /**
     * AUTH_SCREEN shows the phone authorization dialog in a transaction added to the back stack
     * under the dialog's tag. PERSONAL_INFO_SCREEN opens personal info, and every other route is
     * ignored.
     */
    private void handleRoute(@NonNull ScreenRoute route) {
        switch (route) {
            case AUTH_SCREEN: {
                FragmentTransaction ft = getParentFragmentManager().beginTransaction();
                ft.addToBackStack(AuthorizationDialog.getDialogTag());
                AuthorizationDialog.newPhoneDialog().setOnDismissListener(this::onLoginResult).
                        show(ft, "");
                break;
            }
            case PERSONAL_INFO_SCREEN: {
                openPersonalInfo();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shortcut for a product review.
     */
    public static AddReviewsFragment newInstance(int productId) {
        return newInstanceWithType(productId, SellerType.PRODUCT);
    }

    /**
     * The "typeId" and "key_product_id" keys must match those read in onCreate and written in
     * onSaveInstanceState.
     */
    public static AddReviewsFragment newInstanceWithType(int entityId, SellerType type) {
        AddReviewsFragment addReviewOrQuestionFragment = new AddReviewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", type);
        bundle.putInt("key_product_id", entityId);
        addReviewOrQuestionFragment.setArguments(bundle);
        return addReviewOrQuestionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation, missing arguments give id 0 and the PRODUCT type. A null type also
        // falls back to PRODUCT.
        if (savedInstanceState == null) {
            entityId = getArguments() != null ? getArguments().getInt("key_product_id", 0) : 0;
            reviewType = getArguments() != null ? (SellerType) getArguments().getSerializable("typeId") : SellerType.PRODUCT;
            if (reviewType == null) reviewType = SellerType.PRODUCT;
        } else {
            // After recreation the values come from the bundle written by onSaveInstanceState,
            // with the same PRODUCT fallback.
            entityId = savedInstanceState.getInt("key_product_id", 0);
            reviewType = (SellerType) savedInstanceState.getSerializable("typeId");
            if (reviewType == null) reviewType = SellerType.PRODUCT;
        }
        // A new presenter is built on every onCreate, before initViews uses it.
        presenter = new RatingPresenter(new ReviewQuestionsApi(), this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is shut down together with the view, not with the fragment.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same keys as the arguments, so onCreate reads both bundles the same way.
        outState.putInt("key_product_id", entityId);
        outState.putSerializable("typeId", reviewType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the observers stop when the view is destroyed and
        // are added again for a new view.
        Navigator.loginStateLiveData.observe(getViewLifecycleOwner(), this::onLoginStateChanged);
        CityShopState.criteriaItemsLiveData.observe(getViewLifecycleOwner(), this::onCriteriaLoaded);
        Navigator.screenRoutes.observe(getViewLifecycleOwner(), this::handleRoute);
    }

    /**
     * Only refills the name field; it does nothing when the views are not bound.
     */
    public void resetForm() {
        if (addReviewView != null) {
            addReviewView.setupUserName();
        }
    }

    private void onSubmitClick(View view) {
        // Taking focus moves it off any text field before the fields are read.
        view.requestFocus();
        // both validations run so that every error is shown at once
        boolean valid = addReviewView.validate(reviewType);
        // The non-short-circuit &= makes the rating check run even after the form check fails.
        valid &= fieldValidator.validateRating(ratingBarRatingProduct, tvRateProductError, tvRateProductLevel, reviewType);
        if (valid) {
            java.util.Map<Integer, Integer> criteria = criteriaMapper != null ?
                    criteriaMapper.toCriteriaMap(criteriaViewAddQuestionOrReview, ratingBarRatingProduct, reviewType) : null;
            ReviewRequest request = new ReviewRequest(criteria,
                    addReviewView.getMessage(),
                    addReviewView.getYoutubeLink(),
                    chBoxRecommendation.isChecked());
            // Products send only a product id. Partners send a partner id and the integer star
            // count, so 4.5 stars is sent as 4.
            if (reviewType == SellerType.PRODUCT) {
                request.setProductId(entityId);
            } else {
                request.setPartnerId(entityId);
                request.setSellerRating((int) ratingBarRatingProduct.getRating());
            }
            // The name field is sent as the customer id or name.
            request.setCustomerIdOrName(addReviewView.getName());
            presenter.sendRating(request, reviewType);
        }
    }

    private void openPersonalInfo() {
        PersonalInfoFragment personalInfoFragment = PersonalInfoFragment.newInstance();
        openFragment(personalInfoFragment, true);
    }

    @Override
    public void showLoading() {
        DialogHelper.getInstance().showProgress(getHostActivity());
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(getHostActivity());
    }

    @Override
    public void showSuccessPopup(PopupResponse.PopupContent popupContent) {
        SuccessPopupDialogFragment.newInstance(popupContent)
                .show(requireActivity().getSupportFragmentManager(), "SuccessPopupDialogFragment");
        Navigator.loginStateLiveData.postValue(Boolean.TRUE);
    }

    @Override
    public void showError(PopupResponse.ErrorResponse errorResponse) {
        // A null error is ignored. A rating-type error becomes a short toast, and all other errors
        // are shown by the form view.
        if (errorResponse != null) {
            if (ErrorField.ERROR_TYPE_RATING.equals(errorResponse.getType())) {
                Toast.makeText(addReviewView.getContext(), addReviewView.getContext().getString(R.string.error_select_rating_for),
                        Toast.LENGTH_SHORT).show();
            } else {
                addReviewView.showServerError(errorResponse);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Used for plain text messages from the presenter, shown as a long toast.
        Toast.makeText(getHostActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBreadcrumbs(List<BreadcrumbsModel> breadcrumbsModels) {
        // Passes the presenter's breadcrumbs to the breadcrumbs view.
        mBreadcrumbsView.setBreadcrumbs(breadcrumbsModels);
    }
}
