/*
 * Shows a seller page: logo, name, a rating header, a review counter and a column of service
 * buttons. onCreate keeps the arguments and the partner id, and initViews builds a ResultHandler
 * presenter with that id. The presenter delivers data through showSeller and onBreadcrumbsLoaded.
 * showSeller fills the header, stores the partner name for the toolbar and builds the buttons,
 * whose clicks open the product list, the seller reviews or a description page. When the arguments
 * carry both a sort order and a direction, loading the seller also opens the partner's product
 * list at once.
 */
package allo.ua.ui.all_products_seller.view;

import contract.RatingPresenter;
import contract.RatingSellerView;

import model.RatingInfo;
import model.SellerDetails;
import model.SellerResponse;
import model.ServiceButtonModel;

import base.BaseFragment;

import allo.ua.R;
import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.review_and_questions.views.AddReviewsFragment;
import allo.ua.ui.widget.CustomServiceButton;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import badges.SellerType;

import butterknife.BindView;
import butterknife.ButterKnife;

import interactor.RatingInteractor;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import reviews.ResultHandler;
import com.bumptech.glide.Glide;

public class RatingSellerFragment extends BaseFragment implements RatingSellerView {

    @BindView(R.id.breadcrumbs_view)
    protected BreadcrumbsView mBreadcrumbsView;

    @BindView(R.id.partnerLogo)
    protected ImageView mPartnerLogo;

    @BindView(R.id.partnerName)
    protected TextView mPartnerName;

    @BindView(R.id.viewHeaderLayout)
    protected View mViewHeaderLayout;

    @BindView(R.id.partnerRatingText)
    protected TextView mPartnerRatingText;

    @BindView(R.id.partnerRatingBar)
    protected RatingBar mPartnerRatingBar;

    @BindView(R.id.countsReviewTextView)
    protected TextView mCountsReviewTextView;

    @BindView(R.id.llForButtons)
    protected LinearLayout mLlForButtons;

    private RatingPresenter presenter;
    private int partnerId;
    /**
     * Null until showSeller reads the partner's name, so the toolbar title stays empty until then.
     */
    private String partnerName;
    /**
     * Kept from onCreate so that showSeller can look up the sort parameters and pass the whole
     * bundle on to the product list.
     */
    private Bundle arguments;

    /**
     * @return Text for the reviews counter.
     */
    private String formatReviewCount(RatingInfo ratingInfo) {
        String result;
        // Zero reviews gives the be_first prompt; otherwise the count and the server's label are
        // joined by a space, e.g. 12 and label L give "12 L".
        if (ratingInfo.getReviewsCount() == 0) {
            result = getString(R.string.be_first);
        } else {
            result = ratingInfo.getReviewsCount() + " " + ratingInfo.getReviewsLabel();
        }
        return result;
    }

    /**
     * @param partnerId ID продавца.
     * @return Экземпляр {@link RatingSellerFragment}.
     */
    public static RatingSellerFragment newInstance(final int partnerId, final Bundle b) {
        final RatingSellerFragment fragment = new RatingSellerFragment();
        // The id is written into the caller's own bundle, and that same bundle becomes the
        // arguments, so b must not be null and any other keys in it, such as the sort parameters,
        // reach onCreate.
        b.putInt("partner_id", partnerId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_rating;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The presenter receives the partnerId that onCreate read, so it depends on onCreate
        // running first.
        presenter = new ResultHandler(new RatingInteractor(), this, partnerId);
        super.initViews(view, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return "RatingSellerFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            arguments = getArguments();
            partnerId = getArguments().getInt("partner_id");
        }
    }

    @Override
    public void onResume() {
        // The toolbar is configured before super.onResume runs.
        initToolbar();
        super.onResume();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Called again whenever BaseFragment reports the fragment shown; the guard skips the
        // toolbar if the fragment is no longer attached.
        if (isAdded() && getActivity() != null) {
            initToolbar();
        }
    }

    private void enableReviewsButton() {
        mCountsReviewTextView.setEnabled(true);
    }

    private void initToolbar() {
        ToolbarController tc = getToolbarController();
        if (tc != null) {
            tc.setCallback(ToolbarConfig.ToolbarState.BACK_STATE);
            // An empty title is used until showSeller has loaded the partner name.
            if (Utils.isNullOrEmpty(partnerName)) {
                tc.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, ""
                    );
            } else {
                tc.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, partnerName
                    );
            }
        }
    }

    private void onReviewsCountClick(RatingInfo ratingInfo, View view) {
        // The counter is disabled for 200 ms and then enabled again by enableReviewsButton, so a
        // quick double tap cannot open two fragments.
        mCountsReviewTextView.setEnabled(false);
        mCountsReviewTextView.postDelayed(this::enableReviewsButton, 200);
        // With zero reviews there is nothing to list, so the add-review form opens; otherwise the
        // seller reviews open with partnerName as title.
        if (ratingInfo.getReviewsCount() == 0) {
            openFragment(AddReviewsFragment.newInstanceWithType(partnerId, SellerType.PARTNER), true);
        } else {
            openFragment(AddReviewSellerFragment.newInstance(partnerId, partnerName), true);
        }
    }

    private void onServiceButtonClick(ServiceButtonModel serviceButtonModel, String title, View view) {
        // Routing is by type string: the two types added in showSeller get their own screens, and
        // any other type opens a description page with that button's own description and title.
        switch (serviceButtonModel.getType()) {
            case "all_products":
                openFragment(ProductListCategoryFragment.newPartnerTitleFragment(partnerId, title), true);
                break;
            case "reviews":
                openFragment(AddReviewSellerFragment.newInstance(partnerId, title), true);
                break;
            default:
                openFragment(DescriptionFragment.newInstance(serviceButtonModel.getDescription(), serviceButtonModel.getTitle()), true);
                break;
        }
    }

    private void addServiceButtons(List<ServiceButtonModel> serviceButtonsModels, String title) {
        // Old buttons are removed first, so a repeated showSeller replaces the column instead of
        // adding to it.
        mLlForButtons.removeAllViews();
        for (ServiceButtonModel serviceButtonModel : serviceButtonsModels) {
            View customServiceButton = new CustomServiceButton.Builder().setText(
                serviceButtonModel.getTitle()
            ).setImageUrl(
                null
            ).setArrowVisible(
                true
            ).build(
                getContext()
            );
            mLlForButtons.addView(customServiceButton);
            // Each listener keeps its own model, so a click routes by that button's type.
            customServiceButton.setOnClickListener(v -> onServiceButtonClick(serviceButtonModel, title, v));
        }
    }

    @Override
    public void onBreadcrumbsLoaded(List<BreadcrumbsModel> list) {
        mBreadcrumbsView.setBreadcrumbs(list);
    }

    @Override
    public void showSeller(SellerResponse sellerResponse) {
        if (sellerResponse == null) {
            return;
        }
        if (sellerResponse.getSellerDetails() != null) {
            SellerDetails sellerDetails = sellerResponse.getSellerDetails();
            if (sellerDetails.getPartner() != null) {
                // The assignment inside the argument also stores the name in partnerName, which
                // initToolbar reads on the next line.
                mPartnerName.setText(partnerName = sellerDetails.getPartner().getName()
                );
                initToolbar();
                Glide.with(this).load(sellerDetails.getPartner().getLogoUrl()).into(mPartnerLogo);
            }
            List<ServiceButtonModel> serviceButtonModels = new LinkedList<>();
            // Order of buttons: the server's buttons first, then "all_products" always, then
            // "reviews" only when a partner exists and has reviews enabled.
            if (sellerDetails.getServiceButtons() != null && !sellerDetails.getServiceButtons().isEmpty()) {
                serviceButtonModels.addAll(sellerResponse.getSellerDetails().getServiceButtons()
                );
            }
            serviceButtonModels.add(new ServiceButtonModel("all_products", getString(R.string.rating_seller_fragment_service_button_model), null));
            if (sellerDetails.getPartner() != null && sellerDetails.getPartner().isReviewsEnabled()) {
                serviceButtonModels.add(new ServiceButtonModel("reviews", getString(R.string.tabReviews), null));
            }
            // The title is null when there is no partner; it becomes the product list and reviews
            // title on click.
            String title = sellerDetails.getPartner() != null ? sellerDetails.getPartner().getName() : null;
            addServiceButtons(serviceButtonModels, title
            );
        }
        if (sellerResponse.getRating() != null) {
            RatingInfo ratingInfo = sellerResponse.getRating();
            // Locale.US keeps a dot as the decimal separator, with one decimal place, e.g. a
            // rating of 4.66 shows as "4.7".
            mPartnerRatingText.setText(String.format(Locale.US, "%.1f", ratingInfo.getRating()));
            mPartnerRatingBar.setRating(ratingInfo.getRating());
            // A null reviews value hides the counter; otherwise it reads, e.g., "(12 L)", or the
            // be_first prompt in parentheses.
            if (ratingInfo.getReviews() != null) {
                mCountsReviewTextView.setVisibility(View.VISIBLE);
                final String reviewCount = "(" + formatReviewCount(ratingInfo) + ")";
                mCountsReviewTextView.setText(reviewCount
                );
                mCountsReviewTextView.setOnClickListener(v -> onReviewsCountClick(ratingInfo, v));
            } else {
                mCountsReviewTextView.setVisibility(View.GONE);
            }
            mViewHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            // Without rating data the whole header block is hidden.
            mViewHeaderLayout.setVisibility(View.GONE);
        }
        final String sortOrder = Utils.findPairedValue(arguments, "sort_order");
        final String sortDir = Utils.findPairedValue(arguments, "sort_dir");
        // The product list opens only when both sort values are found, with the full arguments and
        // the partner name, and this is checked on every showSeller call.
        if (sortOrder != null && sortDir != null) {
            openFragment(ProductListCategoryFragment.newPartnerFragment(partnerId, arguments, partnerName), true);
        }
    }
}
